/*
 * Builds a StockRepo from seven dependencies: an Android Context, a StockApi, a TaskApi, a
 * StockDao, a StorageManager, a Gson instance and an Otto Bus. Callers make the factory with
 * create or the constructor, then call get. get passes the module and all seven providers to
 * provideInstance, which resolves each one and calls proxyProvideStockRepo. That method calls
 * AppModule.provideStockRepo and rejects a null result. The factory keeps no repository of its
 * own, so each get asks the module again.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.StockDao;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideStockRepoFactory implements Factory<StockRepo> {
  /**
   * Module that does the construction; the seven provider fields supply its arguments in the same
   * order as its parameters.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StockApi> stockApiProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StockDao> stockDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the Otto event Bus passed to the repository, resolved on each get like every other
   * provider here.
   */
  private final Provider<Bus> busProvider;

  public AppModule_ProvideStockRepoFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StockDao> stockDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stockApiProvider = stockApiProvider;
    this.taskApiProvider = taskApiProvider;
    this.stockDaoProvider = stockDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.gsonProvider = gsonProvider;
    this.busProvider = busProvider;
  }

  @Override
  public StockRepo get() {
    // Uses the static path so that callers with only the providers and holders of the factory
    // build the repository the same way.
    return provideInstance(module, contextProvider, stockApiProvider, taskApiProvider, stockDaoProvider, storageManagerProvider, gsonProvider, busProvider);
  }

  public static StockRepo provideInstance(AppModule module,
      Provider<Context> contextProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StockDao> stockDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Bus> busProvider) {
    // Providers are resolved strictly left to right: context, stock API, task API, stock DAO,
    // storage manager, Gson, bus. The module method runs only after all seven have returned; an
    // exception from any provider stops construction at that point.
    return proxyProvideStockRepo(module, contextProvider.get(), stockApiProvider.get(), taskApiProvider.get(), stockDaoProvider.get(), storageManagerProvider.get(), gsonProvider.get(), busProvider.get());
  }

  public static AppModule_ProvideStockRepoFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<StockApi> stockApiProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StockDao> stockDaoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Bus> busProvider) {
    return new AppModule_ProvideStockRepoFactory(module, contextProvider, stockApiProvider, taskApiProvider, stockDaoProvider, storageManagerProvider, gsonProvider, busProvider);
  }

  public static StockRepo proxyProvideStockRepo(AppModule instance,
      Context context,
      StockApi stockService,
      TaskApi taskService,
      StockDao stockDao,
      StorageManager storageManager,
      Gson gson,
      Bus bus) {
    // Rejects a null StockRepo from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStockRepo(context, stockService, taskService, stockDao, storageManager, gson, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
