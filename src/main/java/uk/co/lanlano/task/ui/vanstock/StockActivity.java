/*
 * Shows the van's stock in a RecyclerView, with a serial search field handed to the presenter, and
 * offers refresh, stock check and stock transfer from the options menu. onCreate binds the views,
 * builds a stock component to inject the presenter, and then attaches an adapter over a list the
 * activity owns. setStock replaces that list's contents in place so the adapter sees the new data.
 * The scan button opens ScanActivity and writes the returned code into the search field. onDestroy
 * stops the presenter.
 */
package uk.co.lanlano.task.ui.vanstock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.Stock;
import uk.co.lanlano.task.ui.stockcheck.StockCheckActivity;
import uk.co.lanlano.task.ui.stocktransfer.StockTransferActivity;
import uk.co.lanlano.task.ui.workflow.ScanActivity;
import uk.co.lanlano.task.ui.workflow.StockAdapter;

public class StockActivity extends BaseActivity implements VanStockView {

	/**
	 * Request code checked in onActivityResult to recognise results coming back from the scan
	 * screen.
	 */
	private static final int RQ_SCAN = 0x001;

	@BindView(R.id.toolbar)
	Toolbar toolbarView;
	@BindView(R.id.items)
	RecyclerView itemsView;
    @BindView(R.id.searchSerial)
    EditText searchView;

	@Inject
	StockPresenter presenter;

	private StockAdapter adapter;
	/**
	 * Owned by the activity and shared with the adapter. It is changed in place and never
	 * reassigned after onCreate, so the adapter keeps seeing the current data.
	 */
	private List<Stock> stocks;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, StockActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_van_stock);
		// Binding must come before the toolbar setup and before initSearch, because both use the
		// bound views.
		ButterKnife.bind(this);

		setSupportActionBar(toolbarView);
		getSupportActionBar().setTitle("Van Stock");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Injection has to happen before presenter is used below. Since a fresh component is built
		// on every onCreate, each recreation of the activity gets a new presenter.
		StockComponent component = DaggerStockComponent.builder()
				.appComponent(getAppComponent())
				.stockModule(new StockModule(this))
				.build();

		component.inject(this);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		itemsView.setLayoutManager(manager);
		itemsView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

		stocks = new ArrayList<>();
		adapter = new StockAdapter(stocks);

		itemsView.setAdapter(adapter);

		// Called last, after the list and adapter exist, so anything the presenter delivers
		// through setStock finds them in place.
		presenter.initSearch(searchView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			// Each handled menu action returns true and logs a custom analytics event labelled
			// with the action.
			case R.id.refresh:
				presenter.refresh();
				Toast.makeText(this, "Refreshing van stock...", Toast.LENGTH_LONG).show();

				Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
						.putCustomAttribute("Label", "Stock Refresh"));
				return true;
			case R.id.stockCheck:
				startActivity(StockCheckActivity.getStartIntent(this));

				Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
						.putCustomAttribute("Label", "Stock Check"));
				return true;
			case R.id.stockTransfer:
				startActivity(StockTransferActivity.getStartIntent(this));

				Answers.getInstance().logCustom(new CustomEvent("Button Pressed")
						.putCustomAttribute("Label", "Stock Transfer"));
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.stock, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		presenter.stop();
		super.onDestroy();
	}

	@OnClick(R.id.scan)
	public void onScan() {
		startActivityForResult(ScanActivity.getIntent(this, ""), RQ_SCAN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RQ_SCAN && resultCode == Activity.RESULT_OK) {
            // The scanned value is upper-cased and trimmed before it goes into the search field,
            // e.g. " ab12 " becomes "AB12".
            searchView.setText(data.getStringExtra("scan").toUpperCase().trim());
		}
	}

	@Override
	public void setStock(List<Stock> stockList) {
		// Clearing and refilling the same list, then notifying, keeps the adapter's reference
		// valid. If stocks itself were passed in, clear would empty it first and it would stay
		// empty.
		stocks.clear();
		stocks.addAll(stockList);
		adapter.notifyDataSetChanged();
	}

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
