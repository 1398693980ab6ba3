/*
 * Shows app information: the last sync time, the installed version name, and an update button that
 * appears when the installed version is lower than the "VERSION" value stored in config. Views are
 * bound and dependencies injected in onCreate before any query runs. The last sync is read once on
 * create, while the version check runs on every resume, so the button is re-evaluated whenever the
 * screen returns. Both queries run on the io scheduler, report back on the main thread, and share
 * one CompositeDisposable that is cleared in onDestroy, so late results no longer reach the views.
 */
package uk.co.lanlano.task.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.database.model.AppEvent;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.Version;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appVersion)
    TextView appVersionView;
    @BindView(R.id.lastSync)
    TextView lastSyncView;
    @BindView(R.id.updateApp)
    Button updateApp;
    @Inject
    TaskApi taskApi;
    @Inject
    StorageManager storageManager;
    @Inject
    AppEventsDao eventsDao;
    @Inject
    ConfigDao configDao;

    /**
     * Holds the subscriptions from both queries; clear, unlike dispose, leaves it usable for
     * further adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before getLasSync below, which needs eventsDao.
        getAppComponent().inject(this);

        getLasSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAppVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending queries so their callbacks do not touch views after the activity is
        // gone.
        disposables.clear();
    }

    private void getLasSync() {
        disposables.add(
                eventsDao.getLastSync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AppEvent>() {
                            @Override
                            public void accept(AppEvent appEvent) throws Exception {
                                // The stored timeStamp is shown as it is, without formatting.
                                lastSyncView.setText("Last sync: " + appEvent.timeStamp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed lookup is only logged, and the last sync text keeps its
                                // layout value.
                                Timber.e(throwable);
                            }
                        }));
    }

    private void getAppVersion() {

        String packageVersion;
        try {
            // Flags value 0 asks for no extra package details; only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the method returns early, so neither the version text nor the
            // update check runs.
            Timber.e(e);
            return;
        }

        // Only the first stored config value is used; if none is emitted, firstOrError signals an
        // error, which is logged, and the button keeps whatever visibility it already had.
        disposables.add(
                configDao.getByKey("VERSION").firstOrError()
                        .map(new Function<Config, Version>() {
                            @Override
                            public Version apply(Config config) throws Exception {
                                return new Version(config.value);
                            }
                        })
                        .zipWith(Single.just(packageVersion), new BiFunction<Version, String, Integer>() {
                            @Override
                            public Integer apply(Version apiVersion, String packageVersion) throws Exception {
                                // A negative result means installed is below configured, zero
                                // means equal and positive means newer.
                                return new Version(packageVersion).compareTo(apiVersion);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer result) throws Exception {
                                // installed version older than the configured one
                                if (result < 0) {
                                    updateApp.setVisibility(View.VISIBLE);
                                } else {
                                    // Equal or newer installs hide the button, so a stale VISIBLE
                                    // from an earlier resume is undone.
                                    updateApp.setVisibility(View.GONE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        }));

        // Set right away, without waiting for the comparison, which finishes later on the main
        // thread.
        appVersionView.setText("version " + packageVersion);
    }

    @OnClick(R.id.updateApp)
    public void onUpdateClicked() {
        // The market scheme is handed to whatever app on the device handles it, to open this app's
        // store listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uk.co.lanlano.task"));
        startActivity(intent);
    }
}
