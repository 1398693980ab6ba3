/*
 * Builds an FcmRegisterManager by resolving a TaskApi and a StorageManager and passing both to
 * AppModule.provideDeviceRegisterRepository. The class implements Factory<FcmRegisterManager>
 * while calling a module method named provideDeviceRegisterRepository. get() passes the Providers
 * to provideInstance, which resolves TaskApi first and StorageManager second, and then the proxy
 * checks for null.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideDeviceRegisterRepositoryFactory implements Factory<FcmRegisterManager> {
  private final AppModule module;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideDeviceRegisterRepositoryFactory(AppModule module,
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public FcmRegisterManager get() {
    return provideInstance(module, taskApiProvider, storageManagerProvider);
  }

  public static FcmRegisterManager provideInstance(AppModule module,
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    // If the TaskApi Provider throws, StorageManager is not requested and no manager is built.
    // Each successful call builds anew through the module.
    return proxyProvideDeviceRegisterRepository(module, taskApiProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideDeviceRegisterRepositoryFactory create(AppModule module,
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideDeviceRegisterRepositoryFactory(module, taskApiProvider, storageManagerProvider);
  }

  public static FcmRegisterManager proxyProvideDeviceRegisterRepository(AppModule instance,
      TaskApi taskApi, StorageManager storageManager) {
    // A null manager from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDeviceRegisterRepository(taskApi, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
