/*
 * Completes the abort of one appointment. onNext reads the appointment once on an io thread, logs
 * an ABORTED event, sets the work state, marks the Abort, Additional Pictures and Meta forms ready
 * to submit, and writes the appointment back. Then, on the main thread, it schedules the surveys
 * job and sends the view to the appointment list. stop disposes that pending work, and start does
 * nothing.
 */
package uk.co.lanlano.task.ui.abort;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;

public class AbortPresenter implements AbortMvp.Presenter {

    private final AbortMvp.View view;
    private final FormAnswersDao formAnswersDao;
    private final AppointmentsDao appointmentsDao;
    private final String appointmentId;
    private final JobInfo jobInfo;
    private final JobScheduler jobScheduler;
    private FormsRepo formsRepo;
    private final AppointmentEventsRepository eventsRepo;
    /**
     * Holds the subscription from the latest onNext call for stop to dispose.
     */
    private Disposable nextDisposable;

    public AbortPresenter(AbortMvp.View view, String appointmentId, FormAnswersDao formAnswersDao,
                          FormsRepo formsRepo, AppointmentsDao appointmentsDao, JobInfo jobInfo,
                          JobScheduler jobScheduler, AppointmentEventsRepository eventsRepo) {

        this.view = view;
        this.appointmentId = appointmentId;
        this.formAnswersDao = formAnswersDao;
        this.formsRepo = formsRepo;
        this.appointmentsDao = appointmentsDao;
        this.jobInfo = jobInfo;
        this.jobScheduler = jobScheduler;
        this.eventsRepo = eventsRepo;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // The subscription is null until onNext has run, so calling stop before then does nothing.
        if (nextDisposable != null) {
            nextDisposable.dispose();
        }
    }

    @Override
    public void onAnswerChanged(FormAnswer answer) {
        formAnswersDao.update(answer);
    }

    @Override
    public void onNext() {
        // firstOrError takes the first emitted appointment and fails with NoSuchElementException
        // if the stream completes empty; any error in the chain goes to Timber::e.
        nextDisposable = appointmentsDao.get(appointmentId).firstOrError().map(appointment -> {
            eventsRepo.logEvent(appointment.id, "ABORTED");

            // work state 4: aborted
            appointment.workState = 4;

            List<String> forms = new ArrayList<>();
            forms.add("Abort");
            forms.add("Additional Pictures");
            forms.add("Meta");

            formsRepo.markReadyToSubmit(appointmentId, forms);

            // The value returned by update becomes the integer passed to the subscriber below.
            return appointmentsDao.update(appointment);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a
                    // result of 0 or less is logged as a failure; the view is shown in both cases.
                    if (jobScheduler.schedule(jobInfo) <= 0) {
                        Timber.e("Failed to schedule post surveys job");
                    } else {
                        Timber.d("Scheduled post surveys job");
                    }

                    // Runs on the main thread because of observeOn; stop, called when the screen
                    // is destroyed, cancels the subscription.
                    view.showAppointmentList();
                }, Timber::e);
    }
}
