/*
 * Creates login presenters for the component. get resolves each of the five dependency providers,
 * then passes the values with the module to LoginModule.providePresenter and rejects a null
 * result. The static create builds a factory instance. provideInstance and proxyProvidePresenter
 * let callers skip the instance and pass providers or ready values directly. Each get produces a
 * new presenter, and caching comes only from the DoubleCheck wrapper in DaggerLoginComponent.
 */
package uk.co.lanlano.task.ui.login;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginMvp.Presenter> {
  /**
   * The module holds the view, so every presenter this factory makes reports to that same view.
   */
  private final LoginModule module;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AuthHelper> authHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.module = module;
    this.googleApiClientProvider = googleApiClientProvider;
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.authHelperProvider = authHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public LoginMvp.Presenter get() {
    return provideInstance(
        module,
        googleApiClientProvider,
        taskApiProvider,
        storageManagerProvider,
        authHelperProvider,
        syncManagerProvider);
  }

  /**
   * Calls each provider exactly once, in parameter order, before invoking the module, so a
   * provider that throws stops creation before any presenter is built.
   */
  public static LoginMvp.Presenter provideInstance(
      LoginModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AuthHelper> authHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    return proxyProvidePresenter(
        module,
        googleApiClientProvider.get(),
        taskApiProvider.get(),
        storageManagerProvider.get(),
        authHelperProvider.get(),
        syncManagerProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AuthHelper> authHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new LoginModule_ProvidePresenterFactory(
        module,
        googleApiClientProvider,
        taskApiProvider,
        storageManagerProvider,
        authHelperProvider,
        syncManagerProvider);
  }

  /**
   * Throws a NullPointerException with the message below if providePresenter returns null, rather
   * than letting null reach the activity.
   */
  public static LoginMvp.Presenter proxyProvidePresenter(
      LoginModule instance,
      GoogleApiClient googleApiClient,
      TaskApi taskApi,
      StorageManager storageManager,
      AuthHelper authHelper,
      SyncManager syncManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(
            googleApiClient, taskApi, storageManager, authHelper, syncManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
