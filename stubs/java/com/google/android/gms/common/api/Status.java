/*
 * Stand-in for com.google.android.gms.common.api.Status (Google Play services). The client library is
 * served, but its host (Play services, Google accounts) is absent here. Written from this app's
 * calls only: the status code of a sign-in result (GoogleSignInResult.getStatus().getStatusCode()).
 */
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == CommonStatusCodes.SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
