/*
 * Produces a StockItemsDao from a BriteDatabase. get resolves the database provider, then calls
 * AppModule.provideStockItemDao through the static helpers. Only the module and the provider are
 * stored, both final.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockItemsDao;

public final class AppModule_ProvideStockItemDaoFactory implements Factory<StockItemsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideStockItemDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockItemsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static StockItemsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // The database provider is asked only here, once per get, and its result goes straight to the
    // module method.
    return proxyProvideStockItemDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideStockItemDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideStockItemDaoFactory(module, databaseProvider);
  }

  public static StockItemsDao proxyProvideStockItemDao(AppModule instance, BriteDatabase db) {
    // Guards against a null result from provideStockItemDao by throwing NullPointerException with
    // the message shown.
    return Preconditions.checkNotNull(instance.provideStockItemDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
