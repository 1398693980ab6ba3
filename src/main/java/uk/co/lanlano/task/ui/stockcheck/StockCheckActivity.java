/*
 * Builds a list of serials found on the van, scanned with ScanActivity or typed into the serial
 * field, and sends it as a stock check. Rows are removed with their delete button. Submitting
 * queues the list as an HttpSubmission to the stock checks URL, posts every pending submission,
 * and then closes the screen. An empty list is refused with a toast.
 */
package uk.co.lanlano.task.ui.stockcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.HttpSubmission;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.ui.workflow.ScanActivity;
import uk.co.lanlano.task.util.DateUtil;

public class StockCheckActivity extends BaseActivity implements Callback {

	/**
	 * Request code checked in onActivityResult to recognise results coming back from the scan
	 * screen.
	 */
	private static final int RQ_SCAN = 0x001;

	@Inject
	HttpSubmissionRepo httpSubmissionRepo;

	@Inject
	Gson gson;

	Toolbar toolbarView;
	RecyclerView itemsView;
	EditText serialView;

	/**
	 * Owned by the activity and shared with the adapter, which does not copy it; it is changed in
	 * place and the adapter is notified after each change.
	 */
	private final List<StockItem> stockItems = new ArrayList<>();
	private StockCheckAdapter adapter;

	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Set while a submission is being queued, so repeated taps do not queue the check twice.
	 */
	private boolean submitting;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, StockCheckActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_check);

		getAppComponent().inject(this);

		toolbarView = findViewById(R.id.toolbar);
		itemsView = findViewById(R.id.items);
		serialView = findViewById(R.id.capturedSerial);

		setSupportActionBar(toolbarView);
		getSupportActionBar().setTitle("Stock Check");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		itemsView.setLayoutManager(new LinearLayoutManager(this));
		itemsView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		adapter = new StockCheckAdapter(stockItems, this);
		itemsView.setAdapter(adapter);

		findViewById(R.id.scan).setOnClickListener(v -> onScan());
		findViewById(R.id.add).setOnClickListener(v -> onAdd());
		findViewById(R.id.submit).setOnClickListener(v -> onSubmit());
	}

	@Override
	protected void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	public void onScan() {
		startActivityForResult(ScanActivity.getIntent(this, ""), RQ_SCAN);
	}

	/**
	 * Adds the typed serial and clears the field for the next one.
	 */
	public void onAdd() {
		addSerial(serialView.getText().toString());
		serialView.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RQ_SCAN && resultCode == Activity.RESULT_OK && data != null) {
			addSerial(data.getStringExtra(ScanActivity.SCAN));
		}
	}

	/**
	 * Serials are trimmed and upper-cased as on the van stock screen; an empty one is ignored. A
	 * serial already in the list is moved to the end rather than listed twice.
	 */
	private void addSerial(String serial) {
		if (serial == null) {
			return;
		}
		serial = serial.toUpperCase().trim();
		if (serial.isEmpty()) {
			return;
		}
		StockItem item = new StockItem(serial);
		stockItems.remove(item);
		stockItems.add(item);
		adapter.notifyDataSetChanged();
		itemsView.scrollToPosition(stockItems.size() - 1);
	}

	/**
	 * The adapter captures each row's position at bind time, so every row is rebound after a
	 * removal to keep those positions current.
	 */
	@Override
	public void onDelete(int position) {
		stockItems.remove(position);
		adapter.notifyDataSetChanged();
	}

	public void onSubmit() {
		if (submitting) {
			return;
		}
		// An empty list would post a check with no serials, so the user is prompted instead.
		if (stockItems.isEmpty()) {
			Toast.makeText(this, "Add stock items to be checked", Toast.LENGTH_LONG).show();
			return;
		}
		submitting = true;
		Toast.makeText(this, "Submitting stock check...", Toast.LENGTH_LONG).show();

		// The payload is the list of serials, e.g. [{"serial":"AB12"}], in the order they were
		// added.
		String json = gson.toJson(new ArrayList<>(stockItems));
		String dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
		// The id is null and the submitted date empty because the submission has not been stored
		// or sent yet.
		HttpSubmission submission = new HttpSubmission(null, HttpSubmission.STOCK_CHECKS, HttpSubmission.POST, json, dateNow, "");

		// Queue the submission first, so it stays pending if posting fails, then post all pending.
		disposables.add(Single.just(submission)
				.subscribeOn(Schedulers.io())
				.doOnSuccess(httpSubmissionRepo::addSubmission)
				.flatMap(it -> httpSubmissionRepo.postAllPending())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						bodies -> {
							Toast.makeText(this, "Stock check submitted", Toast.LENGTH_LONG).show();
							finish();
						},
						e -> {
							Timber.e(e);
							submitting = false;
							Toast.makeText(this, "Stock check could not be submitted", Toast.LENGTH_LONG).show();
						}));
	}
}
