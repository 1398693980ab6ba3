package uk.co.lanlano.task.ui.rota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RotaTest {

    private StandInServer server;

    @After
    public void stop() {
        // The server is still null when Device.serve throws before the assignment, so it is only
        // stopped when it was started.
        if (server != null) server.stop();
    }

    /** Shown in the drawer once SHOW_ROTA_MENU is synced; lists the synced days from today; refresh fetches the office's changes, a day's first two shifts. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void drawerShowsTheRotaAndRefreshFetchesChanges() throws Exception {
        // The h3000dp qualifier makes the screen tall enough that the RecyclerView lays out the
        // override's row, so getChildAt(index) below finds a view.
        server = Device.serve(Device.EMAIL);
        Device.home();
        // Until at least one rota row is stored, SHOW_ROTA_MENU and the rota are not yet synced,
        // and the reopened drawer would not show the item.
        Device.waitUntil("rota synced", () -> Device.count("rota", null) > 0);
        Activity home = Device.reopen();  // the drawer reads SHOW_ROTA_MENU as the home screen opens
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.rota).isVisible());
        menu.performIdentifierAction(R.id.rota, 0);

        Activity rota = Device.started(RotaActivity.class);
        RecyclerView list = rota.findViewById(R.id.rota);
        // The list holds one row per stored day, so the adapter is ready only once its count
        // equals the table's row count.
        Device.waitUntil("every stored day", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == Device.count("rota", null));
        LocalDate today = LocalDate.now();
        JsonObject override = null;  // the user's first day that differs from the weekly pattern
        // Dates are yyyy-MM-dd strings, so a string comparison orders them the same as the dates;
        // this keeps the earliest override belonging to user 1.
        for (JsonObject o : server.stored("rotaOverrides")) {
            if (o.get("user_id").getAsInt() == 1 && (override == null || o.get("date").getAsString().compareTo(override.get("date").getAsString()) < 0)) override = o;
        }
        // The list starts at today, so an override three days ahead sits at row 3.
        int index = (int) ChronoUnit.DAYS.between(today, LocalDate.parse(override.get("date").getAsString()));
        int typeId = override.getAsJsonArray("entries").get(0).getAsJsonObject().get("schedule_type_id").getAsInt();
        String name = server.stored("scheduleTypes").stream().filter(t -> t.get("id").getAsInt() == typeId)
                .findFirst().get().get("name").getAsString();
        // The second text of the first row is today's day of month padded to two digits, so the
        // 5th reads "05".
        assertEquals(String.format("%02d", today.getDayOfMonth()), Device.texts(list.getChildAt(0)).get(1));
        // The fourth text of a day's row is the name of its first shift's schedule type.
        assertEquals(name, Device.texts(list.getChildAt(index)).get(3));

        // Rota GETs counted before the refresh, so the final assertion sees only the refresh's own
        // fetch.
        int gets = rotaGets();
        server.update("scheduleTypes", typeId, "name", new JsonPrimitive(name + " (renamed)"));
        JsonArray entries = override.getAsJsonArray("entries");  // a third shift that day: the first two still show
        entries.add(entries.get(0).deepCopy());
        server.update("rotaOverrides", "date", override.get("date").getAsString(), "entries", entries);
        // The new name appears only after the refresh has fetched the changed type and override
        // and the list has rebound.
        shadowOf(rota).clickMenuItem(R.id.refresh);
        Device.waitUntil("refreshed", () -> list.getChildCount() > index
                && Device.texts(list.getChildAt(index)).contains(name + " (renamed)"));
        // Exactly one new rota GET for user 1 from today means the refresh made one fetch.
        assertEquals(gets + 1, rotaGets());
    }

    /**
     * Counts the server's requests to /task/user/rota whose query holds user_id=1 and from_date
     * set to today; LocalDate prints as yyyy-MM-dd, the form the query is matched against.
     */
    private int rotaGets() {
        List<StandInServer.Request> requests = server.requests();
        return (int) requests.stream().filter(r -> r.path.equals("/task/user/rota")
                && r.query.contains("user_id=1&from_date=" + LocalDate.now())).count();
    }
}
