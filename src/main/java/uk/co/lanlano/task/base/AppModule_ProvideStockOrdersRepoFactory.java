/*
 * Builds a StockOrdersRepo from a StockApi, a StockOrdersDao, a StockOrderItemsDao, a StockRepo
 * and a StorageManager. Besides the DAOs, it takes another repository, StockRepo, as one of its
 * inputs. get passes the module and the five providers to provideInstance, which resolves them and
 * calls proxyProvideStockOrdersRepo. That method calls AppModule.provideStockOrdersRepo and
 * rejects a null result. Nothing is cached here, so every get goes back to the module.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockOrderItemsDao;
import uk.co.lanlano.task.dao.StockOrdersDao;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideStockOrdersRepoFactory implements Factory<StockOrdersRepo> {
  /**
   * Module whose provideStockOrdersRepo performs the construction; it is set once and never
   * reassigned.
   */
  private final AppModule module;

  private final Provider<StockApi> stockApiProvider;

  private final Provider<StockOrdersDao> stockOrdersDaoProvider;

  private final Provider<StockOrderItemsDao> stockOrderItemsDaoProvider;

  /**
   * Provides the StockRepo handed to the new orders repository; the StockRepo is resolved on each
   * get, like the other inputs.
   */
  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideStockOrdersRepoFactory(AppModule module,
      Provider<StockApi> stockApiProvider,
      Provider<StockOrdersDao> stockOrdersDaoProvider,
      Provider<StockOrderItemsDao> stockOrderItemsDaoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.stockApiProvider = stockApiProvider;
    this.stockOrdersDaoProvider = stockOrdersDaoProvider;
    this.stockOrderItemsDaoProvider = stockOrderItemsDaoProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public StockOrdersRepo get() {
    // Sends instance calls through the static path, so dependency resolution happens in exactly
    // one place.
    return provideInstance(module, stockApiProvider, stockOrdersDaoProvider, stockOrderItemsDaoProvider, stockRepoProvider, storageManagerProvider);
  }

  public static StockOrdersRepo provideInstance(AppModule module,
      Provider<StockApi> stockApiProvider,
      Provider<StockOrdersDao> stockOrdersDaoProvider,
      Provider<StockOrderItemsDao> stockOrderItemsDaoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Arguments are evaluated left to right: stock API, orders DAO, order items DAO, stock repo,
    // storage manager. All five are resolved before the module method runs, and a provider that
    // throws stops the ones after it from being asked.
    return proxyProvideStockOrdersRepo(module, stockApiProvider.get(), stockOrdersDaoProvider.get(), stockOrderItemsDaoProvider.get(), stockRepoProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideStockOrdersRepoFactory create(AppModule module,
      Provider<StockApi> stockApiProvider,
      Provider<StockOrdersDao> stockOrdersDaoProvider,
      Provider<StockOrderItemsDao> stockOrderItemsDaoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideStockOrdersRepoFactory(module, stockApiProvider, stockOrdersDaoProvider, stockOrderItemsDaoProvider, stockRepoProvider, storageManagerProvider);
  }

  public static StockOrdersRepo proxyProvideStockOrdersRepo(AppModule instance,
      StockApi stockService,
      StockOrdersDao stockOrdersDao,
      StockOrderItemsDao stockOrderItemsDao,
      StockRepo stockRepo,
      StorageManager storageManager) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideStockOrdersRepo(stockService, stockOrdersDao, stockOrderItemsDao, stockRepo, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
