/*
 * Supplies a TechnicalUpdatesDao that AppModule.provideTechUpdatesDao builds on top of the
 * SQLBrite BriteDatabase. The constructor only stores the database provider. Each get() fetches
 * the database and calls the module again, with no caching in this class.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.TechnicalUpdatesDao;

public final class AppModule_ProvideTechUpdatesDaoFactory implements Factory<TechnicalUpdatesDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideTechUpdatesDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TechnicalUpdatesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TechnicalUpdatesDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // The database is pulled from its provider at this point, once per call, and passed straight
    // to the module.
    return proxyProvideTechUpdatesDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideTechUpdatesDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideTechUpdatesDaoFactory(module, databaseProvider);
  }

  public static TechnicalUpdatesDao proxyProvideTechUpdatesDao(AppModule instance,
      BriteDatabase database) {
    // A null DAO from the module becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideTechUpdatesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
