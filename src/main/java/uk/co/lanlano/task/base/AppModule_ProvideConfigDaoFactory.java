/*
 * Builds a ConfigDao by resolving the BriteDatabase Provider and passing the database to
 * AppModule.provideConfigDao. The constructor only stores the module and the Provider. Resolution
 * happens in provideInstance on each get(), and the proxy rejects a null dao with
 * NullPointerException.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;

public final class AppModule_ProvideConfigDaoFactory implements Factory<ConfigDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideConfigDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConfigDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ConfigDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return proxyProvideConfigDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideConfigDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideConfigDaoFactory(module, databaseProvider);
  }

  /**
   * A caller that already has a BriteDatabase can call this directly and skip the Provider; the
   * null check still runs.
   */
  public static ConfigDao proxyProvideConfigDao(AppModule module, BriteDatabase database) {
    return Preconditions.checkNotNull(
        module.provideConfigDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
