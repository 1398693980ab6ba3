/*
 * Runs as a background job that pushes locally stored forms, appointment events and pending
 * pictures to the server. Each time the job starts, it calls the three repositories in that order.
 */
package uk.co.lanlano.task.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;

public class PostAppointmentDataService extends JobService {

    @Inject
    FormsRepo formsRepo;

    @Inject
    AppointmentEventsRepository eventsRepo;

    @Inject
    PicturesRepo picturesRepo;

    @Override
    public void onCreate() {
        Timber.d("Post appointments created");
        // super.onCreate runs first. The app component then fills the three repository fields that
        // onStartJob needs.
        super.onCreate();
        ((MyApplication)getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("Post appointments data started");
        formsRepo.postNotSubmitted();
        eventsRepo.postNotSubmitted();
        picturesRepo.postAllPendingPictures();
        // Returning false tells the scheduler that the job is finished as soon as this method
        // returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule a stopped job.
        return false;
    }
}
