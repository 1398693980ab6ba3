/*
 * Signs in against the StandInServer and checks both outcomes. A known email reaches the home
 * screen with the user's token, id, name and email stored. An unknown one stays on the login
 * screen with an error and no token.
 */
package uk.co.lanlano.task.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void signInOpensHomeScreen() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        assertTrue(home instanceof AppointmentsActivity);
        // The user lookup must have been requested with the email URL-encoded, the at sign as %40.
        assertTrue(server.requests().stream().anyMatch(r ->
                r.toString().equals("GET /task/users?email=engineer%40example.com")));
        StorageManager storage = Device.component().storageManager();
        // The stored token is the fixed prefix followed by the signed-in email.
        assertEquals("stand-in." + Device.EMAIL, storage.getString(StorageManager.TOKEN));
        assertEquals(1, storage.getInt(StorageManager.TASK_USER_ID));
        assertEquals("Sam Taylor", storage.getString(StorageManager.TASK_USER_NAME));
        assertEquals(Device.EMAIL, storage.getString(StorageManager.TASK_USER_EMAIL));
    }

    @Test
    public void unknownEmailKeepsLoginScreen() throws Exception {
        server = Device.serve("stranger@example.com");
        Activity login = Device.launch();
        login.findViewById(R.id.signIn).performClick();
        TextView status = login.findViewById(R.id.status);
        // Waits for any text other than the authenticating one, then checks that it is the
        // inactive-account message.
        Device.waitUntil("status", () -> !status.getText().toString().equals(LoginPresenter.AUTHENTICATING));
        assertEquals("Task account not active", status.getText().toString());
        assertFalse(login.isFinishing());
        // No activity was started, so sign-in did not go on.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The token still reads back as an empty string.
        assertEquals("", Device.component().storageManager().getString(StorageManager.TOKEN));
    }
}
