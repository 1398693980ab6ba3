/*
 * Produces an AuthHelper from a GoogleApiClient and a StorageManager via
 * AppModule.provideAuthHelper. get() passes both Providers to provideInstance, which resolves the
 * client before the storage manager and hands the results to the null-checking proxy. Each call
 * repeats the resolution and the module call, since nothing is stored beyond the module and the
 * two Providers.
 */
package uk.co.lanlano.task.base;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;

public final class AppModule_ProvideAuthHelperFactory implements Factory<AuthHelper> {
  private final AppModule module;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideAuthHelperFactory(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.googleApiClientProvider = googleApiClientProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AuthHelper get() {
    return provideInstance(module, googleApiClientProvider, storageManagerProvider);
  }

  public static AuthHelper provideInstance(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Arguments are evaluated left to right, so if the GoogleApiClient Provider throws, the
    // StorageManager Provider is never asked.
    return proxyProvideAuthHelper(module, googleApiClientProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideAuthHelperFactory create(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideAuthHelperFactory(module, googleApiClientProvider, storageManagerProvider);
  }

  public static AuthHelper proxyProvideAuthHelper(AppModule instance,
      GoogleApiClient googleApiClient, StorageManager storageManager) {
    // A null AuthHelper from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAuthHelper(googleApiClient, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
