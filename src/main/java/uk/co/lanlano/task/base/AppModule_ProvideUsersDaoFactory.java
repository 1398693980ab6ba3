/*
 * Supplies a UsersDao by passing the BriteDatabase to AppModule.provideUsersDao. The database is
 * fetched from its provider on every get(), and a null DAO is rejected with a
 * NullPointerException.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.UsersDao;

public final class AppModule_ProvideUsersDaoFactory implements Factory<UsersDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideUsersDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static UsersDao provideInstance(AppModule module, Provider<BriteDatabase> databaseProvider) {
    return proxyProvideUsersDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideUsersDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideUsersDaoFactory(module, databaseProvider);
  }

  public static UsersDao proxyProvideUsersDao(AppModule instance, BriteDatabase database) {
    // The message names the rule being enforced: the module method is not marked @Nullable, so a
    // null return is treated as an error here.
    return Preconditions.checkNotNull(instance.provideUsersDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
