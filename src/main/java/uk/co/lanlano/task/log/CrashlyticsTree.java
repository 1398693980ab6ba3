/*
 * Forwards only ERROR-priority Timber logs to Crashlytics as a non-fatal, with the priority and
 * message stored as keys; every other priority is dropped.
 */
package uk.co.lanlano.task.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        if (priority == Log.ERROR) {

            Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority);
            Crashlytics.setString(CRASHLYTICS_KEY_MESSAGE, message);

            // With no Throwable, a new Exception carrying the message is reported instead.
            if (t == null) {
                Crashlytics.logException(new Exception(message));
            } else {
                Crashlytics.logException(t);
            }

        }
    }

}
