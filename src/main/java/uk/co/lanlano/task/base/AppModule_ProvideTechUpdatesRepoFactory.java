/*
 * Builds a TechnicalUpdatesRepository from a TaskApi, a TechnicalUpdatesDao and a StorageManager
 * by calling AppModule.provideTechUpdatesRepo. get() goes through provideInstance, which resolves
 * the three providers, and then through proxyProvideTechUpdatesRepo, which calls the module and
 * refuses a null result. No repository is kept, so every get() asks the module again.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.TechnicalUpdatesDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideTechUpdatesRepoFactory implements Factory<TechnicalUpdatesRepository> {
  private final AppModule module;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<TechnicalUpdatesDao> technicalUpdatesDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideTechUpdatesRepoFactory(AppModule module,
      Provider<TaskApi> taskApiProvider,
      Provider<TechnicalUpdatesDao> technicalUpdatesDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.taskApiProvider = taskApiProvider;
    this.technicalUpdatesDaoProvider = technicalUpdatesDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public TechnicalUpdatesRepository get() {
    return provideInstance(module, taskApiProvider, technicalUpdatesDaoProvider, storageManagerProvider);
  }

  public static TechnicalUpdatesRepository provideInstance(AppModule module,
      Provider<TaskApi> taskApiProvider,
      Provider<TechnicalUpdatesDao> technicalUpdatesDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    // The providers are resolved left to right: the API, then the DAO, then storage. If one of
    // them throws, the later ones are not asked and no repository is built.
    return proxyProvideTechUpdatesRepo(module, taskApiProvider.get(), technicalUpdatesDaoProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideTechUpdatesRepoFactory create(AppModule module,
      Provider<TaskApi> taskApiProvider,
      Provider<TechnicalUpdatesDao> technicalUpdatesDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideTechUpdatesRepoFactory(module, taskApiProvider, technicalUpdatesDaoProvider, storageManagerProvider);
  }

  /**
   * Static path for callers that already hold the three objects; nothing is resolved here, and the
   * objects are passed through in the module method's parameter order.
   */
  public static TechnicalUpdatesRepository proxyProvideTechUpdatesRepo(AppModule instance,
      TaskApi taskApi, TechnicalUpdatesDao technicalUpdatesDao, StorageManager storageManager) {
    return Preconditions.checkNotNull(instance.provideTechUpdatesRepo(taskApi, technicalUpdatesDao, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
