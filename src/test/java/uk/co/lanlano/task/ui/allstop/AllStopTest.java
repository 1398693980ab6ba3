/*
 * Checks the all-stop lock under Robolectric: push 5 opens the locked screen with its title,
 * message and issue date; reopening the app brings the lock back; the override item opens a dialog
 * whose call button starts the dialer; and push 6 finishes the screen and clears the stored lock.
 * The StandInServer is stopped after the test by stop().
 */
package uk.co.lanlano.task.ui.allstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class AllStopTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Push 5 locks the app on the all-stop screen, also on the next start; override asks the dialog; push 6 unlocks. */
    @Test
    public void pushLocksAndUnlocksTheApp() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        // A push with id 5 and these fields locks the app; the screen shows the title and message,
        // plus an "Issue date:" line built from the timestamp.
        Device.push("id", "5", "title", "All stop", "message", "Stop all gas work", "timestamp", "2024-05-01 09:30");
        Activity locked = Device.started(AllStopActivity.class);
        List<String> texts = Device.texts(locked);
        assertTrue(texts.toString(), texts.containsAll(List.of("App locked", "All stop", "Stop all gas work", "Issue date: 2024-05-01 09:30")));

        // the lock holds when the app comes to the front again
        Device.reopen();
        Activity again = Device.started(AllStopActivity.class);

        // override asks the skip dialog, whose call button dials the skip-validation contact
        shadowOf(again).clickMenuItem(R.id.override);
        // Runs the pending fragment transaction so that the override dialog can be found by its
        // tag straight away.
        again.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) again.getFragmentManager().findFragmentByTag("override");
        // The dialog's view may not exist yet, so the click is retried inside the wait until some
        // activity has been started.
        Device.waitUntil("a call", () -> {
            if (dialog.getView() != null) dialog.getView().findViewById(R.id.call).performClick();
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        Intent dial = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01632 960002", dial.getDataString());

        // Push 6 carries no other fields; it finishes the locked screen and resets lock_app to
        // false and lock_title to an empty string in storage.
        Device.push("id", "6");
        assertTrue(again.isFinishing());
        StorageManager storage = Device.component().storageManager();
        assertFalse(storage.getBoolean("lock_app"));
        assertEquals("", storage.getString("lock_title"));
    }
}
