/*
 * Supplies the S2Api by passing an OkHttpClient to AppModule.provideS2Api. get() resolves the
 * client through provideInstance on every call, and proxyProvideS2Api throws NullPointerException
 * if the module returns null.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.network.s2.S2Api;

public final class AppModule_ProvideS2ApiFactory implements Factory<S2Api> {
  private final AppModule module;

  /**
   * Shares its Provider<OkHttpClient> type with the Picasso and ReachApi factories; the caller of
   * create decides which client backs it.
   */
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideS2ApiFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public S2Api get() {
    return provideInstance(module, clientProvider);
  }

  public static S2Api provideInstance(AppModule module, Provider<OkHttpClient> clientProvider) {
    return proxyProvideS2Api(module, clientProvider.get());
  }

  /**
   * Same effect as the constructor, with no null checks.
   */
  public static AppModule_ProvideS2ApiFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideS2ApiFactory(module, clientProvider);
  }

  public static S2Api proxyProvideS2Api(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideS2Api(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
