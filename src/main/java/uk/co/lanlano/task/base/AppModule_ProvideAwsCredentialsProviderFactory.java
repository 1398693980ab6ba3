/*
 * Supplies a CognitoCredentialsProvider by calling AppModule.provideAwsCredentialsProvider, which
 * takes no arguments, so the factory holds only the module. get() and provideInstance both end in
 * the proxy, which throws NullPointerException if the module returns null.
 */
package uk.co.lanlano.task.base;

import com.amazonaws.auth.CognitoCredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAwsCredentialsProviderFactory implements Factory<CognitoCredentialsProvider> {
  private final AppModule module;

  public AppModule_ProvideAwsCredentialsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CognitoCredentialsProvider get() {
    // Each call invokes the module method again; no result is kept here.
    return provideInstance(module);
  }

  public static CognitoCredentialsProvider provideInstance(AppModule module) {
    return proxyProvideAwsCredentialsProvider(module);
  }

  public static AppModule_ProvideAwsCredentialsProviderFactory create(AppModule module) {
    return new AppModule_ProvideAwsCredentialsProviderFactory(module);
  }

  public static CognitoCredentialsProvider proxyProvideAwsCredentialsProvider(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAwsCredentialsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
