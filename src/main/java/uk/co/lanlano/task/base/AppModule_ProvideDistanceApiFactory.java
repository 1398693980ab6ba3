/*
 * Supplies a DistanceApi from the no-argument AppModule.provideDistanceApi, so the factory holds
 * only the module. get() and provideInstance both reach the proxy, which throws
 * NullPointerException if the module returns null.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.lanlano.task.network.google.DistanceApi;

public final class AppModule_ProvideDistanceApiFactory implements Factory<DistanceApi> {
  private final AppModule module;

  public AppModule_ProvideDistanceApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DistanceApi get() {
    return provideInstance(module);
  }

  public static DistanceApi provideInstance(AppModule module) {
    return proxyProvideDistanceApi(module);
  }

  public static AppModule_ProvideDistanceApiFactory create(AppModule module) {
    // A static shortcut for the constructor; it does not call the module.
    return new AppModule_ProvideDistanceApiFactory(module);
  }

  public static DistanceApi proxyProvideDistanceApi(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDistanceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
