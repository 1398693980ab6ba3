/*
 * Builds a UserRepo from four collaborators: the task API, the stock API, the user-contracts DAO
 * and storage. It does so by calling AppModule.provideUserRepo. Each get() resolves all four
 * providers through provideInstance and then calls the module through proxyProvideUserRepo, which
 * rejects a null repository. The class stores only the module and the providers, never a built
 * repository.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.UserContractsDao;
import uk.co.lanlano.task.network.stock.StockApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideUserRepoFactory implements Factory<UserRepo> {
  private final AppModule module;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StockApi> stockApiProvider;

  private final Provider<UserContractsDao> userContractsDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Stores the four providers without calling them or checking them for null; a null provider
   * would fail only later, when get() dereferences it.
   */
  public AppModule_ProvideUserRepoFactory(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<StockApi> stockApiProvider,
      Provider<UserContractsDao> userContractsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.taskApiProvider = taskApiProvider;
    this.stockApiProvider = stockApiProvider;
    this.userContractsDaoProvider = userContractsDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public UserRepo get() {
    return provideInstance(module, taskApiProvider, stockApiProvider, userContractsDaoProvider, storageManagerProvider);
  }

  public static UserRepo provideInstance(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<StockApi> stockApiProvider,
      Provider<UserContractsDao> userContractsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Providers are asked in the order TaskApi, StockApi, UserContractsDao, StorageManager. If an
    // earlier one throws, the later ones are skipped and the module is not called.
    return proxyProvideUserRepo(module, taskApiProvider.get(), stockApiProvider.get(), userContractsDaoProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideUserRepoFactory create(AppModule module,
      Provider<TaskApi> taskApiProvider,
      Provider<StockApi> stockApiProvider,
      Provider<UserContractsDao> userContractsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideUserRepoFactory(module, taskApiProvider, stockApiProvider, userContractsDaoProvider, storageManagerProvider);
  }

  /**
   * Lets a caller that already holds the four objects obtain a repository without going through
   * providers; the only check applied is the one on the module's return value.
   */
  public static UserRepo proxyProvideUserRepo(AppModule instance, TaskApi taskApi,
      StockApi stockApi, UserContractsDao userContractsDao, StorageManager storageManager) {
    return Preconditions.checkNotNull(instance.provideUserRepo(taskApi, stockApi, userContractsDao, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
