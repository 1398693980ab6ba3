/*
 * Supplies Picasso by handing an OkHttpClient to AppModule.providePicasso. The client provider is
 * queried on every get(), and proxyProvidePicasso turns a null from the module into a
 * NullPointerException with a fixed message.
 */
package uk.co.lanlano.task.base;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvidePicassoFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    return provideInstance(module, clientProvider);
  }

  public static Picasso provideInstance(AppModule module, Provider<OkHttpClient> clientProvider) {
    return proxyProvidePicasso(module, clientProvider.get());
  }

  public static AppModule_ProvidePicassoFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvidePicassoFactory(module, clientProvider);
  }

  /**
   * Static, so the module method can be invoked with a client already in hand and no Provider
   * involved; a null module makes this call throw.
   */
  public static Picasso proxyProvidePicasso(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.providePicasso(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
