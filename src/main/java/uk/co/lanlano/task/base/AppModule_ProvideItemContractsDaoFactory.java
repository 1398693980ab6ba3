/*
 * Supplies an ItemContractsDao by calling AppModule.provideItemContractsDao with the BriteDatabase
 * from databaseProvider. get() delegates to the static provideInstance, which resolves the
 * database and passes it to proxyProvideItemContractsDao. The factory keeps no instance, so each
 * get() calls the module again.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ItemContractsDao;

public final class AppModule_ProvideItemContractsDaoFactory
    implements Factory<ItemContractsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideItemContractsDaoFactory(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ItemContractsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ItemContractsDao provideInstance(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return proxyProvideItemContractsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideItemContractsDaoFactory create(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideItemContractsDaoFactory(module, databaseProvider);
  }

  public static ItemContractsDao proxyProvideItemContractsDao(
      AppModule instance, BriteDatabase database) {
    // Guards the module call so that a null DAO raises NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideItemContractsDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
