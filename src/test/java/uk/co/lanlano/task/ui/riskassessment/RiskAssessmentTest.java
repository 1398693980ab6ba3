/*
 * Tests the risk assessment screen and holds helpers other tests reuse. onSite reaches the screen
 * from the home list, question finds a question view by key, choose answers one and waits until it
 * is stored, and noRisks answers all with no risk. One test inserts answers directly and opens the
 * screen for stored appointments to check which answers count as a risk. The other answers on
 * screen, meets the mandatory check, calls from the risk dialog, then proceeds through the SMETS2
 * dialog to the stock screen. Finally it checks the stored state and the event the server
 * received.
 */
package uk.co.lanlano.task.ui.riskassessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.abort.AbortActivity;
import uk.co.lanlano.task.ui.appointment.AppointmentActivity;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.smets2stock.Smets2StockActivity;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;

@RunWith(RobolectricTestRunner.class)
public class RiskAssessmentTest {

    /**
     * Appointment id of booking BK100008, used with the form_answers and appointments tables.
     */
    static final String BK100008 = "5e0a1c00-0000-4000-8000-000000000008";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * From the home screen to the risk assessment of an appointment booked for a later day (on site
     * at once). The list of the first sign-in shows today only, so the app is opened again first.
     */
    public static RiskAssessmentActivity onSite(String reference) throws Exception {
        Device.home();
        Activity home = Device.reopen();
        Device.tapRow(home, reference);
        Activity details = Device.started(AppointmentActivity.class);
        View positive = details.findViewById(R.id.positive);
        Device.waitUntil("proceed", () -> positive.isEnabled() && "Proceed".contentEquals(((TextView) positive).getText()));
        // as a person would, only once the questions the risk screen shows as it opens are stored
        Device.waitUntil("risk stored", () -> Device.count("form_answers", "booking_ref = ? AND form_name = 'Risk Assessment'", reference) > 0);
        positive.performClick();
        RiskAssessmentActivity risk = Device.started(RiskAssessmentActivity.class);
        // The lighting question marks the screen as ready.
        Device.waitUntil("questions", () -> question(risk, "risk_assessment_lighting") != null);
        return risk;
    }

    public static BaseQuestionView question(Activity activity, String key) {
        // Searches every BaseQuestionView in the window and returns the first with the key, or
        // null so callers can poll for it.
        for (BaseQuestionView q : Device.views(activity.getWindow().getDecorView(), BaseQuestionView.class)) {
            if (key.equals(q.getQuestionKey())) return q;
        }
        return null;
    }

