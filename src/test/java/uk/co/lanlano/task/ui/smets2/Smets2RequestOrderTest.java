package uk.co.lanlano.task.ui.smets2;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.database.DbHelper;
import uk.co.lanlano.task.database.model.Smets2Log;
import uk.co.lanlano.task.database.model.Smets2Request;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;

/** A SMETS2 request may go only when none is under way and every request before it has completed. */
@RunWith(RobolectricTestRunner.class)
public class Smets2RequestOrderTest {

    /**
     * Appointment id of BK100011, shared with the server's stored appointments and jobs.
     */
    private static final String A1 = "5e0a1c00-0000-4000-8000-000000000011";
    private static final String ORDER = "Incorrect request order";
    private static final String BUSY = "A request is in progress";

    private StandInServer server;

    /** The engineer is signed in and has the SMETS2 gas exchange BK100011 on the device. */
    @Before
    public void signedIn() throws Exception {
        server = Device.serve(Device.EMAIL);
        AppComponent app = Device.component();
        // A saved token is needed for the presenter's calls to be made as the signed-in engineer.
        app.storageManager().saveString(StorageManager.TOKEN, "stand-in." + Device.EMAIL);
        for (JsonObject a : server.stored("appointments")) {
            // Only this job's appointment is stored, so the presenter finds the appointment its
            // requests belong to.
            if (a.get("uuid").getAsString().equals(A1)) app.appointmentsDao().insert(app.gson().fromJson(a, Appointment.class));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What the dialog says when the request of that type is sent, the requests standing at type:status in order. */
    private String send(int type, int... typeStatus) throws Exception {
        AppComponent app = Device.component();
        // The database file is written directly, so each row can be given any status;
        // try-with-resources closes it before the presenter reads.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath(DbHelper.DATABASE_TASK_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE)) {
            // The table is emptied so each call sees only the requests listed for it.
            db.delete("smets2_requests", null, null);
            // typeStatus is read in pairs: (7, 100, 2, 100) makes R0 of type 7 with status 100 and
            // sequence 0, then R2 of type 2 with status 100 and sequence 2, so sequence keeps the
            // listed order.
            for (int i = 0; i < typeStatus.length; i += 2) {
                ContentValues row = new ContentValues();
                row.put("id", "R" + i);
                row.put("appointment_id", A1);
                row.put("request_type", typeStatus[i]);
                row.put("request_name", "request " + typeStatus[i]);
                row.put("status", typeStatus[i + 1]);
                row.put("sequence", i);
                db.insertOrThrow("smets2_requests", null, row);
            }
        }
        List<String> messages = new ArrayList<>();
        // The stub view ignores everything except messages, the only output these tests check.
        Smets2Presenter presenter = new Smets2Presenter(new Smets2View() {
            public void displayMessage(String message) { messages.add(message); }
            public void showLogs(List<Smets2Log> logs) { }
            public void showRequests(List<Smets2Request> requests) { }
            public void setLastSync(String timeAgo) { }
            public void setProgressVisibility(boolean visible) { }
        }, A1, app.smets2Repo(), app.smets2RequestRepo(), app.storageManager(), app.appointmentNewRepo(), app.connectivityManager());
        presenter.start();
        presenter.sendRequest(type);
        // Sending is asynchronous, so the test waits for the first message before reading it.
        Device.waitUntil("answer", () -> !messages.isEmpty());
        // A send the presenter reports as sent must also have reached the server with the
        // requested type.
        if (messages.get(0).equals("Request Sent")) {
            JsonObject posted = server.stored("s2Jobs").stream().filter(j -> j.get("appointment_id").getAsString().equals(A1))
                    .findFirst().get().getAsJsonObject("last_post");
            assertEquals(type, posted.get("smets_request").getAsInt());
        }
        return messages.get(0);
    }

    @Test
    public void requestsGoInTheirOrder() throws Exception {
        // Type 2 is refused while the type 7 before it is at 100 or 0. Type 7, first in line,
        // goes. Type 2 goes once 7 is at 3. Type 8 is refused while the type 2 before it is still
        // at 100.
        assertEquals(ORDER, send(2, 7, 100, 2, 100));
        assertEquals(ORDER, send(2, 7, 0, 2, 100));
        assertEquals("Request Sent", send(7, 7, 100, 2, 100));
        assertEquals("Request Sent", send(2, 7, 3, 2, 100, 8, 100));
        assertEquals(ORDER, send(8, 7, 3, 2, 100, 8, 100));
    }

    @Test
    public void nothingGoesWhileARequestIsUnderWayOrFailed() throws Exception {
        // An earlier request at 1 or 4 blocks any send, and so does a later row at 2 even when the
        // first is at 3.
        assertEquals(BUSY, send(2, 7, 1, 2, 100));
        assertEquals(BUSY, send(2, 7, 3, 2, 2));
        assertEquals(BUSY, send(2, 7, 4, 2, 100));
    }
}
