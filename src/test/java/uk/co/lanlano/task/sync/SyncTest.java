/*
 * Drives the app's global sync end to end under Robolectric against a StandInServer, then checks
 * the requests it sends and the rows it stores. Most tests begin with home(), which starts the
 * server, signs in through Device.home() and waits until the login's sync has posted four user
 * info values and one FCM registration. sent() counts recorded requests by their exact string
 * form. Each test keeps its server in the server field so that stop() can shut it down after the
 * test, even when the test fails part way.
 */
package uk.co.lanlano.task.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.event.UserInactiveEvent;
import uk.co.lanlano.task.services.GlobalSyncService;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** One request of each step of SyncManager.syncAll, user check first and device info last. */
    private static final List<String> STEPS = Arrays.asList("GET /task/users/1", "GET /task/configs?limit=-1",
            "POST /fusion/services/rpc/1.0/task/getAppointmentsForDateAndEngineer/", "GET /task/questions?version=21",
            "GET /task/users/1/updates", "GET /task/documents?include=category&page=1", "GET /task/vehiclechecks",
            "GET /stock/byboxorders?user_id=1&limit=5", "GET /stock/stocks?include=item,contract&item_type_id=1",
            "GET /stock/items?limit=200&can_order=1&include=contracts&page=1",
            "GET /task/users?active=1&limit=100&role_id=13&page=1", "GET /task/user/rota?limit=-1&user_id=1",
            "GET /stock/users/1?include=contracts", "POST /task/users/1/info");

    /**
     * Set by home() or directly by a test; it stays null if a test fails before serving, which is
     * why stop() checks it.
     */
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void refreshSyncsEveryStepIntoItsTable() throws Exception {
        Activity home = home();
        // Only requests recorded after this count are checked, so the requests of the login's own
        // sync cannot satisfy the wait for the refresh.
        int before = server.requests().size();
        shadowOf(home).clickMenuItem(R.id.refresh);
        assertEquals("Sync data started...", ShadowToast.getTextOfLatestToast());
        Device.waitUntil("every step", () -> {
            List<String> sent = new ArrayList<>();
            // Each step matches by prefix, so a longer query still counts; the order of the steps
            // is not checked, only that each one appears.
            server.requests().subList(before, server.requests().size()).forEach(r -> sent.add(r.toString()));
            return STEPS.stream().allMatch(step -> sent.stream().anyMatch(s -> s.startsWith(step)));
        });
        // Each table gets its own wait, so a failure names the table that stayed empty.
        for (String table : new String[]{"appointments", "form_questions", "technical_updates", "vehicle_checks_questions",
                "stock_orders", "stock", "stock_items", "item_contracts", "users", "rota", "user_contracts", "configs"}) {
            Device.waitUntil(table, () -> Device.count(table, null) > 0);
        }
        // the questions carry no age, so clearing old rows keeps them
        Device.component().questionsDao().deleteOld();
        assertTrue(Device.count("form_questions", null) > 0);
        // every page of documents stays, not only the last one
        int documents = server.stored("documents").size();
        Device.waitUntil("documents", () -> Device.count("documents", null) == documents);
    }

    @Test
    public void globalSyncJobRunsTheSync() throws Exception {
        home();
        // The test expects the job scheduled under id 3 to be the periodic GlobalSyncService; if
        // no job has that id, getPendingJob gives null and the next line throws.
        JobInfo job = Device.app().getSystemService(JobScheduler.class).getPendingJob(3);
        assertEquals(GlobalSyncService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        // The service is created from the class name the job holds, so it is the one the scheduler
        // would start; onStartJob is given null parameters.
        JobService service = Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class));
        service.onStartJob(null);
        // The login sync posted four info values and a second full sync posts four more, so eight
        // shows that the job ran a whole sync; two configs requests then show that it ran exactly
        // once more.
        Device.waitUntil("second sync", () -> sent("POST /task/users/1/info") == 8);
        assertEquals(2, sent("GET /task/configs?limit=-1"));
    }

    @Test
    public void homeRegistersTheDevice() throws Exception {
        home();
        // home() has already waited for one registration; its user id and token must match
        // signed-in user 1 and the current Firebase token.
        List<JsonObject> registrations = server.stored("fcmRegistrations");
        assertEquals(1, registrations.size());
        assertEquals(1, registrations.get(0).get("user_id").getAsInt());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registrations.get(0).get("fcm").getAsString());
        // The stored flag can lag behind the request the server saw, so it is waited for rather
        // than asserted at once.
        Device.waitUntil("registered", () -> Device.component().storageManager().getBoolean(StorageManager.REGISTERED_FCM));
    }

    @Test
    public void syncPostsUserAndDeviceInfo() throws Exception {
        home();
        // Collects user 1's key/value pairs; if a key is stored twice, the later value replaces
        // the earlier one in the map.
        Map<String, String> info = new HashMap<>();
        for (JsonObject i : server.stored("userInfo")) {
            if (i.get("user_id").getAsInt() == 1) info.put(i.get("key").getAsString(), i.get("value").getAsString());
        }
        assertEquals(Device.app().getPackageManager().getPackageInfo(Device.app().getPackageName(), 0).versionName,
                info.get("app_version"));
        // last_sync must be a two-digit day and month, a four-digit year, a time with seconds, and
        // then any text in brackets.
        assertTrue(info.get("last_sync"), info.get("last_sync").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d \\(.+\\)"));
        // device_info must end with the SDK suffix, 35 being the API level this test expects to
        // run on.
        assertTrue(info.get("device_info"), info.get("device_info").endsWith(" - SDK 35"));
        assertTrue(info.get("network_info"), info.get("network_info").startsWith("Restrict background data - "));
    }

    @Test
    public void syncIsLoggedAsAnAppEvent() throws Exception {
        home();
        // There must be exactly one SYNC event whose message starts with "Global Sync started - "
        // and whose timestamp falls on today; each underscore in the LIKE pattern matches a single
        // character of the time.
        assertEquals(1, Device.count("app_events", "tag = ? AND message LIKE ? AND timestamp LIKE ?",
                "SYNC", "Global Sync started - %", uk.co.lanlano.task.util.DateUtil.getDateNow("yyyy-MM-dd") + " __:__:__"));
        // ordinary log lines are not stored
        assertEquals(1, Device.count("app_events", null));
    }

    /** A user the server no longer knows (404) or has made inactive (403) ends the sync with UserInactiveEvent. */
    @Test
    public void syncForUnknownOrInactiveUserPostsUserInactive() throws Exception {
        // Serving without home() means no login sync runs, so only the syncAll calls below reach
        // the server.
        server = Device.serve(Device.EMAIL);
        StorageManager storage = Device.component().storageManager();
        // Saving a token directly lets the sync authenticate without going through the login
        // screen.
        storage.saveString(StorageManager.TOKEN, "stand-in." + Device.EMAIL);
        List<UserInactiveEvent> events = new ArrayList<>();
        // This anonymous subscriber records each UserInactiveEvent posted on the bus; it is never
        // unregistered, so it lives for the rest of the test.
        Device.component().bus().register(new Object() {
            @Subscribe
            public void on(UserInactiveEvent event) {
                events.add(event);
            }
        });
        SyncManager sync = Device.component().syncManager();
        // Ids 3 and 99 are the two failing users; each must add exactly one event, counted from
        // the size before that call.
        for (int id : new int[]{3, 99}) {
            storage.saveInt(StorageManager.TASK_USER_ID, id);
            int n = events.size();
            sync.syncAll();
            Device.waitUntil("inactive user " + id, () -> events.size() == n + 1);
        }
        // User 1 is valid, so its sync goes on to the configs step, and the count staying at 2
        // shows that a valid user posts no event.
        storage.saveInt(StorageManager.TASK_USER_ID, 1);
        sync.syncAll();
        Device.waitUntil("configs", () -> sent("GET /task/configs?limit=-1") == 1);
        assertEquals(2, events.size());
    }

    /** Signs in and waits until the login's sync has posted its four user info values. */
    private Activity home() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity home = Device.home();
        // The FCM registration is a separate request, so it is awaited as well; tests that read
        // the registrations then don't race it.
        Device.waitUntil("sync done", () -> sent("POST /task/users/1/info") == 4
                && server.stored("fcmRegistrations").size() == 1);
        return home;
    }

    /**
     * Unlike the prefix match used for STEPS, this needs the whole request string, query included,
     * to be equal.
     */
    private int sent(String request) {
        return (int) server.requests().stream().filter(r -> r.toString().equals(request)).count();
    }
}
