/*
 * Checks the permissions gate. After sign-in, the home screen hands over to the permissions
 * screen, which asks for camera, storage and location and returns home once all are granted. A
 * second test shows each of the three is needed on its own. It also shows that a denied result
 * keeps the screen open with a toast, and that the screen finishes at once when all are held.
 */
package uk.co.lanlano.task.ui.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * The three permissions the checker must require; they are compared as a set, so order does
     * not matter.
     */
    private static final String[] NEEDED = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Signed in without the permissions, the home screen hands over to the permissions screen; granting all returns home. */
    @Test
    public void homeAsksForPermissionsAndGoesOnOnceAllAreGranted() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.launch().findViewById(R.id.signIn).performClick();
        Activity home = Device.started(AppointmentsActivity.class);
        Activity screen = Device.started(PermissionsActivity.class);
        // The home screen finishes as it hands over.
        assertTrue(home.isFinishing());

        screen.findViewById(R.id.next).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(new HashSet<>(Arrays.asList(NEEDED)), new HashSet<>(Arrays.asList(request.requestedPermissions)));
        Device.grantPermissions();
        // A new int array is all zeros, the value of PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertTrue(screen.isFinishing());
        assertFalse(Device.started(AppointmentsActivity.class).isFinishing());
    }

    /** Each of camera, storage and location is needed; one denied keeps the screen with a message; all held goes straight on. */
    @Test
    public void everyNeededPermissionIsChecked() throws Exception {
        PermissionsChecker checker = Device.component().permissionsChecker();
        for (String missing : NEEDED) {
            // Grants all, then denies one, so the checker must fail for each missing permission on
            // its own.
            Device.grantPermissions();
            shadowOf(Device.app()).denyPermissions(missing);
            assertFalse(missing, checker.hasAllPermissions());
        }

        PermissionsActivity screen = (PermissionsActivity) Device.start(PermissionsActivity.getStartIntent(Device.app()));
        String[] asked = checker.getPermissions();
        int[] results = new int[asked.length];
        // Only the first result is denied; the rest stay zero, that is, granted.
        results[0] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(100, asked, results);
        assertEquals("Not all permissions granted", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Device.grantPermissions();
        assertTrue(checker.hasAllPermissions());
        // With every permission held, the screen finishes as it starts and the home screen
        // follows.
        assertTrue(Device.start(PermissionsActivity.getStartIntent(Device.app())).isFinishing());
        Device.started(AppointmentsActivity.class);
    }
}
