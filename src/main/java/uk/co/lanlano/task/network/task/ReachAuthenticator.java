/*
 * OkHttp Authenticator that answers an auth challenge by silently signing in with Google, saving
 * the ID token under "gt" and retrying the original request with a Bearer header. Retrying ends
 * with null when Play services can't connect, when sign-in yields no token, or when the response
 * chain already holds two responses. Both the connect call and the sign-in call block the calling
 * thread.
 */
package uk.co.lanlano.task.network.task;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import timber.log.Timber;

import uk.co.lanlano.task.network.Headers;
import uk.co.lanlano.task.storage.StorageManager;

public class ReachAuthenticator implements Authenticator {

    private final GoogleApiClient googleApiClient;
    private final StorageManager storageManager;

    public ReachAuthenticator(GoogleApiClient googleApiClient, StorageManager storageManager) {
        this.googleApiClient = googleApiClient;
        this.storageManager = storageManager;
    }

    @Override
    @Nullable
    public Request authenticate(Route route, Response response) throws IOException {

        GoogleSignInResult signInResult = getSignInResult();

        // No connection to Google Play services: give up on re-authenticating
        if (signInResult == null) {
            return null;
        }

        // If silent sign-in failed the token is empty: give up rather than retry with a bare
        // "Bearer " header.
        String token = getTokenFromSignIn(signInResult);
        if (token == null || token.isEmpty()) {
            return null;
        }

        // Copies the failed request and replaces any existing authorization header, so the retry
        // carries the new token.
        Request request = response.request().newBuilder()
            .header(Headers.AUTHORIZATION, Headers.BEARER + token)
            .build();

        // The count includes this response: a first challenge counts 1 and is retried, a challenge
        // to that retry counts 2 and ends with null.
        return responseCount(response) >= 2 ? null : request;
    }

    private GoogleSignInResult getSignInResult() {

        ConnectionResult connectionResult = googleApiClient.blockingConnect();
        GoogleSignInResult signInResult;
        if (connectionResult.isSuccess()) {
            OptionalPendingResult<GoogleSignInResult> signInTask =
                Auth.GoogleSignInApi.silentSignIn(googleApiClient);

            // Blocks until the silent sign-in result is ready.
            signInResult = signInTask.await();

            return signInResult;

        } else {
            return null;
        }
    }

    private String getTokenFromSignIn(GoogleSignInResult signInResult) {

        // Starts empty, so every failure path returns "", which authenticate treats as having no
        // token.
        String token = "";

        if (signInResult.isSuccess()) {

            GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
            token = signInAccount.getIdToken();
            storageManager.saveString("gt", token);

        } else {
            if (signInResult.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                Timber.d("login required");
                // Only a sign-in-required status clears the stored token; other failure codes
                // leave it as it was.
                storageManager.saveString("gt", "");
            }
        }

        return token;

    }

    private int responseCount(Response response) {
        int result = 1;

        // Walks priorResponse links back to the first response, adding one for each earlier
        // response.
        while ((response = response.priorResponse()) != null) {
            result++;
        }

        return result;
    }


}
