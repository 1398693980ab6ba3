package uk.co.lanlano.task.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.standin.StandInServer;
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
        System.out.println(Device.texts(home));
        System.out.println(server.requests());
    }
}
