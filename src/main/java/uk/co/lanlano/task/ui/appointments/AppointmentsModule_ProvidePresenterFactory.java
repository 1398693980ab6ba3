/*
 * Dagger Factory for the presenter binding of AppointmentsModule. It holds the module and one
 * Provider per dependency. get() asks each Provider for its value and passes the values, in
 * declared order, to the module's providePresenter through proxyProvidePresenter. The factory
 * keeps no instance of its own, so each call to get() builds a new presenter. A null result from
 * the module is rejected before it is returned.
 */
package uk.co.lanlano.task.ui.appointments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;

public final class AppointmentsModule_ProvidePresenterFactory implements Factory<AppointmentsMvp.Presenter> {
  /**
   * The module whose providePresenter is called; it carries the screen's View.
   */
  private final AppointmentsModule module;

  /**
   * Providers stay unresolved until get(), so dependencies are fetched again on every call.
   */
  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider;

  private final Provider<VehicleChecksRepo> vehicleChecksRepoProvider;

  private final Provider<StockOrdersRepo> stockOrdersRepoProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  public AppointmentsModule_ProvidePresenterFactory(AppointmentsModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider, Provider<ConfigDao> configDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    this.module = module;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.authHelperProvider = authHelperProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.configDaoProvider = configDaoProvider;
    this.techUpdatesRepoProvider = techUpdatesRepoProvider;
    this.vehicleChecksRepoProvider = vehicleChecksRepoProvider;
    this.stockOrdersRepoProvider = stockOrdersRepoProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
  }

  @Override
  public AppointmentsMvp.Presenter get() {
    // Delegates to the static provideInstance so the same construction path can be used without a
    // factory object.
    return provideInstance(module, appointmentsRepoProvider, authHelperProvider, storageManagerProvider, configDaoProvider, techUpdatesRepoProvider, vehicleChecksRepoProvider, stockOrdersRepoProvider, permissionsCheckerProvider);
  }

  public static AppointmentsMvp.Presenter provideInstance(AppointmentsModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider, Provider<ConfigDao> configDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    // Each Provider.get() runs here from left to right before the module method is invoked; an
    // exception from any provider stops the build.
    return proxyProvidePresenter(module, appointmentsRepoProvider.get(), authHelperProvider.get(), storageManagerProvider.get(), configDaoProvider.get(), techUpdatesRepoProvider.get(), vehicleChecksRepoProvider.get(), stockOrdersRepoProvider.get(), permissionsCheckerProvider.get());
  }

  /**
   * Static creation entry point; it only stores its arguments and resolves nothing until get() is
   * called.
   */
  public static AppointmentsModule_ProvidePresenterFactory create(AppointmentsModule module,
      Provider<AppointmentsRepo> appointmentsRepoProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider, Provider<ConfigDao> configDaoProvider,
      Provider<TechnicalUpdatesRepository> techUpdatesRepoProvider,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider) {
    return new AppointmentsModule_ProvidePresenterFactory(module, appointmentsRepoProvider, authHelperProvider, storageManagerProvider, configDaoProvider, techUpdatesRepoProvider, vehicleChecksRepoProvider, stockOrdersRepoProvider, permissionsCheckerProvider);
  }

  /**
   * Proxies {@link AppointmentsModule#providePresenter(AppointmentsRepo, AuthHelper, StorageManager, ConfigDao, TechnicalUpdatesRepository, VehicleChecksRepo, StockOrdersRepo, PermissionsChecker)}
   */
  public static AppointmentsMvp.Presenter proxyProvidePresenter(AppointmentsModule instance,
      AppointmentsRepo appointmentsRepo, AuthHelper authHelper, StorageManager storageManager,
      ConfigDao configDao, TechnicalUpdatesRepository techUpdatesRepo,
      VehicleChecksRepo vehicleChecksRepo, StockOrdersRepo stockOrdersRepo,
      PermissionsChecker permissionsChecker) {
    // Preconditions.checkNotNull throws NullPointerException with this message if providePresenter
    // returns null; otherwise the presenter is returned unchanged.
    return Preconditions.checkNotNull(instance.providePresenter(appointmentsRepo, authHelper, storageManager, configDao, techUpdatesRepo, vehicleChecksRepo, stockOrdersRepo, permissionsChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
