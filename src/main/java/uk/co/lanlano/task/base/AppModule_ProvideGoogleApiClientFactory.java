/*
 * Provides a GoogleApiClient by passing the Context from contextProvider to
 * AppModule.provideGoogleApiClient. get() and provideInstance resolve the Context on each call and
 * nothing is cached, so each call reaches the module again. proxyProvideGoogleApiClient accepts a
 * Context directly for callers that already have one.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGoogleApiClientFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClient get() {
    return provideInstance(module, contextProvider);
  }

  public static GoogleApiClient provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvideGoogleApiClient(module, contextProvider.get());
  }

  public static AppModule_ProvideGoogleApiClientFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideGoogleApiClientFactory(module, contextProvider);
  }

  public static GoogleApiClient proxyProvideGoogleApiClient(AppModule instance, Context context) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideGoogleApiClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
