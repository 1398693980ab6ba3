/*
 * Supplies the presenter for the activity's component. The view and appointment id come in through
 * the constructor, and the DAOs, repositories and job objects come from the app component.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
class CompleteAppointmentModule {
    private final CompleteAppointmentMvp.View view;
    private final String appointmentId;

    CompleteAppointmentModule(CompleteAppointmentMvp.View view, String appointmentId) {
        this.view = view;
        this.appointmentId = appointmentId;
    }

    @Provides
    @PerActivity
    CompleteAppointmentMvp.Presenter providePresenter(AppointmentsDao appointmentsDao, FormsRepo formsRepo, JobScheduler jobScheduler, @Named("surveys") JobInfo jobInfo, AppointmentEventsRepository eventsRepo, ApplianceRepo applianceRepo) {
        return new CompleteAppointmentPresenter(view, appointmentId, appointmentsDao, formsRepo, jobScheduler, jobInfo, eventsRepo, applianceRepo);
    }
}
