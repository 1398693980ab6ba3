/*
 * Builds the objects that AbortActivity needs, taking them from an AppComponent and an AbortModule
 * supplied through the Builder. initialize wraps each AppComponent accessor that the presenter
 * needs in a small Provider, then wraps the presenter factory in DoubleCheck, so this component
 * creates at most one presenter. inject sets the base-form fields, the presenter, the storage
 * manager and the bus on the activity, reading every value except the presenter straight from
 * AppComponent. build must succeed, with both dependencies set, before inject can run.
 */
package uk.co.lanlano.task.ui.abort;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;

public final class DaggerAbortComponent implements AbortComponent {
  /**
   * Kept so that injectAbortActivity can call AppComponent accessors directly instead of going
   * through the Provider wrappers.
   */
  private AppComponent appComponent;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  private AppointmentsDaoProvider appointmentsDaoProvider;

  private FormsRepoProvider formsRepoProvider;

  private SurveysJobInfoProvider surveysJobInfoProvider;

  private JobSchedulerProvider jobSchedulerProvider;

  private EventsRepoProvider eventsRepoProvider;

  /**
   * Memoised by DoubleCheck, so every inject call on this component instance receives the same
   * presenter object.
   */
  private Provider<AbortMvp.Presenter> providePresenterProvider;

  private DaggerAbortComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component. Each wrapper only stores the AppComponent, so no accessor is called
   * here; the presenter's dependencies are fetched only when the presenter is first requested.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.formAnswersDaoProvider = new FormAnswersDaoProvider(builder.appComponent);
    this.appointmentsDaoProvider = new AppointmentsDaoProvider(builder.appComponent);
    this.formsRepoProvider = new FormsRepoProvider(builder.appComponent);
    this.surveysJobInfoProvider = new SurveysJobInfoProvider(builder.appComponent);
    this.jobSchedulerProvider = new JobSchedulerProvider(builder.appComponent);
    this.eventsRepoProvider = new EventsRepoProvider(builder.appComponent);
    // DoubleCheck caches the first result of the factory under a lock. For example, if two
    // activities are injected by one component, the second gets the presenter built for the first,
    // along with the DAO, repos and job objects that presenter captured.
    this.providePresenterProvider =
        DoubleCheck.provider(
            AbortModule_ProvidePresenterFactory.create(
                builder.abortModule,
                formAnswersDaoProvider,
                appointmentsDaoProvider,
                formsRepoProvider,
                surveysJobInfoProvider,
                jobSchedulerProvider,
                eventsRepoProvider));
  }

  @Override
  public void inject(AbortActivity activity) {
    injectAbortActivity(activity);
  }

  /**
   * Base-class fields are set before the AbortActivity fields. Each accessor result goes through
   * checkNotNull, so a null from AppComponent throws a NullPointerException with the given message
   * and leaves the activity partly injected.
   */
  private AbortActivity injectAbortActivity(AbortActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.formAnswersDao(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(
        instance,
        Preconditions.checkNotNull(
            appComponent.formAnswerValidator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectConfigDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.configDao(), "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(
        instance,
        Preconditions.checkNotNull(
            appComponent.appointmentNewRepo(),
            "Cannot return null from a non-@Nullable component method"));
    // On the first call this runs the AbortModule factory with the six providers; on later calls
    // it returns the cached presenter.
    AbortActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    AbortActivity_MembersInjector.injectStorageManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.storageManager(),
            "Cannot return null from a non-@Nullable component method"));
    AbortActivity_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AbortModule abortModule;

    private Builder() {}

    /**
     * abortModule is checked first, so if neither setter was called the exception names
     * AbortModule.
     */
    public AbortComponent build() {
      if (abortModule == null) {
        throw new IllegalStateException(AbortModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAbortComponent(this);
    }

    public Builder abortModule(AbortModule abortModule) {
      // Null is rejected at set time, so the checks in build only catch setters that were never
      // called.
      this.abortModule = Preconditions.checkNotNull(abortModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls the accessor afresh on each get with no caching of its own; whether the same DAO comes
   * back each time depends on AppComponent. The other wrappers below work the same way for their
   * own accessors.
   */
  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(
          appComponent.formAnswersDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppointmentsDaoProvider implements Provider<AppointmentsDao> {
    private final AppComponent appComponent;

    AppointmentsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsDao get() {
      return Preconditions.checkNotNull(
          appComponent.appointmentsDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FormsRepoProvider implements Provider<FormsRepo> {
    private final AppComponent appComponent;

    FormsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormsRepo get() {
      return Preconditions.checkNotNull(
          appComponent.formsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the JobInfo that AppComponent exposes as surveysJobInfo to the presenter factory.
   */
  private static class SurveysJobInfoProvider implements Provider<JobInfo> {
    private final AppComponent appComponent;

    SurveysJobInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobInfo get() {
      return Preconditions.checkNotNull(
          appComponent.surveysJobInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JobSchedulerProvider implements Provider<JobScheduler> {
    private final AppComponent appComponent;

    JobSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobScheduler get() {
      return Preconditions.checkNotNull(
          appComponent.jobScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventsRepoProvider implements Provider<AppointmentEventsRepository> {
    private final AppComponent appComponent;

    EventsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentEventsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.eventsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
