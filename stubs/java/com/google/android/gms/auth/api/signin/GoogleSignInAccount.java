/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services
 * sign-in). The client library is served, but its hosts (Play services, Google accounts) are absent
 * here. Written from this app's calls only: the signed-in device account's e-mail address and an ID
 * token made from it ("stand-in." + e-mail), which the local stand-in servers accept as a bearer
 * token. Each is null when the client's GoogleSignInOptions did not ask for it.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
