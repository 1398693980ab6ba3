/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Google Play services
 * sign-in). The client library is served, but its hosts (Play services, Google accounts) are absent
 * here. Written from this app's calls only: a status and, on success, the signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
