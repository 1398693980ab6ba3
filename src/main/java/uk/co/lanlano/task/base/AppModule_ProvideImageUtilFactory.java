/*
 * Hands out an ImageUtil from AppModule.provideImageUtil, giving it the StorageManager that
 * storageManagerProvider returns when get() runs. provideInstance resolves the provider and
 * proxyProvideImageUtil calls the module. Code that already holds a StorageManager can call
 * proxyProvideImageUtil alone.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.ImageUtil;

public final class AppModule_ProvideImageUtilFactory implements Factory<ImageUtil> {
  private final AppModule module;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideImageUtilFactory(
      AppModule module, Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ImageUtil get() {
    return provideInstance(module, storageManagerProvider);
  }

  public static ImageUtil provideInstance(
      AppModule module, Provider<StorageManager> storageManagerProvider) {
    return proxyProvideImageUtil(module, storageManagerProvider.get());
  }

  public static AppModule_ProvideImageUtilFactory create(
      AppModule module, Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideImageUtilFactory(module, storageManagerProvider);
  }

  public static ImageUtil proxyProvideImageUtil(AppModule instance, StorageManager storageManager) {
    // checkNotNull throws NullPointerException with this message if provideImageUtil returns null.
    return Preconditions.checkNotNull(
        instance.provideImageUtil(storageManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
