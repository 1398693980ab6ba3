/*
 * Creates a StockDao over the shared BriteDatabase. get resolves the database provider, and the
 * static helpers pass the database to AppModule.provideStockDao. The create method and the
 * constructor build the same factory.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockDao;

public final class AppModule_ProvideStockDaoFactory implements Factory<StockDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideStockDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static StockDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // The database is taken from its provider at call time, not when the factory is built, so
    // building the factory does not touch the database.
    return proxyProvideStockDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideStockDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideStockDaoFactory(module, databaseProvider);
  }

  public static StockDao proxyProvideStockDao(AppModule instance, BriteDatabase db) {
    // A null StockDao from the module makes this throw NullPointerException instead of returning.
    return Preconditions.checkNotNull(instance.provideStockDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
