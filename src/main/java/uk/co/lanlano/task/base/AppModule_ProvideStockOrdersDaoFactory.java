/*
 * Passes a BriteDatabase, resolved at call time, to AppModule.provideStockOrdersDao. get goes
 * through provideInstance to proxyProvideStockOrdersDao. Both create and the constructor only
 * store the module and the provider.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockOrdersDao;

/**
 * A {@link Factory} for creating instances of {@link StockOrdersDao} objects as declared by
 * {@link AppModule}.
 */
public final class AppModule_ProvideStockOrdersDaoFactory implements Factory<StockOrdersDao> {
  private final AppModule module;

  /**
   * Holds the database provider; it is not called until get or provideInstance runs.
   */
  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideStockOrdersDaoFactory(AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockOrdersDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static StockOrdersDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // Resolves the database just before the module call, so each get works with whatever the
    // provider returns at that moment.
    return proxyProvideStockOrdersDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideStockOrdersDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideStockOrdersDaoFactory(module, databaseProvider);
  }

  public static StockOrdersDao proxyProvideStockOrdersDao(AppModule instance, BriteDatabase db) {
    // Throws NullPointerException with the message shown if provideStockOrdersDao returns null.
    return Preconditions.checkNotNull(instance.provideStockOrdersDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
