/*
 * Supplies an OkHttpClient made by AppModule.provideReachHttpClient from a GoogleApiClient and a
 * StorageManager. provideInstance resolves both providers, the Google client first, then hands
 * them to proxyProvideReachHttpClient, which calls the module and rejects null.
 */
package uk.co.lanlano.task.base;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.storage.StorageManager;

/**
 * Produces a bare OkHttpClient, the same type that the Picasso, ReachApi and S2Api factories here
 * take through a Provider.
 */
public final class AppModule_ProvideReachHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideReachHttpClientFactory(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.googleApiClientProvider = googleApiClientProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  /**
   * A client is requested from the module on every call; the factory keeps no reference to a
   * previous one.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(module, googleApiClientProvider, storageManagerProvider);
  }

  public static OkHttpClient provideInstance(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    return proxyProvideReachHttpClient(module, googleApiClientProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideReachHttpClientFactory create(AppModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideReachHttpClientFactory(module, googleApiClientProvider, storageManagerProvider);
  }

  /**
   * Both dependencies must be supplied already resolved; this path does not touch any Provider.
   */
  public static OkHttpClient proxyProvideReachHttpClient(AppModule instance,
      GoogleApiClient googleApiClient, StorageManager storageManager) {
    return Preconditions.checkNotNull(instance.provideReachHttpClient(googleApiClient, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
