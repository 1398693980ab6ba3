/*
 * Transfers stock from this van to another engineer. The receiver is picked from the users list,
 * whose first entry is the "(Select name)" placeholder. Serials are scanned with ScanActivity or
 * typed into the serial field and handed to the presenter, which checks them against van stock and
 * sends back the list through setSerials. Delete removes a serial through the presenter, and
 * submit asks the presenter to transfer the list to the selected user. The screen closes once the
 * transfer has been submitted.
 */
package uk.co.lanlano.task.ui.stocktransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.SimpleUser;
import uk.co.lanlano.task.ui.workflow.ScanActivity;

public class StockTransferActivity extends BaseActivity implements StockTransferView, Callback {

	/**
	 * Request code checked in onActivityResult to recognise results coming back from the scan
	 * screen.
	 */
	private static final int RQ_SCAN = 0x001;

	@Inject
	StockTransferPresenter presenter;

	Toolbar toolbarView;
	Spinner usersView;
	EditText serialView;
	RecyclerView itemsView;

	/**
	 * The users in the same order as the names in the picker, so a picker position indexes this
	 * list.
	 */
	private final List<SimpleUser> users = new ArrayList<>();
	private ArrayAdapter<String> usersAdapter;

	/**
	 * Owned by the activity and shared with the adapter; setSerials replaces its contents in place.
	 */
	private final List<StockItem> serials = new ArrayList<>();
	private StockTransferAdapter adapter;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, StockTransferActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_transfer);

		toolbarView = findViewById(R.id.toolbar);
		usersView = findViewById(R.id.users);
		serialView = findViewById(R.id.capturedSerial);
		itemsView = findViewById(R.id.items);

		setSupportActionBar(toolbarView);
		getSupportActionBar().setTitle("Stock Transfer");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Injection has to happen before presenter is used below.
		DaggerStockTransferComponent.builder()
				.appComponent(getAppComponent())
				.stockTransferModule(new StockTransferModule(this))
				.build()
				.inject(this);

		usersAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>());
		usersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		usersView.setAdapter(usersAdapter);

		itemsView.setLayoutManager(new LinearLayoutManager(this));
		itemsView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		adapter = new StockTransferAdapter(serials, this);
		itemsView.setAdapter(adapter);

		findViewById(R.id.scan).setOnClickListener(v -> onScan());
		findViewById(R.id.add).setOnClickListener(v -> onAdd());
		findViewById(R.id.submit).setOnClickListener(v -> onSubmit());

		// Started last, so the users and serials it delivers find the adapters in place.
		presenter.start();
	}

	@Override
	protected void onDestroy() {
		presenter.stop();
		super.onDestroy();
	}

	public void onScan() {
		startActivityForResult(ScanActivity.getIntent(this, ""), RQ_SCAN);
	}

	/**
	 * Hands the typed serial to the presenter and clears the field for the next one.
	 */
	public void onAdd() {
		presenter.addSerial(serialView.getText().toString().toUpperCase().trim());
		serialView.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RQ_SCAN && resultCode == Activity.RESULT_OK && data != null) {
			String scan = data.getStringExtra(ScanActivity.SCAN);
			if (scan != null) {
				presenter.addSerial(scan.toUpperCase().trim());
			}
		}
	}

	/**
	 * Sends the selected user's id; the placeholder, or no users yet, gives -1.
	 */
	public void onSubmit() {
		int position = usersView.getSelectedItemPosition();
		int userId = position >= 0 && position < users.size() ? users.get(position).getId() : -1;
		presenter.transferStock(userId);
	}

	@Override
	public void setUsers(List<SimpleUser> userList) {
		users.clear();
		users.addAll(userList);
		List<String> names = new ArrayList<>();
		for (SimpleUser user : users) {
			names.add(user.getName());
		}
		usersAdapter.clear();
		usersAdapter.addAll(names);
		usersAdapter.notifyDataSetChanged();
	}

	@Override
	public void setSerials(List<StockItem> serialList) {
		// Copied into the activity's own list, which the presenter's list never is, so clearing
		// first is safe.
		serials.clear();
		serials.addAll(serialList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTransferSubmitted() {
		Toast.makeText(this, "Stock transfer submitted", Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void onDelete(StockItem item) {
		presenter.removeSerial(item);
	}
}
