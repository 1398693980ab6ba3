/*
 * Produces the abort presenter for the component by resolving each dependency provider and passing
 * the values to AbortModule.providePresenter through proxyProvidePresenter. A null result is
 * rejected with a NullPointerException that carries the given message. The module instance is
 * fixed at construction, so the view and appointment id come from it rather than from providers.
 */
package uk.co.lanlano.task.ui.abort;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;

public final class AbortModule_ProvidePresenterFactory implements Factory<AbortMvp.Presenter> {
  private final AbortModule module;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  private final Provider<JobInfo> jobInfoProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  /**
   * Stores the module and providers, and nothing is resolved until get.
   */
  public AbortModule_ProvidePresenterFactory(AbortModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider) {
    this.module = module;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.formsRepoProvider = formsRepoProvider;
    this.jobInfoProvider = jobInfoProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.eventsRepoProvider = eventsRepoProvider;
  }

  @Override
  public AbortMvp.Presenter get() {
    // get caches nothing, so each call builds a new presenter; the component's scoping decides
    // reuse.
    return provideInstance(module, formAnswersDaoProvider, appointmentsDaoProvider, formsRepoProvider, jobInfoProvider, jobSchedulerProvider, eventsRepoProvider);
  }

  /**
   * The providers are read in the module method's parameter order: form answers DAO, appointments
   * DAO, forms repo, job info, job scheduler, then events repository.
   */
  public static AbortMvp.Presenter provideInstance(AbortModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider) {
    return proxyProvidePresenter(module, formAnswersDaoProvider.get(), appointmentsDaoProvider.get(), formsRepoProvider.get(), jobInfoProvider.get(), jobSchedulerProvider.get(), eventsRepoProvider.get());
  }

  /**
   * Static factory mirroring the constructor, with arguments in the same order.
   */
  public static AbortModule_ProvidePresenterFactory create(AbortModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider, Provider<JobScheduler> jobSchedulerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider) {
    return new AbortModule_ProvidePresenterFactory(module, formAnswersDaoProvider, appointmentsDaoProvider, formsRepoProvider, jobInfoProvider, jobSchedulerProvider, eventsRepoProvider);
  }

  public static AbortMvp.Presenter proxyProvidePresenter(AbortModule instance,
      FormAnswersDao formAnswersDao, AppointmentsDao appointmentsDao, FormsRepo formsRepo,
      JobInfo jobInfo, JobScheduler jobScheduler,
      AppointmentEventsRepository eventsRepo) {
    // The check applies because providePresenter carries no @Nullable annotation, so a null
    // presenter fails here instead of reaching the activity.
    return Preconditions.checkNotNull(instance.providePresenter(formAnswersDao, appointmentsDao, formsRepo, jobInfo, jobScheduler, eventsRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
