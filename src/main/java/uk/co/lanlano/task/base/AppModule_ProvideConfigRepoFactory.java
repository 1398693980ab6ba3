/*
 * Assembles a ConfigRepo from a TaskApi, a ConfigDao and a StorageManager by passing them to
 * AppModule.provideConfigRepo. get() gives the three Providers to provideInstance, which resolves
 * them and hands the objects to the null-checking proxy. No result is cached, so each get()
 * repeats all three lookups and the module call.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.ConfigRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideConfigRepoFactory implements Factory<ConfigRepo> {
  private final AppModule module;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Only stores the module and Providers; no dependency is requested until get() or
   * provideInstance runs.
   */
  public AppModule_ProvideConfigRepoFactory(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<ConfigDao> configDaoProvider, Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.taskApiProvider = taskApiProvider;
    this.configDaoProvider = configDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ConfigRepo get() {
    return provideInstance(module, taskApiProvider, configDaoProvider, storageManagerProvider);
  }

  public static ConfigRepo provideInstance(AppModule module, Provider<TaskApi> taskApiProvider,
      Provider<ConfigDao> configDaoProvider, Provider<StorageManager> storageManagerProvider) {
    // Resolves TaskApi, then ConfigDao, then StorageManager; if one Provider throws, the ones
    // after it are not called and no repo is built.
    return proxyProvideConfigRepo(module, taskApiProvider.get(), configDaoProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideConfigRepoFactory create(AppModule module,
      Provider<TaskApi> taskApiProvider, Provider<ConfigDao> configDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideConfigRepoFactory(module, taskApiProvider, configDaoProvider, storageManagerProvider);
  }

  public static ConfigRepo proxyProvideConfigRepo(AppModule instance, TaskApi taskApi,
      ConfigDao configDao, StorageManager storageManager) {
    // A null repo from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideConfigRepo(taskApi, configDao, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
