/*
 * Hosts the SMETS 2 stock screen. It reads an appointment id from its launching intent, builds its
 * component to obtain the presenter and bus, and passes user actions (scan, search, menu next) to
 * the presenter. The presenter reports back through the view setters, showMessage and next. Bus
 * events arrive only between onStart and onStop, since registration happens in those callbacks; a
 * GetStockItemEvent shows its message and clears the serial field.
 */
package uk.co.lanlano.task.ui.smets2stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.event.GetStockItemEvent;
import uk.co.lanlano.task.ui.workflow.ScanActivity;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;

public class Smets2StockActivity extends BaseActivity implements Smets2StockView {

    /**
     * Intent extra key shared by getIntent, onCreate and next, so the appointment id carries
     * through to the workflow screen.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    /**
     * Request code matched in onActivityResult to recognise the scanner's result.
     */
    private static final int SERIAL_SCAN = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;
    @BindView(R.id.elec)
    TextView elecView;
    @BindView(R.id.gas)
    TextView gasView;
    @BindView(R.id.type2Device)
    TextView type2DeviceView;
    @BindView(R.id.comms)
    TextView commsView;
    @BindView(R.id.capturedSerial)
    EditText capturedSerialView;

    @Inject
    Smets2StockMvpPresenter presenter;
    @Inject
    Bus bus;

    public static Intent getIntent(Context context, String appointment_id) {
        Intent intent = new Intent(context, Smets2StockActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointment_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smets2_stock);
        // Views must be bound before injection and presenter.start, so they exist when the
        // presenter first calls back into this view.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarView);
        getSupportActionBar().setTitle("SMETS 2 Stock");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);
        // The presenter and bus stay null until this chain runs, so nothing that uses them may run
        // earlier in onCreate; the appointment id is null if the intent lacked the extra.
        DaggerSmets2StockComponent.builder()
                .appComponent(getAppComponent())
                .smets2StockModule(new Smets2StockModule(this, appointmentId)).build()
                .inject(this);

        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so subscriber methods fire only while the
        // screen is visible; the two calls must stay paired.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy, matching its start in onCreate.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.smets2_stock, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes the screen without involving the presenter.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.next) {
            // The next action goes to the presenter, which decides whether to call next() on this
            // view.
            presenter.createServiceRequests();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and other request codes are ignored.
        if (requestCode == SERIAL_SCAN && resultCode == RESULT_OK) {
            // Serial scan.
            String scannedSerial = data.getStringExtra("scan").trim();
            presenter.getStock(scannedSerial);
            capturedSerialView.setText(scannedSerial);
        }
    }

    @OnClick(R.id.scan)
    public void onScan() {
        // Starts the scanner with an empty string argument; its result comes back in
        // onActivityResult under SERIAL_SCAN.
        startActivityForResult(ScanActivity.getIntent(this, ""), SERIAL_SCAN);
    }

    @OnClick(R.id.search)
    public void onSearch() {
        // Searches on the typed serial, trimmed so stray spaces do not affect the lookup.
        presenter.getStock(capturedSerialView.getText().toString().trim());
    }

    @Override
    public void setElecSerial(String serial) {
        elecView.setText(serial);
    }

    @Override
    public void setGasSerial(String serial) {
        gasView.setText(serial);
    }

    @Override
    public void setType2DeviceSerial(String serial) {
        type2DeviceView.setText(serial);
    }

    @Override
    public void setCommsSerial(String serial) {
        commsView.setText(serial);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void next() {
        // Reuses the appointment id from the launching intent to open the workflow, then finishes
        // so that back does not return here.
        startActivity(WorkFlowActivity.getStartIntent(this, getIntent().getStringExtra(APPOINTMENT_ID)));
        finish();
    }

    @Subscribe
    public void onGetStockItem(GetStockItemEvent event) {
        showMessage(event.getMessage());
        // Clears the field after a stock result so the next serial can be entered.
        capturedSerialView.setText("");
    }
}
