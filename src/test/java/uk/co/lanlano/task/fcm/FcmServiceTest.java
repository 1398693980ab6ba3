/*
 * Tests how FcmService reacts to push messages, which are sent with Device.push as key and value
 * pairs. Push id 1 uploads a database dump, 3 starts a sync, 4 fetches updates and notifies, and 8
 * fetches stock and notifies. Ids 13 to 15 and 7 post S2 notifications, and the
 * S2_SR_CALLBACKS_ENABLED setting decides which of them do. Id 9 and a push with no id change
 * nothing. Effects are read from the requests the StandInServer records and from Robolectric's
 * shadow NotificationManager. Each test starts its own server, and the @After method stops it.
 */
package uk.co.lanlano.task.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    private StandInServer server;

    @After
    public void stop() {
        // The field stays null if the test failed before Device.serve returned.
        if (server != null) server.stop();
    }

    /** Push 1 sends a copy of the app's database to the uploads bucket as databases/<user>_<millis>, then drops the copy. */
    @Test
    public void databaseDumpGoesToS3() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        Device.push("id", "1");
        // The upload runs off the test thread, so the test polls until exactly one PUT has been
        // recorded.
        Device.waitUntil("the dump", () -> uploads().size() == 1);
        String path = uploads().get(0);
        // The file name is the user id 1, an underscore and a run of digits.
        assertTrue(path, path.matches("/example-uploads-bucket/databases/1_\\d+"));
        // Removing the "/example-uploads-bucket/" prefix leaves the object key under which the
        // server stored the body.
        byte[] dump = server.s3Object("example-uploads-bucket", path.substring("/example-uploads-bucket/".length()));
        // A SQLite database file starts with the 15-byte header "SQLite format 3", so this proves
        // a real database was sent.
        assertEquals("SQLite format 3", new String(dump, 0, 15, StandardCharsets.US_ASCII));
        // The copy can still exist when the PUT is recorded, so the test polls until it has been
        // removed.
        Device.waitUntil("copy removed", () -> !new File(Device.app().getFilesDir(), "temp_database").exists());
    }

    /** Which push id does what: sync, notifications by id, the S2 notifications by the callbacks setting, unknown ids nothing. */
    @Test
    public void eachPushIdDoesItsJob() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        // Baselines are taken after Device.home, which may already have sent these requests. Each
        // wait below compares against them. The "?" prefix matches the stock request whatever its
        // query.
        int syncs = sent("POST /task/users/1/info"), updates = sent("GET /task/users/1/updates"), stock = sent("GET /stock/stocks?");

        Device.push("id", "3");
        Device.waitUntil("a whole sync", () -> sent("POST /task/users/1/info") > syncs);
        Device.push("id", "4", "data", "New meter seals");
        // This waits for at least two new update fetches past the baseline, not just one.
        Device.waitUntil("updates fetched", () -> sent("GET /task/users/1/updates") > updates + 1);
        assertNotification(FcmService.TECH_UPDATE_NOTIFICATION, "Task - New Technical Update", "New meter seals");
        Device.push("id", "8");
        Device.waitUntil("stock fetched", () -> sent("GET /stock/stocks?") > stock + 1);
        assertNotification(FcmService.STOCK_TRANSFER_NOTIFICATION, "Task - Stock transfer", "You have received a stock transfer");

        // S2 callbacks on (as configured): ids 13 to 15 notify, the titles of id 7 do not
        Device.push("id", "14");
        // All S2 notifications share the SMETS2_NOTIFICATION id, so each one replaces the last.
        // They are checked right after the push with no wait.
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Commissioning failed", "");
        Device.push("id", "13");
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Commissioning completed", "");
        Device.push("id", "15");
        String whitelisted = "The device has been whitelisted, you can now join to HAN";
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Device whitelisted", whitelisted);
        // (the appointment is not under way, so it has no S2 job to reload either)
        Device.push("id", "7", "title", "Orchestration Complete", "message", "5e0a1c00-0000-4000-8000-000000000010");
        // With callbacks on, id 7 leaves the earlier "Device whitelisted" notification in place.
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Device whitelisted", whitelisted);
        // callbacks off: the other way round
        Device.component().storageManager().saveBoolean("S2_SR_CALLBACKS_ENABLED", false);
        Device.push("id", "14");
        // With callbacks off, id 14 posts nothing, so the last notification is unchanged.
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Device whitelisted", whitelisted);
        Device.push("id", "7", "title", "There has been a technical issue", "message", "none");
        // Now id 7 notifies with the title "Commissioning failed", and the push's title becomes
        // the text.
        assertNotification(FcmService.SMETS2_NOTIFICATION, "Commissioning failed", "There has been a technical issue");

        // The loop idles in 500 ms steps until the request count stops changing. This way the
        // count taken here is not raised later by earlier pushes.
        int requests = -1;  // first let the requests of the earlier pushes (e.g. the rest of the sync) finish
        while (requests != server.requests().size()) {
            requests = server.requests().size();
            Device.idleFor(500);
        }
        NotificationManager manager = Device.app().getSystemService(NotificationManager.class);
        // The number of notifications shown before the two pushes that should do nothing.
        int shown = shadowOf(manager).size();
        Device.push("id", "9");
        Device.push("title", "no id");
        Device.waitUntil("idle", () -> true);
        assertEquals(shown, shadowOf(manager).size());
        // No request was sent for id 9 or for the push without an id.
        assertEquals(requests, server.requests().size());
        // No S2 job was fetched at any point in this test.
        assertEquals(0, sent("GET /s2/jobs"));
    }

    /**
     * Every PUT the server recorded counts as an upload.
     */
    private List<String> uploads() {
        return server.requests().stream().filter(r -> r.method.equals("PUT")).map(r -> r.path).collect(Collectors.toList());
    }

    /**
     * A request matches when its toString starts with the given text, as in "GET
     * /task/users/1/updates".
     */
    private int sent(String request) {
        return (int) server.requests().stream().filter(r -> r.toString().startsWith(request)).count();
    }

    /**
     * The notification with this id must exist. A missing text is read as "", and String.valueOf
     * turns the CharSequence into a String so it can be compared.
     */
    private static void assertNotification(int id, String title, String text) {
        Notification n = shadowOf(Device.app().getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT, "")));
    }
}
