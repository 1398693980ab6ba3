/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi, the type of
 * Auth.GoogleSignInApi (Google Play services sign-in). The client library is served, but its hosts
 * (Play services, Google accounts) are absent here, so the app would only ever fail to sign in.
 * Written from this app's calls only (AuthHelper, ReachAuthenticator, LoginPresenter, LoginActivity).
 *
 * It signs in a Google account that the device holds: an android.accounts.AccountManager account of
 * type "com.google" (added by the device's owner, e.g. with addAccountExplicitly).
 * - silentSignIn: succeeds with the account picked earlier, or, when none was picked (and the user
 *   has not signed out), with the device's only Google account. Otherwise (no Google account, the
 *   picked one is gone, several to choose from, or signed out) it answers SIGN_IN_REQUIRED.
 * - getSignInIntent: the system account chooser for type "com.google"; getSignInResultFromIntent
 *   reads the chosen account from its result (AccountManager.KEY_ACCOUNT_NAME) and remembers it.
 * - signOut: forgets the picked account, so the next silent sign-in needs a pick again.
 * The choice lives in the app's SharedPreferences file "google_sign_in_stand_in".
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    private static final String ACCOUNT_TYPE = "com.google";
    private static final String PREFS = "google_sign_in_stand_in";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_SIGNED_OUT = "signed_out";
    /** ID tokens are "stand-in." + e-mail; the local stand-in servers accept any bearer token. */
    private static final String ID_TOKEN_PREFIX = "stand-in.";

    /** The client that last used this API; getSignInResultFromIntent has no client of its own. */
    private GoogleApiClient lastClient;

    public synchronized OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        lastClient = client;
        SharedPreferences prefs = prefs(client);
        Account[] accounts = googleAccounts(client);
        String chosen = prefs.getString(KEY_ACCOUNT, null);
        if (chosen == null && !prefs.getBoolean(KEY_SIGNED_OUT, false) && accounts.length == 1) {
            chosen = accounts[0].name;
            prefs.edit().putString(KEY_ACCOUNT, chosen).apply();
        }
        Account account = find(accounts, chosen);
        if (account == null) {
            return new OptionalPendingResult<>(failure(CommonStatusCodes.SIGN_IN_REQUIRED));
        }
        return new OptionalPendingResult<>(success(client, account));
    }

    public synchronized Intent getSignInIntent(GoogleApiClient client) {
        lastClient = client;
        Account selected = find(googleAccounts(client), prefs(client).getString(KEY_ACCOUNT, null));
        return AccountManager.newChooseAccountIntent(selected, null, new String[] {ACCOUNT_TYPE},
                null, null, null, null);
    }

    public synchronized GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return failure(CommonStatusCodes.CANCELED);
        }
        GoogleApiClient client = lastClient;
        Account account = client == null ? null : find(googleAccounts(client), name);
        if (account == null) {
            return failure(CommonStatusCodes.SIGN_IN_REQUIRED);
        }
        prefs(client).edit().putString(KEY_ACCOUNT, account.name).putBoolean(KEY_SIGNED_OUT, false).apply();
        return success(client, account);
    }

    public synchronized void signOut(GoogleApiClient client) {
        lastClient = client;
        prefs(client).edit().remove(KEY_ACCOUNT).putBoolean(KEY_SIGNED_OUT, true).apply();
    }

    private static SharedPreferences prefs(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Account[] googleAccounts(GoogleApiClient client) {
        return AccountManager.get(client.getContext()).getAccountsByType(ACCOUNT_TYPE);
    }

    private static Account find(Account[] accounts, String name) {
        if (name != null) {
            for (Account account : accounts) {
                if (name.equals(account.name)) {
                    return account;
                }
            }
        }
        return null;
    }

    private static GoogleSignInResult failure(int statusCode) {
        return new GoogleSignInResult(null, new Status(statusCode));
    }

    private static GoogleSignInResult success(GoogleApiClient client, Account account) {
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options == null) {
            options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        GoogleSignInAccount signInAccount = new GoogleSignInAccount(
                options.isEmailRequested() ? account.name : null,
                options.isIdTokenRequested() ? ID_TOKEN_PREFIX + account.name : null);
        return new GoogleSignInResult(signInAccount, new Status(CommonStatusCodes.SUCCESS));
    }
}
