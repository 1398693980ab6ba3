/*
 * Supplies an S3 TransferUtility by passing Cognito credentials to
 * AppModule.provideTransferUtility. Two kinds of provider meet here: the javax Provider field only
 * defers fetching, while the CognitoCredentialsProvider it yields is the AWS credentials object
 * that the module receives.
 */
package uk.co.lanlano.task.base;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTransferUtilityFactory implements Factory<TransferUtility> {
  private final AppModule module;

  private final Provider<CognitoCredentialsProvider> credentialsProvider;

  public AppModule_ProvideTransferUtilityFactory(AppModule module,
      Provider<CognitoCredentialsProvider> credentialsProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public TransferUtility get() {
    return provideInstance(module, credentialsProvider);
  }

  public static TransferUtility provideInstance(AppModule module,
      Provider<CognitoCredentialsProvider> credentialsProvider) {
    // The credentials object is fetched on every call, so each new TransferUtility is built with
    // whatever the credentials provider returns at that moment.
    return proxyProvideTransferUtility(module, credentialsProvider.get());
  }

  public static AppModule_ProvideTransferUtilityFactory create(AppModule module,
      Provider<CognitoCredentialsProvider> credentialsProvider) {
    return new AppModule_ProvideTransferUtilityFactory(module, credentialsProvider);
  }

  public static TransferUtility proxyProvideTransferUtility(AppModule instance,
      CognitoCredentialsProvider credentialsProvider) {
    // The module's result is checked for null and returned as is; this class keeps no reference to
    // it, so each get() yields whatever the module builds on that call.
    return Preconditions.checkNotNull(instance.provideTransferUtility(credentialsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
