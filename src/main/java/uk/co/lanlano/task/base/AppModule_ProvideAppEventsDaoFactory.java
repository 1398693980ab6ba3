/*
 * Supplies AppEventsDao to Dagger. Each get() pulls a BriteDatabase from the provider and calls
 * the module's provideAppEventsDao again, so any caching must come from whatever wraps this
 * factory.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppEventsDao;

public final class AppModule_ProvideAppEventsDaoFactory implements Factory<AppEventsDao> {
  private final AppModule module;
  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideAppEventsDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppEventsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AppEventsDao provideInstance(AppModule module, Provider<BriteDatabase> databaseProvider) {
    return proxyProvideAppEventsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideAppEventsDaoFactory create(AppModule module, Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideAppEventsDaoFactory(module, databaseProvider);
  }

  public static AppEventsDao proxyProvideAppEventsDao(AppModule instance, BriteDatabase database) {
    // checkNotNull turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppEventsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
