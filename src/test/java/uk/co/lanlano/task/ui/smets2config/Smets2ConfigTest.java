/*
 * Robolectric tests of the SMETS2 dialog shown after a no-risk risk assessment of BK100011, using
 * RiskAssessmentTest's helpers to reach it. The first test gives three answers and saves, then
 * checks that nothing happens: no activity starts, no requests are stored and the dialog stays
 * open. It then gives the fourth answer and expects the workflow, requests 7 then 2, and a stored
 * decommission answer. The second test shows that switching "SMETS2 in place" back to No after
 * earlier Yes answers leaves only request 2. requestTypes reads the stored request types in
 * sequence order.
 */
package uk.co.lanlano.task.ui.smets2config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentTest;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;

@RunWith(RobolectricTestRunner.class)
public class Smets2ConfigTest {

    /**
     * Appointment id of BK100011, used to filter its requests and answers.
     */
    static final String BK100011 = "5e0a1c00-0000-4000-8000-000000000011";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** After the risk assessment of a SMETS2 job: Save waits for all four answers, then the requests are made. */
    @Test
    public void saveNeedsAllFourAnswers() throws Exception {
        server = Device.serve(Device.EMAIL);
        RiskAssessmentActivity risk = RiskAssessmentTest.onSite("BK100011");
        View dialog = smets2Dialog(risk);

        dialog.findViewById(R.id.smets2InPlaceYes).performClick();
        dialog.findViewById(R.id.decomYes).performClick();
        dialog.findViewById(R.id.type2DeviceNo).performClick();
        // Cleared so that the peek below sees only what this Save started.
        shadowOf(Device.app()).clearNextStartedActivities();
        dialog.findViewById(R.id.save).performClick();
        // Save is given 300 ms to act before the test asserts that it did nothing.
        Device.idleFor(300);
        // No started activity, no stored requests and an open dialog together show that Save with
        // three answers made no change.
        assertNull(shadowOf(risk).peekNextStartedActivity());
        assertEquals(0, Device.count("smets2_requests", "appointment_id = ?", BK100011));
        assertTrue(dialog.isShown());

        dialog.findViewById(R.id.replaceCommsNo).performClick();
        dialog.findViewById(R.id.save).performClick();
        Device.started(WorkFlowActivity.class);
        // The decommission request (7) is stored before the install (2).
        assertEquals("7,2", requestTypes());
        assertEquals("Yes", Device.value("SELECT answer FROM form_answers WHERE appointment_id = ? AND key = ?",
                BK100011, "meta_smets2_decom"));
    }

    /** Answers taken back to No make no decommission or comms hub request. */
    @Test
    public void answersTakenBackMakeNoRequests() throws Exception {
        server = Device.serve(Device.EMAIL);
        View dialog = smets2Dialog(RiskAssessmentTest.onSite("BK100011"));

        dialog.findViewById(R.id.smets2InPlaceYes).performClick();
        dialog.findViewById(R.id.decomYes).performClick();
        dialog.findViewById(R.id.replaceCommsYes).performClick();
        // Switching "in place" to No after the Yes answers for decommission and comms means
        // neither of those requests is made.
        dialog.findViewById(R.id.smets2InPlaceNo).performClick();
        dialog.findViewById(R.id.type2DeviceNo).performClick();
        dialog.findViewById(R.id.save).performClick();
        Device.started(WorkFlowActivity.class);
        // Only the install request (2) remains.
        assertEquals("2", requestTypes());
    }

    /** The SMETS2 dialog that follows a risk assessment with no risks. */
    private static View smets2Dialog(RiskAssessmentActivity risk) throws Exception {
        RiskAssessmentTest.noRisks(risk, BK100011);
        shadowOf(risk).clickMenuItem(R.id.next);
        Device.waitUntil("SMETS2 dialog", () -> risk.getSupportFragmentManager().findFragmentByTag("smets_2_dialog") != null);
        return risk.getSupportFragmentManager().findFragmentByTag("smets_2_dialog").getView();
    }

    /** The types of the job's SMETS2 requests in their order, e.g. "7,2". */
    private static String requestTypes() {
        // When the job has no stored requests, GROUP_CONCAT gives NULL.
        return Device.value("SELECT GROUP_CONCAT(request_type) FROM "
                + "(SELECT request_type FROM smets2_requests WHERE appointment_id = ? ORDER BY sequence)", BK100011);
    }
}
