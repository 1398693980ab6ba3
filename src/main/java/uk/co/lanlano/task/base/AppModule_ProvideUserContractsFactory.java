/*
 * Supplies a UserContractsDao by fetching the BriteDatabase from its provider and passing it to
 * AppModule.provideUserContracts on each get(). A null result is turned into a
 * NullPointerException.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.UserContractsDao;

public final class AppModule_ProvideUserContractsFactory implements Factory<UserContractsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideUserContractsFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserContractsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static UserContractsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // Nothing is read from the database provider until this point, so building the factory does
    // not touch the database.
    return proxyProvideUserContracts(module, databaseProvider.get());
  }

  public static AppModule_ProvideUserContractsFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideUserContractsFactory(module, databaseProvider);
  }

  public static UserContractsDao proxyProvideUserContracts(AppModule instance,
      BriteDatabase database) {
    // The module's DAO is returned unchanged once it has passed the null check; the database
    // argument itself is not checked here.
    return Preconditions.checkNotNull(instance.provideUserContracts(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
