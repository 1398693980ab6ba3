/*
 * Lists the user's stock orders. onCreate binds the views and sets up the toolbar. It then builds
 * a YourOrdersComponent with this activity as the presenter's view, injects the presenter and
 * starts it. The presenter reports back through setOrders and showMessage. Picking an order opens
 * StockOrderItemsDialog, and accepting there comes back through acceptOrder to the presenter. Both
 * the history menu item and the header open the order status screen.
 */
package uk.co.lanlano.task.ui.yourorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.StockOrder;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity;

public class YourOrdersActivity extends BaseActivity implements Callback, StockOrdersView, StockOrderItemsDialog.Callback {

	@BindView(R.id.toolbar)
	Toolbar toolbarView;

	@BindView(R.id.orders)
	RecyclerView ordersView;

	@Inject
	StockOrdersPresenter presenter;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, YourOrdersActivity.class);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_orders_history);

		// Binding must happen before setSupportActionBar, because toolbarView is null until the
		// views are bound.
		ButterKnife.bind(this);

		setSupportActionBar(toolbarView);
		getSupportActionBar().setTitle("Your orders");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The module receives this activity as the StockOrdersView. Injection must finish before
		// presenter.start is called below.
		DaggerYourOrdersComponent.builder()
				.appComponent(getAppComponent())
				.yourOrdersModule(new YourOrdersModule(this))
				.build()
				.inject(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		ordersView.setLayoutManager(layoutManager);
		ordersView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		// start runs after the layout manager is set, so the adapter given in setOrders can lay
		// out at once.
		presenter.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.your_orders, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.history: {
				startActivity(StockOrderStatusActivity.getStartIntent(this));

				// Only the menu path logs this event; a header click does not.
				Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
						.putCustomAttribute("Label", "Order Status - Orders History"));

				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void viewOrderItems(StockOrder order) {
		// only orders with status 3 can be accepted from the items dialog
		boolean allowAccept = order.getStatus() == 3;
		StockOrderItemsDialog dialog = StockOrderItemsDialog.getInstance(order.getId(), allowAccept);
		dialog.show(getFragmentManager(), "list_items");
		// The callback is set after show. If it is lost on re-creation, onAccept casts the host
		// activity instead, and this class implements that Callback.
		dialog.setCallback(this);
	}

	@Override
	public void acceptOrder(int orderId) {
		presenter.acceptOrder(orderId);
	}

	@Override
	public void setOrders(List<StockOrder> orders) {
		// Each call builds a new adapter, replacing the previous list wholesale. The adapter also
		// receives this activity.
		StockOrdersAdapter adapter = new StockOrdersAdapter(orders, this);
		ordersView.setAdapter(adapter);
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@OnClick(R.id.header)
	public void onHeaderClicked() {
		startActivity(StockOrderStatusActivity.getStartIntent(this));
	}
}
