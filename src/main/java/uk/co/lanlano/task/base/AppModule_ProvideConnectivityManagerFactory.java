/*
 * Hands out the ConnectivityManager returned by AppModule.provideConnectivityManager, a
 * no-argument module method, so only the module is held. get() goes through provideInstance to the
 * proxy, where a null result raises NullPointerException with the shown message.
 */
package uk.co.lanlano.task.base;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public AppModule_ProvideConnectivityManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module);
  }

  public static ConnectivityManager provideInstance(AppModule module) {
    // Each call goes back to the module; nothing is stored in this class.
    return proxyProvideConnectivityManager(module);
  }

  public static AppModule_ProvideConnectivityManagerFactory create(AppModule module) {
    return new AppModule_ProvideConnectivityManagerFactory(module);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
