/*
 * Wires the complete-appointment screen's dependencies from an AppComponent and a
 * CompleteAppointmentModule. The Builder collects both, build() checks that they are present, and
 * initialize() wraps six AppComponent accessors in small Provider adapters and hands them to the
 * module's presenter factory. inject() then fills the activity: first the four BaseFormActivity
 * fields, then the presenter, then the bus. Everything except the presenter is read from
 * AppComponent each time it is needed. The presenter is cached by DoubleCheck, so all injections
 * through one component instance share a single presenter.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCompleteAppointmentComponent implements CompleteAppointmentComponent {
  // Kept so injection can read the form DAO, validator, config DAO, repository and bus directly,
  // since these do not go through the provider adapters below.
  private AppComponent appComponent;

  private AppointmentsDaoProvider appointmentsDaoProvider;

  private FormsRepoProvider formsRepoProvider;

  private JobSchedulerProvider jobSchedulerProvider;

  private SurveysJobInfoProvider surveysJobInfoProvider;

  private EventsRepoProvider eventsRepoProvider;

  private ApplianceRepoProvider applianceRepoProvider;

  // DoubleCheck keeps the first presenter that the factory returns and hands back that same object
  // on every later get() from this component.
  private Provider<CompleteAppointmentMvp.Presenter> providePresenterProvider;

  private DaggerCompleteAppointmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // The adapters only store the AppComponent here. No accessor runs until a provider's get() is
    // called, and every get() calls the accessor again without caching.
    this.appointmentsDaoProvider = new AppointmentsDaoProvider(builder.appComponent);
    this.formsRepoProvider = new FormsRepoProvider(builder.appComponent);
    this.jobSchedulerProvider = new JobSchedulerProvider(builder.appComponent);
    this.surveysJobInfoProvider = new SurveysJobInfoProvider(builder.appComponent);
    this.eventsRepoProvider = new EventsRepoProvider(builder.appComponent);
    this.applianceRepoProvider = new ApplianceRepoProvider(builder.appComponent);
    // The providers must exist before this line, because the factory captures them. The module
    // comes straight from the builder, which build() has already checked for null.
    this.providePresenterProvider = DoubleCheck.provider(CompleteAppointmentModule_ProvidePresenterFactory.create(builder.completeAppointmentModule, appointmentsDaoProvider, formsRepoProvider, jobSchedulerProvider, surveysJobInfoProvider, eventsRepoProvider, applianceRepoProvider));
  }

  @Override
  public void inject(CompleteAppointmentActivity activity) {
    injectCompleteAppointmentActivity(activity);
  }

  // Sets the fields through the members-injector static helpers one after another. If an
  // AppComponent accessor returns null, checkNotNull throws NullPointerException with the message
  // shown, and fields set earlier in the sequence stay set.
  private CompleteAppointmentActivity injectCompleteAppointmentActivity(
      CompleteAppointmentActivity instance) {
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, Preconditions.checkNotNull(appComponent.formAnswersDao(), "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, Preconditions.checkNotNull(appComponent.formAnswerValidator(), "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectConfigDao(instance, Preconditions.checkNotNull(appComponent.configDao(), "Cannot return null from a non-@Nullable component method"));
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, Preconditions.checkNotNull(appComponent.appointmentNewRepo(), "Cannot return null from a non-@Nullable component method"));
    // The first injection through this component creates the presenter. Injecting another activity
    // with the same component instance would hand it that same presenter.
    CompleteAppointmentActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    CompleteAppointmentActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Adapts appointmentsDao() to the Provider interface the presenter factory expects. The five
  // classes after it follow the same pattern for their own accessors.
  private static class AppointmentsDaoProvider implements Provider<AppointmentsDao> {
    private final AppComponent appComponent;

    AppointmentsDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsDao get() {
      // A null DAO is turned into a NullPointerException at the moment it is requested rather than
      // being passed on to the presenter.
      return Preconditions.checkNotNull(appComponent.appointmentsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FormsRepoProvider implements Provider<FormsRepo> {
    private final AppComponent appComponent;

    FormsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormsRepo get() {
      return Preconditions.checkNotNull(appComponent.formsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JobSchedulerProvider implements Provider<JobScheduler> {
    private final AppComponent appComponent;

    JobSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobScheduler get() {
      return Preconditions.checkNotNull(appComponent.jobScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SurveysJobInfoProvider implements Provider<JobInfo> {
    private final AppComponent appComponent;

    SurveysJobInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobInfo get() {
      return Preconditions.checkNotNull(appComponent.surveysJobInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventsRepoProvider implements Provider<AppointmentEventsRepository> {
    private final AppComponent appComponent;

    EventsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentEventsRepository get() {
      return Preconditions.checkNotNull(appComponent.eventsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplianceRepoProvider implements Provider<ApplianceRepo> {
    private final AppComponent appComponent;

    ApplianceRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApplianceRepo get() {
      return Preconditions.checkNotNull(appComponent.applianceRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Both inputs are mandatory. The setters reject null at once with NullPointerException, and
  // build() rejects one that was never set with IllegalStateException, naming the missing type.
  public static final class Builder {
    private CompleteAppointmentModule completeAppointmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Module first, then AppComponent: when both are missing, the message names the module.
     */
    public CompleteAppointmentComponent build() {
      if (completeAppointmentModule == null) {
        throw new IllegalStateException(CompleteAppointmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteAppointmentComponent(this);
    }

    public Builder completeAppointmentModule(CompleteAppointmentModule completeAppointmentModule) {
      this.completeAppointmentModule = Preconditions.checkNotNull(completeAppointmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
