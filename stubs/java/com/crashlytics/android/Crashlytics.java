/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), which the registry does not
 * serve. Written from this app's calls only: custom keys, the user id and non-fatal exceptions are
 * written to the device log (android.util.Log) instead of being sent to a crash-reporting host.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void setInt(String key, int value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }
}
