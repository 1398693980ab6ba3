/*
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services). The client library is
 * served, but its host (Play services on a device) is absent here, so the app would only ever fail
 * to connect. Written from this app's calls only: the key that GoogleApiClient.Builder.addApi takes
 * (Auth.GOOGLE_SIGN_IN_API) together with its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
