/*
 * Assembles a PicturesRepo from six dependencies: the pictures and appointments DAOs, an S3
 * TransferUtility, Cognito credentials, an AuthHelper and a StorageManager. The constructor and
 * create only store the providers, and nothing is resolved until get(). Then provideInstance calls
 * get() on each provider in parameter order and passes the results to proxyProvidePicturesRepo,
 * which invokes AppModule.providePicturesRepo and rejects a null return.
 */
package uk.co.lanlano.task.base;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;

public final class AppModule_ProvidePicturesRepoFactory implements Factory<PicturesRepo> {
  private final AppModule module;

  private final Provider<PicturesDao> picturesDaoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  /**
   * Despite the name, this is a Provider wrapping the Cognito credentials object, so
   * credentialsProvider.get() yields the CognitoCredentialsProvider itself.
   */
  private final Provider<CognitoCredentialsProvider> credentialsProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvidePicturesRepoFactory(AppModule module,
      Provider<PicturesDao> picturesDaoProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<CognitoCredentialsProvider> credentialsProvider,
      Provider<AuthHelper> authHelperProvider, Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.picturesDaoProvider = picturesDaoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.credentialsProvider = credentialsProvider;
    this.authHelperProvider = authHelperProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public PicturesRepo get() {
    return provideInstance(module, picturesDaoProvider, appointmentsDaoProvider, transferUtilityProvider, credentialsProvider, authHelperProvider, storageManagerProvider);
  }

  public static PicturesRepo provideInstance(AppModule module,
      Provider<PicturesDao> picturesDaoProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<CognitoCredentialsProvider> credentialsProvider,
      Provider<AuthHelper> authHelperProvider, Provider<StorageManager> storageManagerProvider) {
    // Java evaluates these arguments left to right, so dependencies are obtained in the order
    // DAOs, TransferUtility, credentials, AuthHelper, StorageManager. An exception from any
    // provider aborts before the module method runs, and the later providers are not touched.
    return proxyProvidePicturesRepo(module, picturesDaoProvider.get(), appointmentsDaoProvider.get(), transferUtilityProvider.get(), credentialsProvider.get(), authHelperProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvidePicturesRepoFactory create(AppModule module,
      Provider<PicturesDao> picturesDaoProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<CognitoCredentialsProvider> credentialsProvider,
      Provider<AuthHelper> authHelperProvider, Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvidePicturesRepoFactory(module, picturesDaoProvider, appointmentsDaoProvider, transferUtilityProvider, credentialsProvider, authHelperProvider, storageManagerProvider);
  }

  /**
   * Entry point for callers that already hold every dependency; it skips the providers entirely
   * and only adds the null check on the module's result.
   */
  public static PicturesRepo proxyProvidePicturesRepo(AppModule instance, PicturesDao picturesDao,
      AppointmentsDao appointmentsDao, TransferUtility transferUtility,
      CognitoCredentialsProvider credentialsProvider, AuthHelper authHelper,
      StorageManager storageManager) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so get() either yields a repo or throws.
    return Preconditions.checkNotNull(instance.providePicturesRepo(picturesDao, appointmentsDao, transferUtility, credentialsProvider, authHelper, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
