/*
 * Dagger module for the appointment screen. It holds the view, appointment id and in-progress flag
 * given at construction and hands them, with the injected data access, storage, event, distance,
 * location and job scheduling dependencies, to a new AppointmentPresenter. A fused location client
 * is built from the injected Context. All three provisions are marked @PerActivity, so a component
 * with that scope reuses one instance of each.
 */
package uk.co.lanlano.task.ui.appointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import javax.inject.Named;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.PerActivity;

@dagger.Module
public class AppointmentModule {
    /**
     * Per-screen values the graph cannot supply, so they are passed in when the module is built.
     */
    private final AppointmentMvp.View view;
    private final String appointmentId;
    private final boolean appointmentInProgress;

    public AppointmentModule(AppointmentMvp.View view,
                             String appointmentId,
                             boolean appointmentInProgress) {
        this.view = view;
        this.appointmentId = appointmentId;
        this.appointmentInProgress = appointmentInProgress;
    }

    @Provides
    @PerActivity
    AppointmentMvp.View provideView() {
        return view;
    }

    @Provides
    @PerActivity
    FusedLocationProviderClient providerLocationClient(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    @Provides
    @PerActivity
    AppointmentMvp.Presenter providePresenter(AppointmentsDao appointmentsDao,
                                              FormsDao formsDao,
                                              FormQuestionsDao formQuestionsDao,
                                              FormAnswersDao formAnswersDao,
                                              StorageManager storageManager,
                                              AppointmentEventsRepository appointmentEventsRepository,
                                              DistanceApi distanceApi,
                                              FusedLocationProviderClient locationProviderClient,
                                              @Named("surveys") JobInfo surveyJobInfo,
                                              JobScheduler jobScheduler) {
        // Argument order must match the AppointmentPresenter constructor, with the three module
        // fields first.
        return new AppointmentPresenter(view,
                appointmentId,
                appointmentInProgress,
                appointmentsDao,
                formsDao,
                formQuestionsDao,
                formAnswersDao,
                storageManager,
                appointmentEventsRepository,
                distanceApi,
                locationProviderClient,
                surveyJobInfo,
                jobScheduler);
    }
}
