/*
 * Factory Dagger uses to obtain the presenter. get pulls each dependency from its provider and
 * passes them to the module's providePresenter, and the result is checked to be non-null before it
 * is returned. The static create and provideInstance methods let the component build the factory
 * and call it without the instance method.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;

/**
 * Keeps the module, which carries the view and appointment id, plus one provider per argument of
 * providePresenter.
 */
public final class CompleteAppointmentModule_ProvidePresenterFactory implements Factory<CompleteAppointmentMvp.Presenter> {
  private final CompleteAppointmentModule module;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  private final Provider<JobInfo> jobInfoProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<ApplianceRepo> applianceRepoProvider;

  public CompleteAppointmentModule_ProvidePresenterFactory(CompleteAppointmentModule module,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsRepo> formsRepoProvider,
      Provider<JobScheduler> jobSchedulerProvider, Provider<JobInfo> jobInfoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<ApplianceRepo> applianceRepoProvider) {
    this.module = module;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.formsRepoProvider = formsRepoProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.jobInfoProvider = jobInfoProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.applianceRepoProvider = applianceRepoProvider;
  }

  @Override
  public CompleteAppointmentMvp.Presenter get() {
    // Does no caching of its own, so every call fetches the dependencies again and builds a new
    // presenter.
    return provideInstance(module, appointmentsDaoProvider, formsRepoProvider, jobSchedulerProvider, jobInfoProvider, eventsRepoProvider, applianceRepoProvider);
  }

  public static CompleteAppointmentMvp.Presenter provideInstance(CompleteAppointmentModule module,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsRepo> formsRepoProvider,
      Provider<JobScheduler> jobSchedulerProvider, Provider<JobInfo> jobInfoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<ApplianceRepo> applianceRepoProvider) {
    // Resolves each provider right away and in argument order, then delegates to the null-checking
    // proxy.
    return proxyProvidePresenter(module, appointmentsDaoProvider.get(), formsRepoProvider.get(), jobSchedulerProvider.get(), jobInfoProvider.get(), eventsRepoProvider.get(), applianceRepoProvider.get());
  }

  public static CompleteAppointmentModule_ProvidePresenterFactory create(
      CompleteAppointmentModule module, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsRepo> formsRepoProvider, Provider<JobScheduler> jobSchedulerProvider,
      Provider<JobInfo> jobInfoProvider, Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<ApplianceRepo> applianceRepoProvider) {
    // Plain construction wrapped in a static method, with the arguments passed through unchanged.
    return new CompleteAppointmentModule_ProvidePresenterFactory(module, appointmentsDaoProvider, formsRepoProvider, jobSchedulerProvider, jobInfoProvider, eventsRepoProvider, applianceRepoProvider);
  }

  public static CompleteAppointmentMvp.Presenter proxyProvidePresenter(
      CompleteAppointmentModule instance, AppointmentsDao appointmentsDao, FormsRepo formsRepo,
      JobScheduler jobScheduler, JobInfo jobInfo, AppointmentEventsRepository eventsRepo,
      ApplianceRepo applianceRepo) {
    // A null from providePresenter raises a NullPointerException carrying this message instead of
    // being handed to the activity.
    return Preconditions.checkNotNull(instance.providePresenter(appointmentsDao, formsRepo, jobScheduler, jobInfo, eventsRepo, applianceRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
