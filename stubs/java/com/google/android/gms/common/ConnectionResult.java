/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services). The client
 * library is served, but its host (Play services on a device) is absent here. Written from this
 * app's calls only: the outcome of GoogleApiClient.blockingConnect, which always succeeds here.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
