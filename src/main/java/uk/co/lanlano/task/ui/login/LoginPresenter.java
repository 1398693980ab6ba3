/*
 * Runs the login flow and reports each outcome to the view. login connects the Google API client
 * and signs in silently, then stores the ID token under "gt" and looks up the user by email
 * through TaskApi. It saves the user's id, name and email, then calls loginSuccess and starts a
 * full sync. Blocking steps run on io threads and checks run on the main thread, because the
 * checks update the view. start calls loginSuccess when the stored token is not empty, and stop
 * disposes the subscriptions from both start and login.
 */
package uk.co.lanlano.task.ui.login;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import timber.log.Timber;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;

class LoginPresenter implements LoginMvp.Presenter {

  static final String AUTHENTICATING = "Authenticating...";
  static final String COULD_NOT_SIGN_IN = "Could not sign in";
  static final String FAILED_TO_CONNECT = "Failed to connect";
  static final String TASK_ERROR = "Failed to get user account from Task";
  static final String USER_INACTIVE = "Task account not active";

  private static final int TIMEOUT = 10000;

  private final LoginMvp.View view;
  private final TaskApi taskApi;
  private final GoogleApiClient googleApiClient;
  private final StorageManager storageManager;
  private final AuthHelper authHelper;
  private final SyncManager syncManager;

  /**
   * Holds subscriptions from start and login; after stop disposes it, any subscription added later
   * is disposed at once.
   */
  private CompositeDisposable disposables;

  public LoginPresenter(LoginMvp.View view,
                        TaskApi taskApi,
                        GoogleApiClient googleApiClient,
                        StorageManager storageManager,
                        AuthHelper authHelper,
                        SyncManager syncManager) {
    this.view = view;
    this.taskApi = taskApi;
    this.googleApiClient = googleApiClient;
    this.storageManager = storageManager;
    this.authHelper = authHelper;
    this.syncManager = syncManager;
    disposables = new CompositeDisposable();
  }

  @Override
  public void start() {
    // For each stored "gt" value, an empty string passes the filter and nothing more happens,
    // while a non-empty one calls view.loginSuccess inside the filter.
    Disposable storageDisposable = storageManager.getStringObservable("gt")
                    .observeOn(mainThread())
                    .filter(s -> isAuthenticationRequired(s))
                    .subscribe(s -> {}, Timber::e);

    disposables.add(storageDisposable);
  }

  @Override
  public void stop() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override
  public void login() {
    view.showStatus(AUTHENTICATING);

    // Each filter ends the chain silently after its check has updated the view, so a failed
    // attempt shows one status. Example: a SIGN_IN_REQUIRED result calls signInToAccount, and no
    // token is saved.
    Disposable disposable = Observable.just(TIMEOUT)
            .observeOn(Schedulers.io())
            .map(integer -> googleApiClient.blockingConnect(integer, TimeUnit.MILLISECONDS))
            .observeOn(mainThread())
            .filter(result -> isGoogleApiConnectionSuccess(result))
            .observeOn(Schedulers.io())
            .map(result -> authHelper.authenticate())
            .observeOn(mainThread())
            .filter(result -> isGoogleAuthenticationSuccess(result))
            .filter(result -> isAuthenticationAccountValid(result))
            .observeOn(Schedulers.io())
            .map(result -> {
              // The token is saved before TaskApi is called; if that call fails, showErrorStatus
              // empties it again.
              storageManager.saveString("gt", result.getSignInAccount().getIdToken());
              return result.getSignInAccount().getEmail();
            })
            .flatMapSingle(taskApi::getUsers)
            .observeOn(mainThread()).subscribeOn(mainThread())
            .subscribe(response -> {
              storageManager.saveInt("task_user_id", response.data.id);
              storageManager.saveString("task_user_name", response.data.name);
              storageManager.saveString("task_user_email", response.data.email);

              // Crash reports are tagged with the Task user id as text.
              Crashlytics.setUserIdentifier(String.valueOf(response.data.id));

              view.loginSuccess();
              // Sync starts only after the view has been told of success.
              syncManager.syncAll();
            }, e -> showErrorStatus(e));

    disposables.add(disposable);
  }

  private void showErrorStatus(Throwable e) {
    Timber.e(e);
    storageManager.saveString("gt", "");

    // Example: HTTP 404 shows USER_INACTIVE, HTTP 500 shows TASK_ERROR, and any other exception
    // shows "Network error: " followed by its message.
    if (e instanceof HttpException) {
      HttpException exception = (HttpException) e;
      if (exception.code() == 403 || exception.code() == 404) {
        view.showStatus(USER_INACTIVE);
      } else {
        view.showStatus(TASK_ERROR);
      }
    } else {
      view.showStatus("Network error: " + e.getMessage());
    }
  }

  private boolean isAuthenticationAccountValid(GoogleSignInResult result) {
    if (result != null && result.getSignInAccount() != null && result.getSignInAccount().getIdToken() != null) {
      return true;
    } else {
      view.showStatus(FAILED_TO_CONNECT);
      return false;
    }
  }

  /**
   * Returns true only on success. For SIGN_IN_REQUIRED it asks the view to start an interactive
   * sign-in, and any other status shows COULD_NOT_SIGN_IN.
   */
  private boolean isGoogleAuthenticationSuccess(GoogleSignInResult result) {
    if (result.isSuccess()) {
      return true;
    } else if (result.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
      view.signInToAccount();
    } else {
      view.showStatus(COULD_NOT_SIGN_IN);
    }

    return false;
  }

  private boolean isGoogleApiConnectionSuccess(ConnectionResult result) {
    if (result.isSuccess()) {
      return true;
    } else {
      view.showStatus(FAILED_TO_CONNECT);
      return false;
    }
  }

  /**
   * Has a side effect: a non-empty token means the user is already signed in, so the view is sent
   * to success here and false is returned.
   */
  private boolean isAuthenticationRequired(String s) {
    if (s.isEmpty()) {
      return true;
    }

    view.loginSuccess();
    return false;
  }
}
