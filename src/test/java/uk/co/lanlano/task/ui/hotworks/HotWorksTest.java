/*
 * Takes an appointment through the risk assessment, answered with no risks, into the workflow and
 * its hot works screen. There, Next is refused with a mandatory error while hot works answers are
 * missing, and accepted once all three are given. The helpers of RiskAssessmentTest are reused to
 * reach the screen, find questions and answer them.
 */
package uk.co.lanlano.task.ui.hotworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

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
public class HotWorksTest {

    /**
     * Appointment id of booking BK100010, used to look up its saved answers.
     */
    static final String BK100010 = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** From the workflow's menu: Next is refused while mandatory hot works answers are missing, then accepted. */
    @Test
    public void hotWorksFromTheWorkflow() throws Exception {
        server = Device.serve(Device.EMAIL);
        RiskAssessmentActivity risk = RiskAssessmentTest.onSite("BK100010");
        RiskAssessmentTest.noRisks(risk, BK100010);
        shadowOf(risk).clickMenuItem(R.id.next);
        WorkFlowActivity workflow = Device.started(WorkFlowActivity.class);
        shadowOf(workflow).clickMenuItem(R.id.hotWorks);
        HotWorksActivity hotWorks = Device.started(HotWorksActivity.class);
        // The screen counts as ready once its area question is shown.
        Device.waitUntil("questions", () -> RiskAssessmentTest.question(hotWorks, "hot_works_area") != null);

        shadowOf(hotWorks).clickMenuItem(R.id.next);
        // Next with nothing answered brings up the invalid-answers dialog.
        Device.waitUntil("invalid answers", () -> hotWorks.getFragmentManager().findFragmentByTag("invalid") != null);
        TextView permitError = RiskAssessmentTest.question(hotWorks, "hot_works_permit").findViewById(R.id.error);
        assertEquals("This question is mandatory", permitError.getText().toString());
        assertFalse(hotWorks.isFinishing());

        RiskAssessmentTest.choose(hotWorks, BK100010, "hot_works_permit", "Yes");
        RiskAssessmentTest.choose(hotWorks, BK100010, "hot_works_extinguisher", "Yes");
        RiskAssessmentTest.choose(hotWorks, BK100010, "hot_works_area", "Not required");
        shadowOf(hotWorks).clickMenuItem(R.id.next);
        // With every answer given, Next closes the hot works screen.
        Device.waitUntil("hot works accepted", hotWorks::isFinishing);
    }
}
