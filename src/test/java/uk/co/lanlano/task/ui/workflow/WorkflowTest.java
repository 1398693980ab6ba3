package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.completeappointment.CompleteAppointmentActivity;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;

@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The answer to that question in the survey of that form that Fusion received, or null. */
    private String posted(String form, String key) {
        // Surveys of other forms are skipped and the first question with a matching key wins. Null
        // comes back when no survey or question matches.
        for (JsonObject s : server.stored("surveys")) {
            if (!s.getAsJsonObject("survey").get("name").getAsString().equals(form)) continue;
            for (JsonElement q : s.getAsJsonObject("survey").getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("key").getAsString().equals(key)) return q.getAsJsonObject().get("answer").getAsString();
            }
        }
        return null;
    }

    /** Every question type in the form tabs; answers stored; Next refused; validation skipped; mismatch ignored; forms posted. */
    @Test
    public void formsAreAnsweredValidatedSkippedAndPosted() throws Exception {
        server = Device.serve(Device.EMAIL);
        // Seconds are zeroed so LocalTime prints as HH:mm. At 14:05 the window sent is
        // "16:05-17:05". A one-hour window starting two hours ahead never contains the current
        // time, even past midnight.
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        server.setConfig("OUT_OF_HOURS_SKIP_VALIDATION_TIME", now.plusHours(2) + "-" + now.plusHours(3));
        Activity workflow = Visit.toWorkflow("BK100010");

        TabLayout tabs = workflow.findViewById(R.id.tabs);
        // Tabs appear asynchronously; the five names and their order are asserted next.
        Device.waitUntil("tabs", () -> tabs.getTabCount() == 5);
        String[] forms = {"Elec Removed", "Elec New", "Gas Removed", "Gas New", "Comms"};
        for (int i = 0; i < forms.length; i++) assertEquals(forms[i], tabs.getTabAt(i).getText().toString());
        Set<String> views = new TreeSet<>();
        // Class names pile up in the set across polls until twelve distinct ones have been seen;
        // the exact set is asserted afterwards.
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

        // "12x" is not a number. It later yields the "Enter a number" error and the "Final
        // reading: 12x" entry, yet is still posted once validation is skipped.
        Visit.type(workflow, "elec_removed_read_1", "12x");
        Visit.type(workflow, "elec_removed_serial", "E14UP07099");
        Visit.type(workflow, "elec_new_serial", "24E0000301");
        TextView serialError = Visit.question(workflow, "elec_new_serial").findViewById(R.id.error);
        Device.waitUntil("not on van", () -> "This asset is not on your van stock".contentEquals(serialError.getText()));
        Visit.choose(workflow, "gas_new_tightness_test", "Yes");
        View notes = Visit.question(workflow, "comms_signal_notes");
        // The notes question is hidden at first. After "No" it must be shown, and visible ||
        // mandatory concatenated to "11" means both flags are set.
        assertEquals(View.GONE, notes.getVisibility());
        Visit.choose(workflow, "comms_signal_ok", "No");
        Device.waitUntil("notes shown and mandatory", () -> notes.getVisibility() == View.VISIBLE
                && "11".equals(Device.value("SELECT visible || mandatory FROM form_answers WHERE key = ?", "comms_signal_notes")));

        shadowOf(workflow).clickMenuItem(R.id.next);
        Device.waitUntil("invalid answers toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast must read like "5 invalid answers" with a count above three.
        assertTrue(toast, toast.matches("\\d+ invalid answers") && Integer.parseInt(toast.split(" ")[0]) > 3);
        assertEquals("Enter a number", ((TextView) Visit.question(workflow, "elec_removed_read_1").findViewById(R.id.error)).getText().toString());
        Device.waitUntil("invalid answers saved", () -> String.valueOf(Visit.answer("meta_invalid_fields")).contains("Final reading: 12x, \n"));
        // No activity started shows that Next was refused.
        assertNull(shadowOf(workflow).getNextStartedActivity());

        shadowOf(workflow).clickMenuItem(R.id.skip_validation);
        Device.waitUntil("skip dialog", () -> workflow.getFragmentManager().findFragmentByTag("skip") != null);
        ((DialogFragment) workflow.getFragmentManager().findFragmentByTag("skip")).getView().findViewById(R.id.skip).performClick();
        shadowOf(workflow).clickMenuItem(R.id.next);
        Device.waitUntil("mismatch dialog", () -> workflow.getFragmentManager().findFragmentByTag("mismatch_dialog") != null);
        View mismatch = ((DialogFragment) workflow.getFragmentManager().findFragmentByTag("mismatch_dialog")).getView();
        // The mismatch dialog must list the typed removed serial E14UP07099 and E14UP07010.
        assertTrue(Device.texts(mismatch).containsAll(Arrays.asList("E14UP07010", "E14UP07099")));
        mismatch.findViewById(R.id.ignore).performClick();
        Device.started(CompleteAppointmentActivity.class);
        assertEquals("Yes", Visit.answer("meta_skip_validation"));
        Device.waitUntil("mismatch ignored", () -> "Ignored".equals(Visit.answer("meta_serials_mismatch_warning")));
        // Six forms must be ready, Additional Pictures included, before the upload job runs.
        Device.waitUntil("workflow forms ready", () -> Device.count("forms", "ready = 1 AND name IN "
                + "('Elec Removed', 'Elec New', 'Gas Removed', 'Gas New', 'Comms', 'Additional Pictures')") == 6);

        Visit.runJob(1);
        // The upload wait counts only the five workflow forms.
        Device.waitUntil("surveys at Fusion", () -> Device.count("forms", "submitted_date IS NOT NULL AND name IN "
                + "('Elec Removed', 'Elec New', 'Gas Removed', 'Gas New', 'Comms')") == 5);
        // Each posted answer must equal the one typed or chosen.
        assertEquals("12x", posted("Elec Removed", "elec_removed_read_1"));
        assertEquals("E14UP07099", posted("Elec Removed", "elec_removed_serial"));
        assertEquals("Yes", posted("Gas New", "gas_new_tightness_test"));
    }
}
