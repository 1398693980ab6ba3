/*
 * Checks that a barcode read by the scanner returns to the serial question that opened it. The
 * test reaches the workflow through a risk assessment answered with no risks, taps the question's
 * scan button and starts ScanActivity from the captured intent. It then feeds the activity a
 * decoded result, hands the activity's result back to the workflow, and waits for the normalised
 * value in form_answers.
 */
package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentTest;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Appointment id of booking BK100010, used to answer its risk assessment and to look up the
     * saved answer.
     */
    static final String BK100010 = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** A barcode read by the camera goes back to the question that asked for it, trimmed and in capitals. */
    @Test
    public void scannedSerialFillsTheQuestion() throws Exception {
        server = Device.serve(Device.EMAIL);
        RiskAssessmentActivity risk = RiskAssessmentTest.onSite("BK100010");
        RiskAssessmentTest.noRisks(risk, BK100010);
        shadowOf(risk).clickMenuItem(R.id.next);
        WorkFlowActivity workflow = Device.started(WorkFlowActivity.class);
        Device.waitUntil("serial question", () -> RiskAssessmentTest.question(workflow, "elec_removed_serial") != null);
        BaseQuestionView serial = RiskAssessmentTest.question(workflow, "elec_removed_serial");
        serial.findViewById(R.id.scan).performClick();
        // The scanner intent is picked out by component class name among the started intents. The
        // same intent is later passed to receiveResult, which Robolectric uses to match the result
        // to its request.
        Intent asked = Device.startedIntent("scanner", i -> i.getComponent() != null
                && ScanActivity.class.getName().equals(i.getComponent().getClassName()));
        ScanActivity scan = (ScanActivity) Device.start(asked);

        // The raw text has a leading space, a trailing newline and lower case; the expected answer
        // "E14UP01234" is trimmed and capitalised.
        scan.handleResult(new Result(" e14up01234\n", null, null, BarcodeFormat.CODE_128));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Robolectric does not deliver the result by itself, so the scanner's result intent is
        // handed to the workflow here.
        shadowOf(workflow).receiveResult(asked, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // The answer is saved asynchronously, so the test polls the database until it matches.
        Device.waitUntil("answer saved", () -> "E14UP01234".equals(Device.value(
                "SELECT answer FROM form_answers WHERE appointment_id = ? AND key = ?", BK100010, "elec_removed_serial")));
    }
}
