package uk.co.lanlano.task.ui.smets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.workflow.Visit;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;

@RunWith(RobolectricTestRunner.class)
public class Smets2CommsTest {

    /**
     * Appointment id of BK100011, used to match the server's logged requests and its stored jobs.
     */
    static final String BK100011 = "5e0a1c00-0000-4000-8000-000000000011";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** To the workflow of the SMETS2 gas exchange, telling the SMETS2 dialog that a SMETS2 meter is there to decommission. */
    static FragmentActivity s2Workflow() throws Exception {
        Device.home();
        FragmentActivity risk = (FragmentActivity) Visit.toRiskAssessment(Device.reopen(), "BK100011");
        shadowOf(risk).clickMenuItem(R.id.next);
        View config = dialog(risk, "smets_2_dialog");
        // The SMETS2 dialog's four answers are set before Save: meter in place Yes, decommission
        // Yes, replace comms No, type 2 device No.
        for (int id : new int[]{R.id.smets2InPlaceYes, R.id.decomYes, R.id.replaceCommsNo, R.id.type2DeviceNo, R.id.save}) {
            config.findViewById(id).performClick();
        }
        return (FragmentActivity) Device.started(WorkFlowActivity.class);
    }

    static View dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // A fragment's view is created after the fragment is added, so both the fragment and its
        // view are awaited.
        Device.waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static List<String> texts(RecyclerView list) {
        // Under Robolectric a RecyclerView has no child rows until it is measured and laid out, so
        // an exact 1080x1920 pass binds the visible rows before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Device.texts(list);
    }

    static void send(RecyclerView requests, int row) {
        // Laying out first binds the row; findViewHolderForAdapterPosition returns null for a row
        // that is not bound.
        texts(requests);
        requests.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.send).performClick();
    }

    /** Requests ready to send go to the S2 server in their order only, one at a time; its logs and statuses are shown. */
    @Test
    public void requestsAreSentInOrderAndLogsShown() throws Exception {
        server = Device.serve(Device.EMAIL);
        server.setConfig("SEND_SMETS2_REQUEST", "false"); // the S2 server then keeps a request waiting
        FragmentActivity workflow = s2Workflow();
        // what the decommission (7) and then the gas install (2) need
        Visit.choose(workflow, "gas_removed_work_type", "Exchange");
        Visit.select(workflow, "gas_removed_work_type", "Faulty meter");
        Visit.type(workflow, "gas_removed_read_1", "1234");
        Visit.select(workflow, "gas_removed_meter_condition", "Good");
        Visit.type(workflow, "gas_removed_guid", "00-1C-B7-2B-00-00-99-01");
        Visit.type(workflow, "comms_hub_guid", "00-1B-C5-0A-00-00-99-01");
        Visit.type(workflow, "gas_new_gpf_guid", "00-1B-C5-0A-00-00-99-02");
        Visit.type(workflow, "gas_new_serial", "24G0000202");
        Visit.type(workflow, "gas_new_read_1", "0");
        Visit.select(workflow, "gas_removed_meter_type", "Credit");
        Visit.type(workflow, "gas_removed_balance", "5.20");
        Visit.choose(workflow, "gas_removed_balance_positive_negative", "Positive");
        Visit.choose(workflow, "comms_antenna_fitted", "No");
        Visit.select(workflow, "comms_install_location", "On the meter");
        // Both the decommission and the install request must reach status 100 before the comms
        // dialog is opened.
        Device.waitUntil("both requests ready", () -> Device.count("smets2_requests", "status = 100") == 2);

        workflow.findViewById(R.id.fab).performClick();
        View comms = dialog(workflow, "comms");
        RecyclerView requests = comms.findViewById(R.id.requests);
        // Rows read as name and status pairs in list order, decommission first and install second.
        Device.waitUntil("requests listed", () -> texts(requests).equals(Arrays.asList(
                "Decommission gas meter", "Not started", "Gas Install and Commission Meter", "Not started")));
        // Opening the dialog fetches the job's S2 jobs at level 1.
        assertTrue(server.requests().stream().anyMatch(r -> r.toString().equals("GET /s2/jobs?appointment_id=" + BK100011 + "&level=1")));

        // Row 1 is the install; sending it while the decommission at row 0 has not gone is
        // refused.
        send(requests, 1);
        Device.waitUntil("order refused", () -> "Incorrect request order".equals(ShadowToast.getTextOfLatestToast()));
        send(requests, 0);
        Device.waitUntil("sent", () -> "Request Sent".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast alone would not rule out an earlier failure toast, so that is checked
        // too.
        assertFalse(ShadowToast.showedToast("Failed to send request"));
        JsonObject posted = server.stored("s2Jobs").stream().filter(j -> j.get("appointment_id").getAsString().equals(BK100011))
                .findFirst().get().getAsJsonObject("last_post");
        assertEquals(7, posted.get("smets_request").getAsInt());
        assertEquals(2, posted.get("job_type").getAsInt());
        for (com.google.gson.JsonElement q : posted.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("key").getAsString().equals("gas_removed_read_1")) assertEquals("1234", q.getAsJsonObject().get("answer").getAsString());
        }
        // Five answers go with the decommission, the same five labels the second test lists.
        assertEquals(5, posted.getAsJsonArray("questions").size());

        // With SEND_SMETS2_REQUEST false the server keeps the request waiting, so the refresh
        // shows its log and the status "Data received".
        comms.findViewById(R.id.refresh).performClick();
        RecyclerView logs = comms.findViewById(R.id.logs);
        Device.waitUntil("logs and status from S2", () -> texts(logs).contains("Request received from engineer 1")
                && texts(requests).contains("Data received"));
        // The decommission is still under way, so even the next request in order is refused as
        // busy.
        send(requests, 1);
        Device.waitUntil("busy", () -> "A request is in progress".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A request's label opens the list of the answers that request will send. */
    @Test
    public void requestLabelListsItsAnswers() throws Exception {
        server = Device.serve(Device.EMAIL);
        FragmentActivity workflow = s2Workflow();
        // The typed reading becomes one of the answers the list should show.
        Visit.type(workflow, "gas_removed_read_1", "1234");
        View label = workflow.findViewById(R.id.gasDecom);
        // The label is clickable only once it is laid out and visible.
        Device.waitUntil("decommission label", label::isShown);
        label.performClick();
        View dialog = dialog(workflow, "questions");
        RecyclerView questions = dialog.findViewById(R.id.questions);
        Device.waitUntil("answers listed", () -> texts(questions).contains("1234"));
        assertEquals("Decommission gas meter", ((TextView) dialog.findViewById(R.id.requestName)).getText().toString());
        assertTrue(texts(questions).containsAll(Arrays.asList("Comms hub GUID", "Work type", "Removed meter GUID", "Final reading", "Meter condition")));
    }
}
