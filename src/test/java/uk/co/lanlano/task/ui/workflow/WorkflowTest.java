package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.completeappointment.CompleteAppointmentActivity;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;

@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

    static final String BK100010 = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Every question type drawn in tabs, answers stored, Next refused, validation skipped, mismatch ignored, forms posted. */
    @Test
    public void formsAreAnsweredValidatedSkippedAndPosted() throws Exception {
        ShadowLog.stream = System.out;
        server = Device.serve(Device.EMAIL);
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        server.setConfig("OUT_OF_HOURS_SKIP_VALIDATION_TIME", now.plusHours(2) + "-" + now.plusHours(3));
        Activity workflow = Visit.toWorkflow("BK100010");

        TabLayout tabs = workflow.findViewById(R.id.tabs);
        Device.waitUntil("tabs", () -> tabs.getTabCount() == 5);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Elec Removed", "Elec New", "Gas Removed", "Gas New", "Comms"), titles);
        Set<String> views = new TreeSet<>();
        Device.waitUntil("every question type", () -> {
            for (BaseQuestionView q : Visit.find(workflow.getWindow().getDecorView(), BaseQuestionView.class)) {
                views.add(q.getClass().getSimpleName());
            }
            return views.size() == 12;
        });
        assertEquals(new TreeSet<>(Arrays.asList("BarcodeScanQuestionView", "CheckBoxQuestion", "DropDownQuestion",
                "DuoImageQuestionView", "InputQuestionView", "RadioButtonDropDownQuestion", "RadioButtonHideableQuestion",
                "RadioButtonsQuestion", "RadioPictureButtonQuestion", "SignatureQuestion", "SingleImageQuestionView",
                "TrioImageQuestionView")), views);

        Visit.type(workflow, "elec_removed_read_1", "12x");
        Visit.type(workflow, "elec_removed_serial", "E14UP07099");
        Visit.type(workflow, "elec_new_serial", "24E0000301");
        TextView serialError = Visit.question(workflow, "elec_new_serial").findViewById(R.id.error);
        Device.waitUntil("not on van", () -> "This asset is not on your van stock".contentEquals(serialError.getText()));
        Visit.choose(workflow, "gas_new_tightness_test", "Yes");
        View notes = Visit.question(workflow, "comms_signal_notes");
        assertEquals(View.GONE, notes.getVisibility());
        Visit.choose(workflow, "comms_signal_ok", "No");
        Device.waitUntil("notes shown and mandatory", () -> notes.getVisibility() == View.VISIBLE && "11".equals(Device.value(
                "SELECT visible || mandatory FROM form_answers WHERE key = ?", "comms_signal_notes")));

        shadowOf(workflow).clickMenuItem(R.id.next);
        Device.waitUntil("invalid answers toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("\\d+ invalid answers") && Integer.parseInt(toast.split(" ")[0]) > 3);
        assertEquals("Enter a number", ((TextView) Visit.question(workflow, "elec_removed_read_1").findViewById(R.id.error)).getText().toString());
        Device.waitUntil("invalid answers saved", () -> Visit.answer("meta_invalid_fields") != null
                && Visit.answer("meta_invalid_fields").contains("Final reading: 12x, \n"));
        assertTrue(shadowOf(workflow).getNextStartedActivity() == null);

        shadowOf(workflow).clickMenuItem(R.id.skip_validation);
        Device.waitUntil("skip dialog", () -> workflow.getFragmentManager().findFragmentByTag("skip") != null);
        ((DialogFragment) workflow.getFragmentManager().findFragmentByTag("skip")).getView().findViewById(R.id.skip).performClick();
        shadowOf(workflow).clickMenuItem(R.id.next);
        Device.waitUntil("mismatch dialog", () -> workflow.getFragmentManager().findFragmentByTag("mismatch_dialog") != null);
        View mismatch = ((DialogFragment) workflow.getFragmentManager().findFragmentByTag("mismatch_dialog")).getView();
        assertTrue(Device.texts(mismatch).containsAll(Arrays.asList("E14UP07010", "E14UP07099")));
        mismatch.findViewById(R.id.ignore).performClick();
        Device.started(CompleteAppointmentActivity.class);
        assertEquals("Yes", Visit.answer("meta_skip_validation"));
        Device.waitUntil("mismatch ignored", () -> "Ignored".equals(Visit.answer("meta_serials_mismatch_warning")));
        Device.waitUntil("forms ready", () -> Device.count("forms", "appointment_id = ? AND ready = 1", BK100010) >= 7);

        Visit.runJob(1);
        Map<String, Map<String, String>> surveys = new HashMap<>();
        Device.waitUntil("surveys posted", () -> {
            for (JsonObject s : server.stored("surveys")) {
                JsonObject survey = s.getAsJsonObject("survey");
                Map<String, String> answers = new HashMap<>();
                for (JsonElement q : survey.getAsJsonArray("questions")) {
                    JsonElement a = q.getAsJsonObject().get("answer");
                    answers.put(q.getAsJsonObject().get("key").getAsString(), a == null || a.isJsonNull() ? null : a.getAsString());
                }
                surveys.put(survey.get("name").getAsString(), answers);
            }
            return surveys.keySet().containsAll(titles);
        });
        assertEquals("12x", surveys.get("Elec Removed").get("elec_removed_read_1"));
        assertEquals("Yes", surveys.get("Gas New").get("gas_new_tightness_test"));
        Device.waitUntil("forms submitted", () -> Device.count("forms", "appointment_id = ? AND name IN ('Elec Removed', 'Elec New', 'Gas Removed', 'Gas New', 'Comms') AND submitted_date IS NOT NULL", BK100010) == 5);
    }
}
