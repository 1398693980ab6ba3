/*
 * Sets the three injected fields of a LoginActivity. injectMembers takes one value from each
 * provider, in the order presenter, Google API client, Task API. The static setters also let other
 * code, such as DaggerLoginComponent, assign fields from values it obtained itself.
 */
package uk.co.lanlano.task.ui.login;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.network.task.TaskApi;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginMvp.Presenter> presenterProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<TaskApi> taskApiProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginMvp.Presenter> presenterProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<TaskApi> taskApiProvider) {
    this.presenterProvider = presenterProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.taskApiProvider = taskApiProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginMvp.Presenter> presenterProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<TaskApi> taskApiProvider) {
    return new LoginActivity_MembersInjector(
        presenterProvider, googleApiClientProvider, taskApiProvider);
  }

  /**
   * Calls get on each provider once per injection, so an unscoped provider supplies a fresh value
   * every time.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectGoogleApiClient(instance, googleApiClientProvider.get());
    injectTaskApi(instance, taskApiProvider.get());
  }

  /**
   * Writes the field directly, so the presenter, googleApiClient and taskApi fields of
   * LoginActivity must be accessible from this package.
   */
  public static void injectPresenter(LoginActivity instance, LoginMvp.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGoogleApiClient(
      LoginActivity instance, GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectTaskApi(LoginActivity instance, TaskApi taskApi) {
    instance.taskApi = taskApi;
  }
}
