/*
 * Resolves a BriteDatabase and gives it to AppModule.provideStockOrderItemsDao, going from get
 * through provideInstance to proxyProvideStockOrderItemsDao. The factory holds just the module and
 * the database provider.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockOrderItemsDao;

/**
 * A {@link Factory} for creating instances of {@link StockOrderItemsDao} objects as declared by
 * {@link AppModule}.
 */
public final class AppModule_ProvideStockOrderItemsDaoFactory implements Factory<StockOrderItemsDao> {
  private final AppModule module;

  /**
   * Supplies the database on demand; it is read only inside provideInstance, never in the
   * constructor.
   */
  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideStockOrderItemsDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockOrderItemsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static StockOrderItemsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // Resolves the database once for this call and passes it on; each later get resolves it again
    // through the same provider.
    return proxyProvideStockOrderItemsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideStockOrderItemsDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideStockOrderItemsDaoFactory(module, databaseProvider);
  }

  public static StockOrderItemsDao proxyProvideStockOrderItemsDao(AppModule instance,
      BriteDatabase db) {
    // Turns a null DAO from the module into a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(instance.provideStockOrderItemsDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
