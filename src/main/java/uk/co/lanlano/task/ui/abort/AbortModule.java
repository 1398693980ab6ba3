/*
 * Supplies the abort presenter to the component. It combines the view and appointment id fixed at
 * construction with DAOs, repositories and job scheduling objects taken from the graph.
 */
package uk.co.lanlano.task.ui.abort;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
class AbortModule {

    private final AbortMvp.View view;
    private final String appointmentId;

    AbortModule(AbortMvp.View view, String appointmentId) {
        this.view = view;
        this.appointmentId = appointmentId;
    }

    /**
     * The PerActivity scope ties the presenter to the component's lifetime, and the "surveys"
     * JobInfo is the job the presenter schedules after an abort.
     */
    @Provides
    @PerActivity
    AbortMvp.Presenter providePresenter(FormAnswersDao formAnswersDao, AppointmentsDao appointmentsDao,
                                        FormsRepo formsRepo, @Named("surveys") JobInfo jobInfo,
                                        JobScheduler jobScheduler, AppointmentEventsRepository eventsRepo) {
        // The presenter constructor takes formsRepo before appointmentsDao, the reverse of this
        // method's parameter order.
        return new AbortPresenter(view, appointmentId, formAnswersDao, formsRepo, appointmentsDao,
                jobInfo, jobScheduler, eventsRepo);
    }
}
