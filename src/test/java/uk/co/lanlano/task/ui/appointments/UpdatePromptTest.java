/*
 * Checks the app-update prompts driven by synced config values, with 1.0.0 installed. With a newer
 * VERSION, the banner and a dialog that can be put off both open the store. Once
 * DIALOG_BLOCK_WARNING_VERSION is raised, the dialog is forced and has no later button. A second
 * test shows BANNER_WARNING_VERSION alone deciding the banner. Each change is set on the
 * StandInServer, fetched by the refresh menu item, and waited for in the configs table before the
 * home screen is reopened.
 */
package uk.co.lanlano.task.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * The store link that the banner and the update button are both expected to open.
     */
    private static final String STORE = "market://details?id=uk.co.lanlano.task";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Installed 1.0.0: a newer VERSION shows the banner and a dialog that may be put off; below the block version it is forced. */
    @Test
    public void newerVersionShowsBannerAndDialogForcedWhenConfigSaysSo() throws Exception {
        server = Device.serve(Device.EMAIL);
        server.setConfig("VERSION", "1.1.0");
        server.setConfig("DIALOG_WARNING_VERSION", "1.1.0");
        Device.home();
        // The reopen must follow the sync, so the test waits until the dialog threshold is stored.
        Device.waitUntil("configs synced", () -> Device.count("configs", "key = ? AND value = ?", "DIALOG_WARNING_VERSION", "1.1.0") == 1);

        Activity home = Device.reopen();  // the checks run as the home screen resumes
        View banner = home.findViewById(R.id.updateBanner);
        Device.waitUntil("banner", () -> banner.getVisibility() == View.VISIBLE);
        UpdateDialog dialog = dialog(home);
        assertEquals("Version 1.1.0 of the app is available. Please update.", message(dialog));
        assertTrue(dialog.isCancelable());
        dialog.getView().findViewById(R.id.later).performClick();
        // Pressing later removes the dialog fragment, not just hides it.
        Device.waitUntil("dialog put off", () -> !dialog.isAdded());
        banner.performClick();
        assertEquals(STORE, Device.startedIntent("store", i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());

        server.setConfig("DIALOG_BLOCK_WARNING_VERSION", "1.1.0");
        // Refresh fetches the configs again; without it the new block value would stay on the
        // server only.
        shadowOf(home).clickMenuItem(R.id.refresh);
        Device.waitUntil("block synced", () -> Device.count("configs", "key = ? AND value = ?", "DIALOG_BLOCK_WARNING_VERSION", "1.1.0") == 1);
        Activity again = Device.reopen();
        UpdateDialog forced = dialog(again);
        assertTrue(message(forced).contains("no longer supported"));
        assertEquals(View.GONE, forced.getView().findViewById(R.id.later).getVisibility());
        assertFalse(forced.isCancelable());
        forced.getView().findViewById(R.id.updateApp).performClick();
        Intent store = Device.startedIntent("store", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(STORE, store.getDataString());
    }

    /** The seed's BANNER_WARNING_VERSION is the installed 1.0.0: a newer VERSION shows no banner until the threshold is above it. */
    @Test
    public void bannerWarningVersionDecidesTheBanner() throws Exception {
        server = Device.serve(Device.EMAIL);
        server.setConfig("VERSION", "1.1.0");
        Device.home();
        Device.waitUntil("configs synced", () -> Device.count("configs", "key = ? AND value = ?", "VERSION", "1.1.0") == 1);
        Activity home = Device.reopen();
        // The banner is expected to stay hidden, which a wait cannot show, so the test idles a
        // fixed 500 ms to let the resume checks run before asserting.
        Device.idleFor(500);
        assertEquals(View.GONE, home.findViewById(R.id.updateBanner).getVisibility());

        server.setConfig("BANNER_WARNING_VERSION", "1.1.0");
        shadowOf(home).clickMenuItem(R.id.refresh);
        Device.waitUntil("threshold synced", () -> Device.count("configs", "key = ? AND value = ?", "BANNER_WARNING_VERSION", "1.1.0") == 1);
        View banner = Device.reopen().findViewById(R.id.updateBanner);
        Device.waitUntil("banner", () -> banner.getVisibility() == View.VISIBLE);
    }

    /**
     * Polls the platform fragment manager until an UpdateDialog with a created view exists. The
     * one-element array carries the match out of the lambda, and if several match, the last one
     * listed is returned.
     */
    private static UpdateDialog dialog(Activity home) throws InterruptedException {
        UpdateDialog[] found = new UpdateDialog[1];
        Device.waitUntil("update dialog", () -> {
            for (Fragment f : home.getFragmentManager().getFragments()) {
                if (f instanceof UpdateDialog && f.getView() != null) found[0] = (UpdateDialog) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the dialog's message text; the dialog's view must already exist, which dialog()
     * ensures.
     */
    private static String message(UpdateDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString();
    }
}
