/*
 * Stand-in for com.google.android.gms.auth.api.Auth (Google Play services sign-in). The client
 * library is served, but its hosts (Play services, Google accounts) are absent here, so the app would
 * only ever fail to sign in. Written from this app's calls only: the sign-in API key for
 * GoogleApiClient.Builder.addApi and the sign-in entry point Auth.GoogleSignInApi.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
