/*
 * Assembles the home screen's dependencies. A Builder takes an AppointmentsModule and an
 * AppComponent; initialize wraps each AppComponent accessor the presenter needs in a small
 * Provider and hands them to the module's presenter factory behind a DoubleCheck. inject then
 * fills the activity: the presenter from that cached provider and seven other fields read straight
 * from the AppComponent at injection time. Each value taken from the parent is checked, so a null
 * fails with NullPointerException at the first get() or inject rather than later.
 */
package uk.co.lanlano.task.ui.appointments;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;

/**
 * Builds the home screen's object graph from an AppComponent and an AppointmentsModule.
 */
public final class DaggerAppointmentsComponent implements AppointmentsComponent {
  /**
   * Typed as the presenter interface, so the activity receives an AppointmentsMvp.Presenter; set
   * once in initialize.
   */
  private Provider<AppointmentsMvp.Presenter> providePresenterProvider;

  private AppointmentsRepoProvider appointmentsRepoProvider;

  private AuthHelperProvider authHelperProvider;

  private StorageManagerProvider storageManagerProvider;

  private ConfigDaoProvider configDaoProvider;

  private TechnicalUpdatesRepositoryProvider technicalUpdatesRepositoryProvider;

  private VehicleChecksRepoProvider vehicleChecksRepoProvider;

  private StockOrdersRepoProvider stockOrdersRepoProvider;

  private PermissionsCheckerProvider permissionsCheckerProvider;

  /**
   * The parent component, used only by injectAppointmentsActivity for the activity fields that do
   * not go through a provider.
   */
  private AppComponent appComponent;

  /**
   * Reached only through Builder.build, which has already checked both inputs.
   */
  private DaggerAppointmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider asks appComponent on every get(); the AppComponent decides their lifetime.
    this.appointmentsRepoProvider = new AppointmentsRepoProvider(builder.appComponent);

    this.authHelperProvider = new AuthHelperProvider(builder.appComponent);

    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);

    this.configDaoProvider = new ConfigDaoProvider(builder.appComponent);

    this.technicalUpdatesRepositoryProvider =
        new TechnicalUpdatesRepositoryProvider(builder.appComponent);

    this.vehicleChecksRepoProvider = new VehicleChecksRepoProvider(builder.appComponent);

    this.stockOrdersRepoProvider = new StockOrdersRepoProvider(builder.appComponent);

    this.permissionsCheckerProvider = new PermissionsCheckerProvider(builder.appComponent);

    // DoubleCheck caches the first presenter, matching @PerActivity.
    this.providePresenterProvider =
        DoubleCheck.provider(
            AppointmentsModule_ProvidePresenterFactory.create(
                builder.appointmentsModule,
                appointmentsRepoProvider,
                authHelperProvider,
                storageManagerProvider,
                configDaoProvider,
                technicalUpdatesRepositoryProvider,
                vehicleChecksRepoProvider,
                stockOrdersRepoProvider,
                permissionsCheckerProvider));

    // Kept so injectAppointmentsActivity can read the activity's other fields from the parent
    // directly.
    this.appComponent = builder.appComponent;
  }

  /**
   * Injecting twice through one component gives both activities the same presenter, because its
   * provider is cached; a new component gives a new presenter.
   */
  @Override
  public void inject(AppointmentsActivity activity) {
    injectAppointmentsActivity(activity);
  }

  private AppointmentsActivity injectAppointmentsActivity(AppointmentsActivity instance) {
    // The presenter is injected first; the module factory builds it from the eight providers only
    // on the first get().
    AppointmentsActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    AppointmentsActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.syncManager(), "Cannot return null from a non-@Nullable component method"));
    AppointmentsActivity_MembersInjector.injectJobInfo(
        instance,
        Preconditions.checkNotNull(
            appComponent.globalSyncJobInfo(),
            "Cannot return null from a non-@Nullable component method"));
    AppointmentsActivity_MembersInjector.injectJobScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.jobScheduler(), "Cannot return null from a non-@Nullable component method"));
    // The fcmRegisterManager field is filled from the parent's deviceRegisterRepo accessor.
    AppointmentsActivity_MembersInjector.injectFcmRegisterManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.deviceRegisterRepo(),
            "Cannot return null from a non-@Nullable component method"));
    AppointmentsActivity_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    AppointmentsActivity_MembersInjector.injectStorageManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.storageManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Same accessor that AppointmentsRepoProvider wraps for the presenter, so activity and
    // presenter get their repository from one parent binding.
    AppointmentsActivity_MembersInjector.injectAppointmentRepoNew(
        instance,
        Preconditions.checkNotNull(
            appComponent.appointmentNewRepo(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs; the setters can be called in any order and more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private AppointmentsModule appointmentsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; build() throws IllegalStateException if either setter was never
     * called.
     */
    public AppointmentsComponent build() {
      if (appointmentsModule == null) {
        throw new IllegalStateException(
            AppointmentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize at once, so the providers exist when build returns, yet
      // nothing is fetched from the parent until a get() or inject.
      return new DaggerAppointmentsComponent(this);
    }

    public Builder appointmentsModule(AppointmentsModule appointmentsModule) {
      // A null argument throws NullPointerException here at the setter; a setter never called is
      // caught only by build().
      this.appointmentsModule = Preconditions.checkNotNull(appointmentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps appointmentNewRepo, the accessor injectAppointmentsActivity also uses for
   * appointmentRepoNew.
   */
  private static class AppointmentsRepoProvider implements Provider<AppointmentsRepo> {
    private final AppComponent appComponent;

    AppointmentsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppointmentsRepo get() {
      // A null from the parent throws NullPointerException with this message on that get(), which
      // first happens when the presenter is built.
      return Preconditions.checkNotNull(
          appComponent.appointmentNewRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthHelperProvider implements Provider<AuthHelper> {
    private final AppComponent appComponent;

    AuthHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthHelper get() {
      return Preconditions.checkNotNull(
          appComponent.authHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageManagerProvider implements Provider<StorageManager> {
    private final AppComponent appComponent;

    StorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StorageManager get() {
      return Preconditions.checkNotNull(
          appComponent.storageManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the presenter the ConfigDao it reads the version thresholds from.
   */
  private static class ConfigDaoProvider implements Provider<ConfigDao> {
    private final AppComponent appComponent;

    ConfigDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigDao get() {
      return Preconditions.checkNotNull(
          appComponent.configDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TechnicalUpdatesRepositoryProvider
      implements Provider<TechnicalUpdatesRepository> {
    private final AppComponent appComponent;

    TechnicalUpdatesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TechnicalUpdatesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.techUpdatesRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of the vehicle check repository the presenter queries on resume.
   */
  private static class VehicleChecksRepoProvider implements Provider<VehicleChecksRepo> {
    private final AppComponent appComponent;

    VehicleChecksRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleChecksRepo get() {
      return Preconditions.checkNotNull(
          appComponent.vehicleChecksRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StockOrdersRepoProvider implements Provider<StockOrdersRepo> {
    private final AppComponent appComponent;

    StockOrdersRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StockOrdersRepo get() {
      return Preconditions.checkNotNull(
          appComponent.stockOrdersRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's permissionsChecker; like the other wrappers, it asks the parent anew on
   * every get() and rejects a null.
   */
  private static class PermissionsCheckerProvider implements Provider<PermissionsChecker> {
    private final AppComponent appComponent;

    PermissionsCheckerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionsChecker get() {
      return Preconditions.checkNotNull(
          appComponent.permissionsChecker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
