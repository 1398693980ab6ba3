/*
 * Supplies an ApplianceDao by asking the database Provider for a BriteDatabase and passing it to
 * AppModule.provideApplianceDao. get() goes through the static provideInstance, which resolves the
 * Provider, and then through the static proxy, which rejects a null result.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ApplianceDao;

public final class AppModule_ProvideApplianceDaoFactory implements Factory<ApplianceDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideApplianceDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ApplianceDao get() {
    // No instance is cached here, so each get() resolves the database Provider again and calls the
    // module method anew.
    return provideInstance(module, databaseProvider);
  }

  public static ApplianceDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return proxyProvideApplianceDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideApplianceDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideApplianceDaoFactory(module, databaseProvider);
  }

  public static ApplianceDao proxyProvideApplianceDao(AppModule module, BriteDatabase database) {
    // If the module method returns null, this throws NullPointerException with the message below
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideApplianceDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
