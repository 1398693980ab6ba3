/*
 * Supplies AppointmentMvp.Presenter instances to the dependency graph. It pulls each of ten
 * dependencies from its Provider and passes them, in order, to AppointmentModule.providePresenter.
 * Both get and the static provideInstance resolve every provider at call time. Because the module
 * method calls new, each call yields a new presenter, so reusing one instance is left to whatever
 * wraps this factory. The result is checked against null before it is returned.
 */
package uk.co.lanlano.task.ui.appointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppointmentModule_ProvidePresenterFactory implements Factory<AppointmentMvp.Presenter> {
  /**
   * The configured module whose providePresenter does the construction; it carries the view, id
   * and in-progress flag.
   */
  private final AppointmentModule module;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FormsDao> formsDaoProvider;

  private final Provider<FormQuestionsDao> formQuestionsDaoProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<DistanceApi> distanceApiProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  /**
   * Fills the surveyJobInfo parameter of providePresenter.
   */
  private final Provider<JobInfo> jobInfoProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public AppointmentModule_ProvidePresenterFactory(AppointmentModule module,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsDao> formsDaoProvider,
      Provider<FormQuestionsDao> formQuestionsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<DistanceApi> distanceApiProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider) {
    this.module = module;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.formsDaoProvider = formsDaoProvider;
    this.formQuestionsDaoProvider = formQuestionsDaoProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.distanceApiProvider = distanceApiProvider;
    this.locationClientProvider = locationClientProvider;
    this.jobInfoProvider = jobInfoProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public AppointmentMvp.Presenter get() {
    // Providers are read in the parameter order of providePresenter, and every parameter has a
    // distinct type, so a wrong order fails to compile. A null result throws with the given
    // message, since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(
            appointmentsDaoProvider.get(),
            formsDaoProvider.get(),
            formQuestionsDaoProvider.get(),
            formAnswersDaoProvider.get(),
            storageManagerProvider.get(),
            eventsRepoProvider.get(),
            distanceApiProvider.get(),
            locationClientProvider.get(),
            jobInfoProvider.get(),
            jobSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the graph; it does the same as calling the constructor directly.
   */
  public static AppointmentModule_ProvidePresenterFactory create(
      AppointmentModule module, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsDao> formsDaoProvider, Provider<FormQuestionsDao> formQuestionsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<DistanceApi> distanceApiProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider) {
    return new AppointmentModule_ProvidePresenterFactory(
        module,
        appointmentsDaoProvider,
        formsDaoProvider,
        formQuestionsDaoProvider,
        formAnswersDaoProvider,
        storageManagerProvider,
        eventsRepoProvider,
        distanceApiProvider,
        locationClientProvider,
        jobInfoProvider,
        jobSchedulerProvider);
  }

  /**
   * Does the same work as get, but takes the module and providers as arguments and resolves every
   * provider before delegating to proxyProvidePresenter.
   */
  public static AppointmentMvp.Presenter provideInstance(
      AppointmentModule module, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsDao> formsDaoProvider, Provider<FormQuestionsDao> formQuestionsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<DistanceApi> distanceApiProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider) {
    return proxyProvidePresenter(
        module,
        appointmentsDaoProvider.get(),
        formsDaoProvider.get(),
        formQuestionsDaoProvider.get(),
        formAnswersDaoProvider.get(),
        storageManagerProvider.get(),
        eventsRepoProvider.get(),
        distanceApiProvider.get(),
        locationClientProvider.get(),
        jobInfoProvider.get(),
        jobSchedulerProvider.get());
  }

  /**
   * Calls the module method with values that are already resolved and applies the same not-null
   * check.
   */
  public static AppointmentMvp.Presenter proxyProvidePresenter(AppointmentModule instance,
      AppointmentsDao appointmentsDao, FormsDao formsDao, FormQuestionsDao formQuestionsDao,
      FormAnswersDao formAnswersDao, StorageManager storageManager,
      AppointmentEventsRepository appointmentEventsRepository, DistanceApi distanceApi,
      FusedLocationProviderClient locationProviderClient, JobInfo surveyJobInfo,
      JobScheduler jobScheduler) {
    return Preconditions.checkNotNull(
        instance.providePresenter(
            appointmentsDao,
            formsDao,
            formQuestionsDao,
            formAnswersDao,
            storageManager,
            appointmentEventsRepository,
            distanceApi,
            locationProviderClient,
            surveyJobInfo,
            jobScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
