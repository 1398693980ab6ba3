/*
 * Supplies an Otto Bus from AppModule.provideBus, which needs no dependencies. get() runs through
 * provideInstance to the proxy, which throws NullPointerException on a null result.
 */
package uk.co.lanlano.task.base;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // Each call asks the module again; this class keeps no Bus.
    return provideInstance(module);
  }

  public static Bus provideInstance(AppModule module) {
    return proxyProvideBus(module);
  }

  public static AppModule_ProvideBusFactory create(AppModule module) {
    return new AppModule_ProvideBusFactory(module);
  }

  public static Bus proxyProvideBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
