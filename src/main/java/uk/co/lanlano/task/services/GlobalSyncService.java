/*
 * JobService that, once injected in onCreate, logs the start and asks SyncManager to sync
 * everything on each run of the job.
 */
package uk.co.lanlano.task.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.sync.SyncManager;

/**
 * Periodic job that syncs everything with the servers.
 */
public class GlobalSyncService extends JobService {

    @Inject
    SyncManager syncManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("Global sync started");
        syncManager.syncAll();
        // Returning false tells JobScheduler the job ended on return; any work syncAll goes on
        // with is not held by this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: a stopped job is not rescheduled.
        return false;
    }
}
