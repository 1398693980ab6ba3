/*
 * Screen that lists rota entries. onCreate binds views, sets up the toolbar, builds the rota
 * component to inject the presenter, prepares the list and only then starts the presenter, which
 * delivers data back through setRota. The refresh menu item asks the presenter to reload, and
 * onDestroy stops the presenter before the activity is torn down.
 */
package uk.co.lanlano.task.ui.rota;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.Rota;

public class RotaActivity extends BaseActivity implements RotaView {

    @BindView(R.id.toolbar)
    Toolbar toolbarView;
    @BindView(R.id.rota)
    RecyclerView rotaView;
    RotaAdapter adapter;
    @Inject
    RotaPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RotaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rota);
        // Must run before the toolbar and list are touched, since those fields stay null until
        // bound.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarView);
        getSupportActionBar().setTitle("Rota");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Injection must come before presenter.start below, because presenter is null until this
        // call.
        DaggerRotaComponent.builder()
                .appComponent(getAppComponent())
                .rotaModule(new RotaModule(this))
                .build()
                .inject(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rotaView.setLayoutManager(linearLayoutManager);
        rotaView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Started last so that any data it delivers finds the layout manager and dividers already
        // in place.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rota, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh: {
                // Returning true marks the item as handled, so the default handling is skipped.
                presenter.refresh();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void setRota(List<Rota> rota) {
        Timber.i("Rota size = " + rota.size());
        // A new adapter replaces the old one on every delivery, so each call rebuilds the whole
        // list instead of updating it.
        adapter = new RotaAdapter(rota);
        rotaView.setAdapter(adapter);
    }
}
