/*
 * Stand-in for com.google.android.gms.common.api.OptionalPendingResult (Google Play services). The
 * client library is served, but its host (Play services, Google accounts) is absent here. Written
 * from this app's calls only: the sign-in stand-in works out its answer at once, so await() hands it
 * back without blocking.
 */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {

    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
