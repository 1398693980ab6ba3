/*
 * Supplies a FusionApi made by AppModule.provideFusionApi from the OkHttpClient the client
 * provider returns. get() goes through the static provideInstance, which resolves the client on
 * every call, to proxyProvideFusionApi, which calls the module.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.network.fusion.FusionApi;

public final class AppModule_ProvideFusionApiFactory implements Factory<FusionApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideFusionApiFactory(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public FusionApi get() {
    return provideInstance(module, clientProvider);
  }

  public static FusionApi provideInstance(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    return proxyProvideFusionApi(module, clientProvider.get());
  }

  public static AppModule_ProvideFusionApiFactory create(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideFusionApiFactory(module, clientProvider);
  }

  public static FusionApi proxyProvideFusionApi(AppModule instance, OkHttpClient client) {
    // The module's result passes through checkNotNull, so a null FusionApi shows up as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFusionApi(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
