/*
 * Wraps Google sign-in work for the login flow: silent sign-in, sign-out with a reset of local
 * state, and fetching an ID token. logOut and getToken each start from one placeholder item and
 * switch to the io scheduler, so the blocking client connects run off the calling thread. getToken
 * chains a connect, a silent sign-in and two checks. It emits one ID token string, or completes
 * with no value when any step fails. Errors are logged and still passed downstream, and logOut
 * empties the "gt" storage entry that LoginPresenter also writes and watches.
 */
package uk.co.lanlano.task.ui.login;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.storage.StorageManager;

public class AuthHelper {

    /**
     * Connection timeout in milliseconds, passed to blockingConnect in getToken, so a connect
     * waits at most 10000 ms (10 seconds).
     */
    private static final int TIMEOUT = 10000;

    private final GoogleApiClient googleApiClient;
    private final StorageManager storageManager;

    public AuthHelper(GoogleApiClient googleApiClient, StorageManager storageManager) {
        this.googleApiClient = googleApiClient;
        this.storageManager = storageManager;
    }

    /**
     * Blocks the calling thread until silent sign-in finishes, so callers in this package invoke
     * it on the io scheduler. The result is returned as the API reports it, failures included.
     */
    public GoogleSignInResult authenticate() {
        return Auth.GoogleSignInApi.silentSignIn(googleApiClient).await();
    }

    public Single<Boolean> logOut() {
        // The value 1 only triggers the chain; observeOn moves the blocking connect below onto an
        // io thread. If the connect fails, false is emitted and storage is left untouched.
        return Single.just(1)
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        // No timeout is given, so this waits until the client either connects or
                        // fails.
                        ConnectionResult connectionResult = googleApiClient.blockingConnect();
                        if (!connectionResult.isSuccess()) {
                            return false;
                        }
                        Auth.GoogleSignInApi.signOut(googleApiClient);
                        // An empty "gt" is the value LoginPresenter.isAuthenticationRequired
                        // treats as signed out; "registered_fcm" is set back to false.
                        storageManager.saveString("gt", "");
                        storageManager.saveBoolean("registered_fcm", false);
                        return true;
                    }
                });
    }

    public Observable<String> getToken() {
        return Observable.just(TIMEOUT)
                .observeOn(Schedulers.io())
                .map(new Function<Integer, ConnectionResult>() {
                    @Override
                    public ConnectionResult apply(Integer integer) throws Exception {
                        return googleApiClient.blockingConnect(integer, TimeUnit.MILLISECONDS);
                    }
                })
                .filter(new Predicate<ConnectionResult>() {
                    @Override
                    public boolean test(ConnectionResult result) throws Exception {
                        return result.isSuccess();
                    }
                })
                .map(new Function<ConnectionResult, GoogleSignInResult>() {
                    @Override
                    public GoogleSignInResult apply(ConnectionResult result) throws Exception {
                        return authenticate();
                    }
                })
                .filter(new Predicate<GoogleSignInResult>() {
                    @Override
                    public boolean test(GoogleSignInResult result) throws Exception {
                        return isGoogleAuthenticationSuccess(result);
                    }
                })
                .filter(new Predicate<GoogleSignInResult>() {
                    @Override
                    public boolean test(GoogleSignInResult result) throws Exception {
                        // Guards the getIdToken dereference in the next map.
                        return result != null && result.getSignInAccount() != null && result.getSignInAccount().getIdToken() != null;
                    }
                })
                .map(new Function<GoogleSignInResult, String>() {
                    @Override
                    public String apply(GoogleSignInResult result) throws Exception {
                        return result.getSignInAccount().getIdToken();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logs; the error still reaches the subscriber.
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Returns true only for a successful result; SIGN_IN_REQUIRED and every other status give
     * false.
     */
    private boolean isGoogleAuthenticationSuccess(GoogleSignInResult result) {
        if (result.isSuccess()) {
            return true;
        } else if (result.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
        }

        return false;
    }
}
