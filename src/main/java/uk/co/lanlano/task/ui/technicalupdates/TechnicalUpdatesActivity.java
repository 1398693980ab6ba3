/*
 * Lists technical bulletins and opens each one as a PDF in another app. The presenter pushes data
 * through showUpdates into a list shared with the adapter. A row tap comes back through
 * showTechUpdate, which remembers the item and starts the viewer for a result. When the viewer
 * returns, an unread item brings up the read dialog, and its confirmation goes to the presenter to
 * mark the item read.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.TechnicalUpdate;

public class TechnicalUpdatesActivity extends BaseActivity implements TechnicalUpdatesMvp.View, TechnicalUpdatesAdapter.Callback, TechnicalUpdateReadDialog.Callback {
    public static final String SHOW_BANNER = "show_banner";
    public static final int RQ_VIEW_PDF = 100;

    @Inject
    TechnicalUpdatesMvp.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.technicalUpdates)
    RecyclerView techUpdatesView;
    @BindView(R.id.banner)
    TextView bannerView;

    /**
     * The same list instance the adapter reads. It must be changed in place, not replaced, or the
     * adapter would keep showing the old list.
     */
    private List<TechnicalUpdate> technicalUpdates;
    private TechnicalUpdatesAdapter adapter;
    /**
     * Remembered across the external viewer launch so onActivityResult knows which item was
     * opened. It is null until the first tap.
     */
    private TechnicalUpdate lastOpenedTechUpdate;

    public static Intent getStartIntent(Context context, boolean showBanner) {
        Intent intent = new Intent(context, TechnicalUpdatesActivity.class);
        intent.putExtra(SHOW_BANNER, showBanner);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_technical_updates);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Technical Bulletins");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fills the presenter field, which must be set before presenter.start() below.
        DaggerTechnicalUpdatesComponent.builder()
                .appComponent(getAppComponent())
                .technicalUpdatesModule(new TechnicalUpdatesModule(this))
                .build()
                .inject(this);

        // The banner stays hidden when the extra is absent.
        boolean showBanner = getIntent().getBooleanExtra(SHOW_BANNER, false);
        bannerView.setVisibility(showBanner ? View.VISIBLE : View.GONE);

        technicalUpdates = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new TechnicalUpdatesAdapter(technicalUpdates, this);
        techUpdatesView.setLayoutManager(layoutManager);
        techUpdatesView.setAdapter(adapter);
        techUpdatesView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Called last, after the list and adapter exist, so any showUpdates call it causes has
        // initialised fields to write into.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown has run.
        presenter.stop();
    }

    @Override
    public void showUpdates(List<TechnicalUpdate> techUpdates) {
        // Clearing and then adding keeps the adapter's list reference. An empty input leaves an
        // empty list.
        technicalUpdates.clear();
        technicalUpdates.addAll(techUpdates);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is not checked, so any return from the viewer counts, including pressing
        // back.
        if (requestCode == RQ_VIEW_PDF) {
            // Items already read get no prompt. For example, tapping an item with id 7 and read
            // false, then returning from the viewer, shows the dialog for id 7.
            if (lastOpenedTechUpdate != null && !lastOpenedTechUpdate.read) {
                TechnicalUpdateReadDialog dialog = TechnicalUpdateReadDialog.newInstance(lastOpenedTechUpdate.id);
                dialog.show(getFragmentManager(), "read_dialog");
                // Setting the callback after show still takes effect, because the dialog reads it
                // only when submit is pressed.
                dialog.setCallback(this);
            }
        }
    }

    @Override
    public void showTechUpdate(TechnicalUpdate techUpdate) {
        // Stored before launching so the returning result can be matched to this item.
        lastOpenedTechUpdate = techUpdate;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkURI = Uri.parse(techUpdate.path);
        try {
            intent.setDataAndType(apkURI, "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResult(intent, RQ_VIEW_PDF);
        }
        catch (ActivityNotFoundException e) {
            // No suitable app to open PDF
            intent.setData(apkURI);
            // setData clears the PDF MIME type, so this retry lets the system choose a handler by
            // URI alone.
            try {
                startActivityForResult(intent, RQ_VIEW_PDF);
            }
            catch (ActivityNotFoundException ignored) {
                // No app can open this file at all
            }
        }
    }

    @Override
    public void onRead(int techUpdateId) {
        // Reached only after the user ticks accept and submits in the read dialog.
        presenter.markTechUpdateRead(techUpdateId);
    }
}
