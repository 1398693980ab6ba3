/*
 * Builds the appointment screen's dependency graph. Builder requires both an AppointmentModule and
 * an AppComponent, initialize wires one provider per dependency, and inject hands the activity its
 * presenter. Most dependencies come from small Provider classes that forward to an AppComponent
 * method and reject null. The location client and the presenter come from AppointmentModule
 * factories wrapped in DoubleCheck, so each is created at most once per component instance.
 */
package uk.co.lanlano.task.ui.appointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.storage.StorageManager;

/**
 * One instance comes from each build call, and its cached presenter lives as long as that
 * instance.
 */
public final class DaggerAppointmentComponent implements AppointmentComponent {
  private AppointmentsDaoProvider appointmentsDaoProvider;
  private ContextProvider contextProvider;

  private JobSchedulerProvider jobSchedulerProvider;

  private FormsDaoProvider formsDaoProvider;
  private DistanceApiProvider distanceApiProvider;
  private StorageManagerProvider storageManagerProvider;

  private EventsRepoProvider eventsRepoProvider;

  /**
   * Memoized through DoubleCheck; the client is created from the context on the first get and
   * reused afterwards.
   */
  private Provider<FusedLocationProviderClient> providerLocationClientProvider;
  private QuestionsDaoProvider questionsDaoProvider;
  private SurveysJobInfoProvider surveysJobInfoProvider;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  /**
   * Cached presenter provider. Every inject call on this component receives the same presenter
   * object.
   */
  private Provider<AppointmentMvp.Presenter> providePresenterProvider;

  /**
   * Private, so instances only come from Builder.build after its checks.
   */
  private DaggerAppointmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before the factories that capture them are created. contextProvider
   * precedes the location client factory, and every dependency precedes the presenter factory.
   * Nothing is fetched from AppComponent until a get call.
   */
  private void initialize(final Builder builder) {
    this.appointmentsDaoProvider = new AppointmentsDaoProvider(builder.appComponent);
    this.formsDaoProvider = new FormsDaoProvider(builder.appComponent);
    this.questionsDaoProvider = new QuestionsDaoProvider(builder.appComponent);
    this.formAnswersDaoProvider = new FormAnswersDaoProvider(builder.appComponent);
    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);
    this.eventsRepoProvider = new EventsRepoProvider(builder.appComponent);
    this.distanceApiProvider = new DistanceApiProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);
    // DoubleCheck guards creation with double-checked locking, so concurrent first calls still
    // yield one client.
    this.providerLocationClientProvider =
        DoubleCheck.provider(
            AppointmentModule_ProviderLocationClientFactory.create(
                builder.appointmentModule, contextProvider));
    this.surveysJobInfoProvider = new SurveysJobInfoProvider(builder.appComponent);
    this.jobSchedulerProvider = new JobSchedulerProvider(builder.appComponent);
    // The factory receives providers rather than instances, so the DAOs, scheduler and job info
    // are fetched only when the presenter is first requested.
    this.providePresenterProvider =
        DoubleCheck.provider(
            AppointmentModule_ProvidePresenterFactory.create(
                builder.appointmentModule,
                appointmentsDaoProvider,
                formsDaoProvider,
                questionsDaoProvider,
                formAnswersDaoProvider,
                storageManagerProvider,
                eventsRepoProvider,
                distanceApiProvider,
                providerLocationClientProvider,
                surveysJobInfoProvider,
                jobSchedulerProvider));
  }

  @Override
  public void inject(AppointmentActivity appointmentActivity) {
    injectAppointmentActivity(appointmentActivity);
  }

  private AppointmentActivity injectAppointmentActivity(AppointmentActivity instance) {
    // Calling get here is what triggers presenter creation and, through it, every upstream
    // provider.
    AppointmentActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AppointmentModule appointmentModule;

    private Builder() {}

    /**
     * The module is checked first, so when both are missing the exception names AppointmentModule.
     */
    public AppointmentComponent build() {
      if (appointmentModule == null) {
        throw new IllegalStateException(
            AppointmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppointmentComponent(this);
    }

    public Builder appointmentModule(AppointmentModule appointmentModule) {
      // checkNotNull throws a NullPointerException at once, so a null argument fails here rather
      // than in build.
      this.appointmentModule = Preconditions.checkNotNull(appointmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get asks AppComponent again without caching. A null result throws a NullPointerException
   * carrying the message below.
   */
  private static class AppointmentsDaoProvider implements Provider<AppointmentsDao> {
    private final AppComponent appComponent;

    AppointmentsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsDao get() {
      return Preconditions.checkNotNull(
          appComponent.appointmentsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the location client factory to build the client.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the scheduler the presenter uses in proceed to enqueue the surveys job.
   */
  private static class JobSchedulerProvider implements Provider<JobScheduler> {
    private final AppComponent appComponent;

    JobSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobScheduler get() {
      return Preconditions.checkNotNull(
          appComponent.jobScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds FormsDao to the presenter, which bulk-inserts initial forms.
   */
  private static class FormsDaoProvider implements Provider<FormsDao> {
    private final AppComponent appComponent;

    FormsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormsDao get() {
      return Preconditions.checkNotNull(
          appComponent.formsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the client used for the distance and duration request.
   */
  private static class DistanceApiProvider implements Provider<DistanceApi> {
    private final AppComponent appComponent;

    DistanceApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DistanceApi get() {
      return Preconditions.checkNotNull(
          appComponent.distanceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the storage manager that creates the job images folder in start.
   */
  private static class StorageManagerProvider implements Provider<StorageManager> {
    private final AppComponent appComponent;

    StorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StorageManager get() {
      return Preconditions.checkNotNull(
          appComponent.storageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the repository where ON_ROUTE and ON_SITE events are logged.
   */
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

  /**
   * Supplies the JobInfo that the presenter schedules on each proceed call.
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

  /**
   * Supplies the DAO from which the presenter reads questions for each form.
   */
  private static class QuestionsDaoProvider implements Provider<FormQuestionsDao> {
    private final AppComponent appComponent;

    QuestionsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormQuestionsDao get() {
      return Preconditions.checkNotNull(
          appComponent.questionsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DAO that receives the bulk-inserted answers for each form.
   */
  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(
          appComponent.formAnswersDao(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