    /** Picks the option of a radio or drop-down question, as the engineer would, and waits until it is saved. */
    public static void choose(Activity activity, String appointmentId, String key, String option) throws Exception {
        BaseQuestionView q = question(activity, key);
        // For radio questions, any button whose text equals the option is clicked.
        for (RadioButton b : Device.views(q, RadioButton.class)) {
            if (option.contentEquals(b.getText())) b.performClick();
        }
        // For drop-down questions, the item equal to the option is selected, then the whole window
        // is measured and laid out at 1080 by 1920 before the wait.
        for (Spinner s : Device.views(q, Spinner.class)) {
            View root = activity.getWindow().getDecorView();
            for (int i = 0; i < s.getCount(); i++) {
                if (option.equals(s.getItemAtPosition(i))) s.setSelection(i);
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // Done only when the form_answers row for this appointment and key holds the option; an
        // option the question does not offer never meets this.
        Device.waitUntil(key + " saved", () -> option.equals(Device.value(
                "SELECT answer FROM form_answers WHERE appointment_id = ? AND key = ?", appointmentId, key)));
    }

    /** Answers the risk assessment with no risk found and no hot works. */
    public static void noRisks(Activity risk, String appointmentId) throws Exception {
        for (String key : new String[]{"risk_assessment_asbestos", "risk_assessment_tampering",
                "risk_assessment_unsafe", "risk_assessment_hot_works"}) {
            choose(risk, appointmentId, key, "No");
        }
        choose(risk, appointmentId, "risk_assessment_lighting", "Good");
    }

    /**
     * Shared counter that gives each built answer the next sequence number, in creation order.
     */
    private static int sequence;

    private static FormAnswer answer(String appointmentId, String form, String key, String value) {
        // Builds a mandatory, visible answer of type 2 with Yes and No options, using the key as
        // its id and text; value may be null for an unanswered question.
        FormAnswer a = new FormAnswer();
        a.sequence = sequence++;
        a.id = key;
        a.appointmentId = appointmentId;
        a.formName = form;
        a.text = key;
        a.key = key;
        a.type = 2;
        a.options = Arrays.asList("Yes", "No");
        a.mandatory = true;
        a.visible = true;
        a.answer = value;
        return a;
    }

    /**
     * The risk assessment, answered, opened for an appointment on site; Next pressed. Its optional
     * check box is of a type the risk form does not show.
     */
    private static RiskAssessmentActivity next(String appointmentId, String hotWorks, String tampering) throws Exception {
        List<FormAnswer> answers = Arrays.asList(
                answer(appointmentId, "Risk Assessment", "risk_assessment_asbestos", "No"),
                answer(appointmentId, "Risk Assessment", "risk_assessment_ppe", null),
                answer(appointmentId, "Risk Assessment", "risk_assessment_tampering", tampering),
                answer(appointmentId, "Risk Assessment", "risk_assessment_hot_works", hotWorks),
                answer(appointmentId, "Hot Works", "hot_works_permit", "Yes"));
        // Turns the ppe answer into that optional check box.
        answers.get(1).type = 15;
        answers.get(1).mandatory = false;
        // The answers are stored before the screen is opened, so they are there when it starts.
        Device.component().formAnswersDao().bulkInsert(answers);
        RiskAssessmentActivity risk = (RiskAssessmentActivity) Device.start(
                RiskAssessmentActivity.getStartIntent(Device.app(), appointmentId, false));
        // hot_works_permit being shown means the hot works answers are loaded too.
        Device.waitUntil("questions", () -> question(risk, "hot_works_permit") != null);
        // Only views under the risk form are counted: of its four Risk Assessment answers, the
        // hidden ppe one leaves three.
        assertEquals(3, Device.views(risk.findViewById(R.id.riskAssessment), BaseQuestionView.class).size());
        shadowOf(risk).clickMenuItem(R.id.next);
        return risk;
    }

    /** Waits for the risk-encountered dialog (another one than shown before) to be on screen. */
    private static DialogFragment riskDialog(Activity risk, Fragment before) throws Exception {
        Fragment[] dialog = new Fragment[1];
        // Excluding the earlier instance keeps the wait from ending on it; the new dialog must
        // also be resumed.
        Device.waitUntil("risk dialog", () -> (dialog[0] = risk.getFragmentManager().findFragmentByTag("risk_dialog")) != null
                && dialog[0] != before && dialog[0].isResumed());
        return (DialogFragment) dialog[0];
    }

    /**
     * Any YES but the hot works one, in any case, is a risk, and abort is offered; hot works alone
     * goes on. A question of a type the form does not show leaves the others shown.
     */
    @Test
    public void riskFoundRule() throws Exception {
        server = Device.serve(Device.EMAIL);
        // The server's appointments are inserted locally, since next opens the screen directly
        // rather than from the home list.
        for (JsonObject json : server.stored("appointments")) {
            Device.component().appointmentsDao().insert(Device.component().gson().fromJson(json, Appointment.class));
        }
        // Tampering answered as lower-case yes still counts as a risk, and abort leads to
        // AbortActivity.
        RiskAssessmentActivity risky = next("5e0a1c00-0000-4000-8000-000000000001", "No", "yes");
        riskDialog(risky, null).getView().findViewById(R.id.abort).performClick();
        Device.started(AbortActivity.class);

        // Hot works Yes with no other risk goes straight to the workflow and shows no risk dialog.
        RiskAssessmentActivity hotWorks = next("5e0a1c00-0000-4000-8000-000000000002", "Yes", "No");
        Device.started(WorkFlowActivity.class);
        assertNull(hotWorks.getFragmentManager().findFragmentByTag("risk_dialog"));
    }

    /** Mandatory answers and hot works checked; a risk found offers a call, then proceeds through the SMETS2 dialog; RECOMMISSION goes to the stock. */
    @Test
    public void riskFoundThenProceed() throws Exception {
        server = Device.serve(Device.EMAIL);
        RiskAssessmentActivity risk = onSite("BK100008");
        View hotWorks = risk.findViewById(R.id.hotWorks);
        // The hot works section stays hidden until the hot works question is answered Yes.
        assertFalse(hotWorks.isShown());
        choose(risk, BK100008, "risk_assessment_tampering", "No");
        choose(risk, BK100008, "risk_assessment_unsafe", "No");
        choose(risk, BK100008, "risk_assessment_lighting", "Good");
        choose(risk, BK100008, "risk_assessment_hot_works", "Yes");
        assertTrue(hotWorks.isShown());
        choose(risk, BK100008, "hot_works_permit", "Yes");
        choose(risk, BK100008, "hot_works_extinguisher", "Yes");

        // Asbestos is left unanswered, so Next brings up the invalid dialog with its mandatory
        // error.
        shadowOf(risk).clickMenuItem(R.id.next);
        Device.waitUntil("invalid answers", () -> risk.getFragmentManager().findFragmentByTag("invalid") != null);
        TextView asbestosError = question(risk, "risk_assessment_asbestos").findViewById(R.id.error);
        assertEquals("This question is mandatory", asbestosError.getText().toString());
        assertTrue(asbestosError.isShown());

        // Answering asbestos Yes creates a risk, and hot_works_area completes the hot works
        // answers.
        choose(risk, BK100008, "risk_assessment_asbestos", "Yes");
        choose(risk, BK100008, "hot_works_area", "Yes");
        ((DialogFragment) risk.getFragmentManager().findFragmentByTag("invalid")).dismiss();
        // Next is pressed again, with the invalid dialog from the first attempt closed just
        // before.
        shadowOf(risk).clickMenuItem(R.id.next);
        DialogFragment dialog = riskDialog(risk, null);
        // The click is retried on each poll until the dialog has dismissed itself.
        Device.waitUntil("number loaded", () -> {
            dialog.getView().findViewById(R.id.call).performClick(); // does nothing until the number is read
            return dialog.getDialog() == null; // dismissed
        });
        Intent dial = Device.startedIntent("dialer", i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:01632 960001", dial.getDataString());

        // A second Next brings a new risk dialog; passing the first one keeps riskDialog from
        // returning it.
        shadowOf(risk).clickMenuItem(R.id.next);
        riskDialog(risk, dialog).getView().findViewById(R.id.proceed).performClick();
        // This dialog is in the support fragment manager, not the platform one used for the risk
        // and invalid dialogs.
        Device.waitUntil("SMETS2 dialog", () -> risk.getSupportFragmentManager().findFragmentByTag("smets_2_dialog") != null);
        View smets2 = risk.getSupportFragmentManager().findFragmentByTag("smets_2_dialog").getView();
        // Both SMETS2 questions are answered No before saving.
        for (int no : new int[] {R.id.smets2InPlaceNo, R.id.type2DeviceNo}) smets2.findViewById(no).performClick();
        smets2.findViewById(R.id.save).performClick();
        Device.started(Smets2StockActivity.class);
        // The appointment's work_state is read back and compared as the string 3.
        assertEquals("3", Device.value("SELECT work_state FROM appointments WHERE appointment_id = ?", BK100008));
        // Both the Risk Assessment and Hot Works forms must be marked ready.
        assertEquals(2, Device.count("forms", "appointment_id = ? AND ready = 1 AND name IN ('Risk Assessment', 'Hot Works')", BK100008));
        // Waits until the server has received a STARTED event for this appointment.
        Device.waitUntil("STARTED at Fusion", () -> server.stored("events").stream().anyMatch(e ->
                BK100008.equals(e.get("appointmentUuid").getAsString()) && "STARTED".equals(e.get("event").getAsString())));
    }
}
