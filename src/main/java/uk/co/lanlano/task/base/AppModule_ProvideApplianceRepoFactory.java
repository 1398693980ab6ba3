/*
 * Builds an ApplianceRepo from an ApplianceDao. get() calls provideInstance, which takes a dao
 * from its Provider and hands it to AppModule.provideApplianceRepo through the null-checking
 * proxy. The static methods let a caller that holds a module and a Provider, or a module and a
 * ready dao, get a repo without creating a factory object.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ApplianceDao;
import uk.co.lanlano.task.repository.ApplianceRepo;

public final class AppModule_ProvideApplianceRepoFactory implements Factory<ApplianceRepo> {
  private final AppModule module;

  private final Provider<ApplianceDao> applianceDaoProvider;

  public AppModule_ProvideApplianceRepoFactory(AppModule module,
      Provider<ApplianceDao> applianceDaoProvider) {
    this.module = module;
    this.applianceDaoProvider = applianceDaoProvider;
  }

  @Override
  public ApplianceRepo get() {
    return provideInstance(module, applianceDaoProvider);
  }

  public static ApplianceRepo provideInstance(AppModule module,
      Provider<ApplianceDao> applianceDaoProvider) {
    return proxyProvideApplianceRepo(module, applianceDaoProvider.get());
  }

  public static AppModule_ProvideApplianceRepoFactory create(AppModule module,
      Provider<ApplianceDao> applianceDaoProvider) {
    return new AppModule_ProvideApplianceRepoFactory(module, applianceDaoProvider);
  }

  public static ApplianceRepo proxyProvideApplianceRepo(AppModule module,
      ApplianceDao applianceDao) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideApplianceRepo(applianceDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
