/*
 * Checks under Robolectric that launching the app opens LoginActivity and that its screen shows
 * "Sign in".
 */
package uk.co.lanlano.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity activity = Device.launch();
        assertEquals("uk.co.lanlano.task.ui.login.LoginActivity", activity.getClass().getName());
        // The collected texts are the failure message, so a failed check prints everything the
        // screen held.
        assertTrue(Device.texts(activity).toString(), Device.texts(activity).contains("Sign in"));
    }
}
