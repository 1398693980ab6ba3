/*
 * Supplies a FusedLocationProviderClient by taking a Context from its provider and passing it to
 * AppointmentModule.providerLocationClient, which asks LocationServices for the client. Each get
 * resolves the context again and calls the module anew. The not-null check turns a null result
 * into an exception with the fixed message.
 */
package uk.co.lanlano.task.ui.appointment;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final AppointmentModule module;

  /**
   * Read on every get rather than at construction, so the context used is whatever the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public AppointmentModule_ProviderLocationClientFactory(AppointmentModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return Preconditions.checkNotNull(
        module.providerLocationClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentModule_ProviderLocationClientFactory create(
      AppointmentModule module, Provider<Context> contextProvider) {
    return new AppointmentModule_ProviderLocationClientFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient provideInstance(
      AppointmentModule module, Provider<Context> contextProvider) {
    // Resolves the context once, then applies the same module call and null check as
    // proxyProviderLocationClient.
    return proxyProviderLocationClient(module, contextProvider.get());
  }

  public static FusedLocationProviderClient proxyProviderLocationClient(
      AppointmentModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providerLocationClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
