/*
 * Shows the log of stock orders sent from this device: the newest stored submissions for the new
 * order URL, each with its date and whether it is still pending or already submitted. Tapping a
 * row opens OrderDetailsDialog with that order's items.
 */
package uk.co.lanlano.task.ui.stockorderstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.HttpSubmission;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;

public class StockOrderStatusActivity extends BaseActivity implements StockOrdersStatusCallback {

	@Inject
	HttpSubmissionRepo httpSubmissionRepo;

	Toolbar toolbarView;
	RecyclerView itemsView;

	private final CompositeDisposable disposables = new CompositeDisposable();

	public static Intent getStartIntent(Context context) {
		return new Intent(context, StockOrderStatusActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_order_status);

		getAppComponent().inject(this);

		toolbarView = findViewById(R.id.toolbar);
		itemsView = findViewById(R.id.items);

		setSupportActionBar(toolbarView);
		getSupportActionBar().setTitle("Order Status");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		itemsView.setLayoutManager(new LinearLayoutManager(this));
		itemsView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

		// The repository returns at most the ten newest submissions for the URL, newest first.
		disposables.add(httpSubmissionRepo.getByUrl(HttpSubmission.NEW_ORDER)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						submissions -> itemsView.setAdapter(new StockOrdersLogAdapter(submissions, this)),
						Timber::e));
	}

	@Override
	protected void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	@Override
	public void onOrderClicked(int id, String submissionDate) {
		OrderDetailsDialog.newInstance(id, submissionDate).show(getFragmentManager(), "order_details");
	}
}
