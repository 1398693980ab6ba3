/*
 * Tests the technical updates flow under Robolectric. The first test syncs the seeded updates from
 * the server started by Device.serve and finds the single unread one. It checks the home banner's
 * count and days-left text, opens that update from the list into a PDF viewer, and accepts it so
 * the read flag is posted and stored locally. The second test starts no server: it feeds
 * TechnicalUpdatesActivity hand-built updates to check when the read dialog appears and how its
 * tick gates submit.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.TechnicalUpdate;
import uk.co.lanlano.task.network.task.model.TaskTechnicalUpdate;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TechnicalUpdatesTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Banner (unread count, days left) → list → the PDF → accept tick → the read flag reaches the server. */
    @Test
    public void bannerLeadsToReadingAnUpdateAndPostsTheReadFlag() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        // The sync counts as done once the local technical_updates table holds as many rows as the
        // server has stored.
        Device.waitUntil("updates synced", () -> Device.count("technical_updates", null) == server.stored("techUpdates").size());
        JsonObject unread = null;
        // Looks for updates that user 1 has no read record for. A second match fails the
        // assertNull, and finding none leaves unread null, which fails the next line.
        for (JsonObject t : server.stored("techUpdates")) {
            boolean read = server.stored("techUpdateReads").stream().anyMatch(r ->
                    r.get("user_id").getAsInt() == 1 && r.get("update_id").equals(t.get("id")) && r.get("read").getAsBoolean());
            if (!read) {
                assertNull("one unread update in the seed", unread);
                unread = t;
            }
        }
        int id = unread.get("id").getAsInt();
        // Whole days from today to the date part (the first ten characters) of read_by; a read_by
        // three days ahead gives 3, which the banner text must show.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(unread.get("read_by").getAsString().substring(0, 10)));

        Activity home = Device.reopen();  // the banner reads the synced updates as the home screen resumes
        View banner = home.findViewById(R.id.techUpdatesBanner);
        Device.waitUntil("banner", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals("You have 1 unread technical update which must be read in " + days + " days",
                ((TextView) home.findViewById(R.id.techUpdatesBannerText)).getText().toString());
        banner.performClick();

        TechnicalUpdatesActivity screen = Device.started(TechnicalUpdatesActivity.class);
        RecyclerView list = screen.findViewById(R.id.technicalUpdates);
        Device.waitUntil("list", () -> list.getAdapter().getItemCount() == server.stored("techUpdates").size());
        String title = unread.get("title").getAsString();
        // Only attached children are searched, so the unread row must be on screen to be clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Device.texts(list.getChildAt(i)).contains(title)) list.getChildAt(i).findViewById(R.id.techUpdateItem).performClick();
        }
        // The viewer is started for a result, so the test takes the intent Robolectric recorded
        // and answers it by hand. Its data must be the update's path and its type a PDF.
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(unread.get("path").getAsString(), viewer.intent.getDataString());
        assertEquals("application/pdf", viewer.intent.getType());
        // Returning from the viewer brings up the read dialog for an unread update; the second
        // test shows this happens on a cancelled result too.
        shadowOf(screen).receiveResult(viewer.intent, Activity.RESULT_OK, null);

        View dialog = dialogView(screen);
        ((CheckBox) dialog.findViewById(R.id.accept)).performClick();
        dialog.findViewById(R.id.submit).performClick();
        // A request's toString is method plus path, and the path carries user 1 and the update id.
        Device.waitUntil("read flag posted", () -> server.requests().stream().anyMatch(r ->
                r.toString().equals("POST /task/users/1/updates/" + id)));
        assertTrue(server.stored("techUpdateReads").stream().anyMatch(r ->
                r.get("user_id").getAsInt() == 1 && r.get("update_id").getAsInt() == id && r.get("read").getAsBoolean()));
        // The local row must end up read and with a non-empty submitted_date.
        Device.waitUntil("stored as submitted", () -> Device.count("technical_updates",
                "_id = ? AND read = 1 AND submitted_date <> ''", String.valueOf(id)) == 1);
    }

    /** Back from the viewer, only an unread update asks for acceptance, and submit stays off until it is ticked. */
    @Test
    public void onlyUnreadUpdatesAskForTheTickThatSubmitNeeds() throws Exception {
        // No server here: the screen is only handed updates built by update.
        TechnicalUpdatesActivity screen = (TechnicalUpdatesActivity) Device.start(TechnicalUpdatesActivity.getStartIntent(Device.app(), false));
        screen.showTechUpdate(update(7, true));
        // Coming back from the viewer for an already read update must not add the read_dialog
        // fragment.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Device.waitUntil("idle", () -> true);
        assertNull(screen.getFragmentManager().findFragmentByTag("read_dialog"));

        screen.showTechUpdate(update(8, false));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        View dialog = dialogView(screen);
        CheckBox accept = dialog.findViewById(R.id.accept);
        View submit = dialog.findViewById(R.id.submit);
        // Submit starts disabled and follows the tick both ways: on when ticked, off again when
        // unticked.
        assertFalse(submit.isEnabled());
        accept.performClick();
        assertTrue(submit.isEnabled());
        accept.performClick();
        assertFalse(submit.isEnabled());
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel removes the dialog fragment, but not at once, hence the wait.
        Device.waitUntil("dialog closed", () -> screen.getFragmentManager().findFragmentByTag("read_dialog") == null);
    }

    private static View dialogView(Activity screen) throws InterruptedException {
        // A one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        Fragment[] dialog = new Fragment[1];
        Device.waitUntil("read dialog", () ->
                (dialog[0] = screen.getFragmentManager().findFragmentByTag("read_dialog")) != null && dialog[0].getView() != null);
        return dialog[0].getView();
    }

    /**
     * Builds a TechnicalUpdate from the network model; a read update gets a read date, and an
     * unread one gets null.
     */
    private static TechnicalUpdate update(int id, boolean read) {
        TaskTechnicalUpdate t = new TaskTechnicalUpdate();
        t.id = id;
        t.title = "Update " + id;
        t.path = "http://127.0.0.1/files/updates/" + id + ".pdf";
        t.createdDate = "2026-01-01 09:00:00";
        t.read = read;
        t.readDate = read ? "2026-01-02 09:00:00" : null;
        return new TechnicalUpdate(t);
    }
}
