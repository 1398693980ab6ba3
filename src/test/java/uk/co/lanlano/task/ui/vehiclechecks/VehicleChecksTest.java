/*
 * Tests the vehicle check under Robolectric on an h2000dp screen, tall enough that the waits for
 * child count to equal item count can be met. The first test removes the daily questions on the
 * server and confirms that home does not open the check. It then restores them and refreshes so
 * home opens VehicleChecksActivity, fills in the check and confirms the next sync posts it. The
 * second test starts the screen directly after the repository loads the questions, and it checks
 * the validation of registration, mileage and mandatory answers. enter fills the two fields, and
 * answer answers the rows in order.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VehicleChecksTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * No check saved today: the first sign-in's home screen asks for one once a sync has stored the
     * daily questions (here the office makes them daily only after the first sync); the saved check
     * reaches the server with the next sync.
     */
    @Test
    public void homeAsksForTodaysCheckAndTheSyncPostsIt() throws Exception {
        server = Device.serve(Device.EMAIL);
        // Ids of the questions with schedule 1, the ones the form posts; they are set to 0 on the
        // server before the first sync.
        List<Integer> daily = new ArrayList<>();
        for (JsonObject q : server.stored("vehicleCheckQuestions")) {
            if (q.get("schedule").getAsInt() == 1) daily.add(q.get("id").getAsInt());
        }
        for (int id : daily) server.update("vehicleCheckQuestions", id, "schedule", new JsonPrimitive(0));
        Activity home = Device.home();
        // The sync must have stored every question before the absence of the check screen means
        // anything.
        Device.waitUntil("questions synced", () -> Device.count("vehicle_checks_questions", null) == server.stored("vehicleCheckQuestions").size());
        Device.idleFor(300);
        // Drains every activity started so far; none of them may be the vehicle check.
        for (Intent i; (i = shadowOf(Device.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals("opened with no daily questions", new ComponentName(Device.app(), VehicleChecksActivity.class), i.getComponent());
        }

        // With schedule 1 restored, a refresh syncs daily questions and home opens the check.
        for (int id : daily) server.update("vehicleCheckQuestions", id, "schedule", new JsonPrimitive(1));
        shadowOf(home).clickMenuItem(R.id.refresh);
        VehicleChecksActivity check = Device.started(VehicleChecksActivity.class);

        enter(check, "AB12CDE", "45210");
        // MAX_VALUE answers every row that takes an answer.
        answer(check, Integer.MAX_VALUE);
        shadowOf(check).clickMenuItem(R.id.next);
        // Saving finishes the check and moves on to the appointments screen.
        assertTrue(check.isFinishing());
        Device.started(AppointmentsActivity.class);

        // The next refresh's sync posts the saved check.
        shadowOf(home).clickMenuItem(R.id.refresh);
        Device.waitUntil("check posted", () -> server.stored("vehicleChecks").size() == 1);
        // The server keeps the posted body, with the check under "check".
        JsonObject posted = server.stored("vehicleChecks").get(0).getAsJsonObject("check");
        assertEquals("AB12CDE", posted.get("registration").getAsString());
        assertEquals("45210", posted.get("mileage").getAsString());
        assertEquals(daily.size(), posted.getAsJsonArray("checks").size());
        for (JsonElement q : posted.getAsJsonArray("checks")) {
            JsonObject o = q.getAsJsonObject();
            // Mandatory answers must be non-empty, while optional ones may stay blank.
            if (o.get("mandatory").getAsBoolean()) assertFalse(o.get("answer").getAsString().isEmpty());
        }
        Device.waitUntil("stored as submitted", () -> Device.count("vehicle_checks_submissions", "submitted_date <> ''") == 1);
    }

    /** All three checks report at once; lower case is accepted; every mandatory answer is needed, the comment is not. */
    @Test
    public void registrationMileageAndMandatoryAnswersAreChecked() throws Exception {
        server = Device.serve(Device.EMAIL);
        // Saves a token in the form the server accepts, since no sign-in runs in this test.
        Device.component().storageManager().saveString(StorageManager.TOKEN, "stand-in." + Device.EMAIL);
        VehicleChecksRepo repo = Device.component().vehicleChecksRepo();
        repo.getFromNetwork();
        Device.waitUntil("questions", () -> !repo.getQuestions().blockingFirst().isEmpty());
        VehicleChecksActivity check = (VehicleChecksActivity) Device.start(VehicleChecksActivity.getStartIntent(Device.app()));
        RecyclerView rows = rows(check);
        // Waits until rows exist and every one of them is laid out.
        Device.waitUntil("rows", () -> rows.getChildCount() > 0 && rows.getChildCount() == rows.getAdapter().getItemCount());
        TextInputLayout registration = check.findViewById(R.id.registrationLayout);
        TextInputLayout mileage = check.findViewById(R.id.mileageLayout);

        // This registration and the empty mileage are both flagged, and the unanswered questions
        // raise a toast, all on one Next.
        enter(check, "AB12CD", "");
        shadowOf(check).clickMenuItem(R.id.next);
        assertEquals("Invalid registration", String.valueOf(registration.getError()));
        assertEquals("Invalid mileage", String.valueOf(mileage.getError()));
        assertEquals("Please respond to all questions", ShadowToast.getTextOfLatestToast());

        // Reset so the toast check below can only be met by a toast this attempt raises.
        ShadowToast.reset();
        // The lower-case registration passes and is stored upper-cased, as the payload check at
        // the end shows.
        enter(check, "ab12cde", "45210");
        // Counts the daily mandatory questions in the server's stored questions.
        int mandatory = 0;
        for (JsonObject q : server.stored("vehicleCheckQuestions")) {
            if (q.get("schedule").getAsInt() == 1 && q.get("mandatory").getAsBoolean()) mandatory++;
        }
        answer(check, mandatory - 1);  // the last mandatory one left open
        shadowOf(check).clickMenuItem(R.id.next);
        assertNull(registration.getError());
        assertNull(mileage.getError());
        assertEquals("Please respond to all questions", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        // Nothing is saved while the check is refused.
        assertEquals(0, Device.count("vehicle_checks_submissions", null));

        // Once that many rows are answered, the check saves and finishes.
        answer(check, mandatory);
        shadowOf(check).clickMenuItem(R.id.next);
        assertTrue(check.isFinishing());
        assertTrue(Device.value("SELECT payload FROM vehicle_checks_submissions").contains("\"registration\":\"AB12CDE\""));
    }

    private static RecyclerView rows(Activity check) {
        return check.findViewById(R.id.questions);
    }

    private static void enter(Activity check, String registration, String mileage) {
        ((EditText) check.findViewById(R.id.registration)).setText(registration);
        ((EditText) check.findViewById(R.id.mileage)).setText(mileage);
    }

    /** Answers the first rows that take an answer: pass on pass/fail rows, the far end of fluid and tyre bars; comments stay empty. */
    private static void answer(Activity check, int count) throws InterruptedException {
        RecyclerView rows = rows(check);
        // Only laid-out children can be clicked, so this waits until every row is laid out.
        Device.waitUntil("rows", () -> rows.getChildCount() == rows.getAdapter().getItemCount());
        int answered = 0;
        // Rows are taken in adapter order, and rows with neither control are passed over without
        // counting.
        for (int i = 0; i < rows.getChildCount() && answered < count; i++) {
            View row = rows.getChildAt(i);
            View pass = row.findViewById(R.id.pass);
            View bar = row.findViewById(R.id.rangebar);
            if (pass != null) {
                pass.performClick();
                answered++;
            } else if (bar != null) {
                // A touch one pixel inside the right edge, at mid-height, picks the far end of the
                // bar; a 300-pixel-wide bar is touched at x 299.
                float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
                // A down and then an up at the same point make a tap; both events use time 0.
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                answered++;
            }
            // Answering may rebind rows, so each step waits until the list is not laying out
            // before the next row is read.
            Device.waitUntil("row rebound", () -> !rows.isComputingLayout());
        }
    }
}
