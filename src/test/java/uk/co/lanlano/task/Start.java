package uk.co.lanlano.task;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.standin.StandInServer;

/**
 * The start example (see README): Robolectric plays the device. It starts the stand-in server,
 * points the app's hosts setting at it, puts a Google account on the device as its owner would,
 * then starts the launcher activity named in the manifest and prints what the screen shows.
 * Not a test: surefire runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = Device.serve(Device.EMAIL);
        try {
            Activity activity = Device.launch();
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : Device.texts(activity)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
