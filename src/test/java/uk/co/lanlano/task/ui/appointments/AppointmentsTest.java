/*
 * Tests the home list of appointments and the user's session under Robolectric: which appointments
 * are listed under which day divider, the user shown in the drawer, logout, the logout forced when
 * the server marks the user inactive, and the grouping the appointments repository builds from
 * database rows. The first three tests run against a StandInServer that stop() shuts down. The
 * last one uses only the database, with rows built by appointment().
 */
package uk.co.lanlano.task.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.network.fusion.WanStatus;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.login.LoginActivity;
import uk.co.lanlano.task.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Today, tomorrow and up to NUM_APPOINTMENT_DAYS ahead, each under its divider; the drawer names the user. */
    @Test
    @Config(qualifiers = "h6000dp")
    public void homeListsTheComingDaysAndTheUser() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        StorageManager storage = Device.component().storageManager();
        // NUM_APPOINTMENT_DAYS arrives with the synced configs and reads as zero until then.
        Device.waitUntil("configs", () -> storage.getInt(StorageManager.NUM_APPOINTMENT_DAYS) > 0);
        // the range is read as the list opens: the next start of the app has it
        Activity home = Device.reopen();
        int days = storage.getInt(StorageManager.NUM_APPOINTMENT_DAYS);
        List<String> dates = DateUtil.getDatesFromToday(days);
        Map<String, String> expected = new TreeMap<>();
        // The expected rows are the stored appointments of engineer 1 whose date is in range.
        // Index 0 maps to Today, 1 to Tomorrow and any later index to the friendly date; a date
        // out of range gives index -1 and is dropped.
        for (JsonObject a : server.stored("appointments")) {
            String date = a.get("date").getAsString();
            int day = dates.indexOf(date);
            if (a.get("engineer_id").getAsInt() == 1 && day >= 0) {
                expected.put(a.get("bookingReference").getAsString(),
                        day == 0 ? "Today" : day == 1 ? "Tomorrow" : DateUtil.getFriendlyDate(date));
            }
        }
        // each row shown, with the divider it is shown under
        Map<String, String> shown = new TreeMap<>();
        Device.waitUntil("every appointment", () -> {
            shown.clear();
            String divider = null;
            // Walks the screen texts in order and gives each BK reference the last divider seen
            // before it. A divider is Today, Tomorrow, or a weekday followed by a day number and a
            // month name.
            for (String t : Device.texts(home)) {
                if (t.startsWith("BK")) shown.put(t, divider);
                else if (t.matches("Today|Tomorrow|[A-Z][a-z]+day \\d+ [A-Z][a-z]+")) divider = t;
            }
            // The wait stops once at least as many rows are shown as expected; the equality check
            // below then catches any extra or misplaced row.
            return shown.size() >= expected.size();
        });
        assertEquals(expected, shown);
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Sam Taylor", ((TextView) nav.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        assertEquals(Device.EMAIL, ((TextView) nav.getHeaderView(0).findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        shadowOf(home).clickMenuItem(R.id.logout);
        Activity login = Device.started(LoginActivity.class);
        assertTrue(home.isFinishing());
        StorageManager storage = Device.component().storageManager();
        // Logout empties the token and clears the FCM registered flag.
        assertEquals("", storage.getString(StorageManager.TOKEN));
        assertFalse(storage.getBoolean(StorageManager.REGISTERED_FCM));
        assertTrue(Device.texts(login).contains("Sign in"));
        // An empty wait lets pending work run, so a login screen that would close by itself gets
        // the chance to do so first.
        Device.waitUntil("login screen idle", () -> true);
        assertFalse(login.isFinishing());
    }

    @Test
    public void syncForInactiveUserLogsOut() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        // Sets user 1 to inactive on the server, so the refresh's sync ends in a logout to the
        // login screen with the token cleared.
        server.update("users", 1, "active", new JsonPrimitive(0));
        shadowOf(home).clickMenuItem(R.id.refresh);
        Device.started(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", Device.component().storageManager().getString(StorageManager.TOKEN));
    }

    /** Incomplete past rows first under their divider, then the dated rows in range; done and later rows left out. */
    @Test
    public void repoGroupsIncompleteAndDatedAppointments() {
        Device.component().storageManager().saveInt(StorageManager.NUM_APPOINTMENT_DAYS, 3);
        // With a three-day range: Y1 and W3 are past and not completed, so they lead as incomplete
        // whatever their work state; Y5 is past but Completed and is left out; T1 and T2 come
        // under Today; D3, three days ahead, is in range, while D4 is not.
        Device.component().appointmentsDao().bulkInsert(Arrays.asList(
                appointment("Y1", -1, 1, "Booked"),
                appointment("Y5", -1, 0, "Completed"),
                appointment("W3", -2, 3, "Booked"),
                appointment("T1", 0, 0, "Booked"),
                appointment("M1", 1, 2, "Booked"),
                appointment("T2", 0, 0, "Booked"),
                appointment("D3", 3, 0, "Booked"),
                appointment("D4", 4, 0, "Booked")));
        List<String> rows = new ArrayList<>();
        for (Appointment a : Device.component().appointmentNewRepo().getFromDatabase().blockingFirst()) {
            // Turns the first emission into labels: dividers in brackets, and rows by reference
            // with a star when incomplete.
            rows.add(a.isDivider ? "[" + a.dividerTitle + "]" : a.reference + (a.isIncomplete ? "*" : ""));
        }
        assertEquals(Arrays.asList("[Incomplete]", "Y1*", "W3*", "[Today]", "T1", "T2", "[Tomorrow]", "M1",
                "[" + DateUtil.getFriendlyDate(DateUtil.getDateFromToday(3)) + "]", "D3"), rows);
    }

    /**
     * Builds a minimal scheduled exchange row; the WanStatus of empty strings gives that field a
     * value instead of null.
     */
    private static Appointment appointment(String ref, int dayOffset, int workState, String status) {
        Appointment a = new Appointment();
        a.id = "id-" + ref;
        a.reference = ref;
        a.date = DateUtil.getDateFromToday(dayOffset);
        a.workState = workState;
        a.status = status;
        a.appointmentTypeConstant = Appointment.SCHEDULED_EXCHANGE;
        a.wanStatus = new WanStatus("", "", "");
        return a;
    }
}
