/*
 * Builds a StockItemsRepo from a StockItemsDao, a StockApi, a TaskApi and an ItemContractsDao. get
 * hands the module and the four providers to provideInstance. provideInstance resolves the
 * providers and passes the results to proxyProvideStockItemsRepo, which calls
 * AppModule.provideStockItemsRepo. The factory holds nothing else, and it asks the module again on
 * every get.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ItemContractsDao;
import uk.co.lanlano.task.dao.StockItemsDao;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.StockItemsRepo;

public final class AppModule_ProvideStockItemsRepoFactory implements Factory<StockItemsRepo> {
  /**
   * Module that performs the construction; the four provider fields beside it supply its
   * arguments.
   */
  private final AppModule module;

  private final Provider<StockItemsDao> stockItemsDaoProvider;

  private final Provider<StockApi> stockApiProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<ItemContractsDao> itemContractsDaoProvider;

  public AppModule_ProvideStockItemsRepoFactory(AppModule module,
      Provider<StockItemsDao> stockItemsDaoProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<ItemContractsDao> itemContractsDaoProvider) {
    this.module = module;
    this.stockItemsDaoProvider = stockItemsDaoProvider;
    this.stockApiProvider = stockApiProvider;
    this.taskApiProvider = taskApiProvider;
    this.itemContractsDaoProvider = itemContractsDaoProvider;
  }

  @Override
  public StockItemsRepo get() {
    // Delegates to the static path, so both routes resolve the dependencies in the same way.
    return provideInstance(module, stockItemsDaoProvider, stockApiProvider, taskApiProvider, itemContractsDaoProvider);
  }

  public static StockItemsRepo provideInstance(AppModule module,
      Provider<StockItemsDao> stockItemsDaoProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<ItemContractsDao> itemContractsDaoProvider) {
    // Providers are resolved left to right: items DAO, stock API, task API, contracts DAO. All
    // four resolve before the module method is called, so a failure in a later provider happens
    // after the earlier ones have already produced their values.
    return proxyProvideStockItemsRepo(module, stockItemsDaoProvider.get(), stockApiProvider.get(), taskApiProvider.get(), itemContractsDaoProvider.get());
  }

  public static AppModule_ProvideStockItemsRepoFactory create(AppModule module,
      Provider<StockItemsDao> stockItemsDaoProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<ItemContractsDao> itemContractsDaoProvider) {
    return new AppModule_ProvideStockItemsRepoFactory(module, stockItemsDaoProvider, stockApiProvider, taskApiProvider, itemContractsDaoProvider);
  }

  public static StockItemsRepo proxyProvideStockItemsRepo(AppModule instance,
      StockItemsDao stockItemsDao,
      StockApi stockService,
      TaskApi taskService,
      ItemContractsDao itemContractsDao) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideStockItemsRepo(stockItemsDao, stockService, taskService, itemContractsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
