/*
 * Supplies the ReachApi by giving an OkHttpClient to AppModule.provideReachApi. The client comes
 * from its provider on each get(), and proxyProvideReachApi turns a null from the module into a
 * NullPointerException.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.network.reach.ReachApi;

public final class AppModule_ProvideReachApiFactory implements Factory<ReachApi> {
  private final AppModule module;

  /**
   * Which OkHttpClient binding arrives here is decided by whoever calls create or the constructor,
   * not by this class.
   */
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideReachApiFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ReachApi get() {
    return provideInstance(module, clientProvider);
  }

  public static ReachApi provideInstance(AppModule module, Provider<OkHttpClient> clientProvider) {
    return proxyProvideReachApi(module, clientProvider.get());
  }

  public static AppModule_ProvideReachApiFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideReachApiFactory(module, clientProvider);
  }

  /**
   * Callable directly with a ready client.
   */
  public static ReachApi proxyProvideReachApi(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideReachApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
