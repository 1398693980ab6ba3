/*
 * JobService that, once injected in onCreate, asks AppointmentEventsRepository to post the events
 * not yet submitted on each run.
 */
package uk.co.lanlano.task.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;

/**
 * Job that posts the appointment events not yet sent.
 */
public class PostEventsService extends JobService {

    @Inject
    AppointmentEventsRepository appointmentEventsRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("Post events started");
        appointmentEventsRepository.postNotSubmitted();
        // Returning false ends the job at once for JobScheduler; posting that continues past this
        // call is not tracked as part of the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
