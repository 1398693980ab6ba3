/*
 * Stand-in for com.google.android.gms.common.api.CommonStatusCodes (Google Play services). The
 * client library is served, but its host (Play services, Google accounts) is absent here. Holds the
 * status codes that this app compares against and that the sign-in stand-in answers with.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int SUCCESS = 0;
    /** Silent sign-in cannot go on: the user has to pick an account (interactive sign-in). */
    public static final int SIGN_IN_REQUIRED = 4;
    /** The user left the interactive sign-in without picking an account. */
    public static final int CANCELED = 16;

    protected CommonStatusCodes() {
    }
}
