/*
 * Stand-in for com.crashlytics.android.answers.Answers (Fabric Answers), which the registry does not
 * serve. Written from this app's calls only: getInstance() needs no initialisation and custom events
 * are written to the device log (android.util.Log) instead of being sent to an analytics host.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }
}
