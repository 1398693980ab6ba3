/*
 * Shows the basket at checkout and lets the user confirm the order with free-text instructions or
 * back out. onCreate binds the views, injects the presenter through the component, sets up the
 * list and then starts the presenter. The presenter pushes items back through setItems and signals
 * success through confirm, and onStop stops it. The caller is told the outcome with RESULT_OK on
 * confirmation or RESULT_CANCELED on back.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.CatalogItem;

public class OrderCheckoutActivity extends BaseActivity implements OrderCheckoutView {
    @Inject
    OrderCheckoutPresenter presenter;
    @BindView(R.id.orderItems)
    RecyclerView itemsView;
    @BindView(R.id.toolbar)
    Toolbar toolbarView;
    @BindView(R.id.instructions)
    EditText instructionsView;

    private List<CatalogItem> stockItems;
    private CheckoutItemsAdapter adapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, OrderCheckoutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_checkout);
        // Binding has to follow setContentView so the annotated views exist. Injection has to
        // finish before presenter.start at the end of this method.
        ButterKnife.bind(this);
        DaggerOrderCheckoutComponent.builder().appComponent(getAppComponent()).orderCheckoutModule(new OrderCheckoutModule(this)).build().inject(this);

        setSupportActionBar(toolbarView);
        getSupportActionBar().setTitle("Checkout");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter keeps a reference to this same list, so setItems changes it in place.
        // Assigning a new list to the field would cut it off from the adapter.
        stockItems = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemsView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemsView.addItemDecoration(decoration);
        adapter = new CheckoutItemsAdapter(stockItems);
        itemsView.setAdapter(adapter);

        presenter.start();
    }

    @Override
    protected void onStop() {
        // start is only called from onCreate, so an activity that comes back from stopped without
        // being recreated does not start the presenter again.
        presenter.stop();
        super.onStop();
    }

    // we want to handle the home button explicitly
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is routed to onBackPressed, which is not the same as the back button
        // below: it does not set RESULT_CANCELED itself.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.confirm)
    public void onConfirmClicked(Button button) {
        // With an empty list nothing is sent and the button stays enabled. Otherwise the button is
        // disabled before confirm so repeated taps cannot submit twice, and nothing in this class
        // enables it again.
        if (stockItems.size() > 0) {
            button.setEnabled(false);
            presenter.confirm(instructionsView.getText().toString());
        }
        else {
            // form validation
            Toast.makeText(this, "No items in your basket", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void setItems(List<CatalogItem> items) {
        // Clearing first makes each call a full replacement. An empty list leaves the basket
        // empty, and confirm then shows the toast.
        stockItems.clear();
        stockItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void confirm() {
        setResult(RESULT_OK);
        finish();
    }
}
