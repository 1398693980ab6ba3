package uk.co.lanlano.task.ui.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The last sync, the installed version, and the update button once a newer VERSION is published. */
    @Test
    public void aboutShowsLastSyncVersionAndUpdateButton() throws Exception {
        server = Device.serve(Device.EMAIL);
        // 1.1.0 is newer than the installed 1.0.0 asserted below, which is what makes the update
        // button appear.
        server.setConfig("VERSION", "1.1.0");
        Activity home = Device.home();
        // Both the VERSION row and a SYNC event must be stored before About opens; otherwise it
        // could read an older config or no last-sync time.
        Device.waitUntil("synced", () -> Device.count("configs", "key = ? AND value = ?", "VERSION", "1.1.0") == 1
                && Device.count("app_events", "tag = ?", "SYNC") > 0);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about, 0);

        Activity about = Device.started(AboutActivity.class);
        // The expected text is built from the newest SYNC event, since DESC with LIMIT 1 takes the
        // latest timestamp.
        String lastSync = "Last sync: " + Device.value("SELECT timestamp FROM app_events WHERE tag = ? ORDER BY timestamp DESC LIMIT 1", "SYNC");
        TextView lastSyncView = about.findViewById(R.id.lastSync);
        Device.waitUntil("last sync", () -> lastSync.contentEquals(lastSyncView.getText()));
        String installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("1.0.0", installed);
        assertEquals("version " + installed, ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        View update = about.findViewById(R.id.updateApp);
        // The button's visibility is set after the screen reads the config, so the test waits for
        // it rather than asserting at once.
        Device.waitUntil("update button", () -> update.getVisibility() == View.VISIBLE);
        update.performClick();
        Intent store = Device.startedIntent("store", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=uk.co.lanlano.task", store.getDataString());
    }
}
