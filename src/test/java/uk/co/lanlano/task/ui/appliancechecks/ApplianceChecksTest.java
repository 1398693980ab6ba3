/*
 * Checks the appliance checks screen reached from a visit's workflow. Each added appliance gets a
 * tab and an appliances row for appointment BK100010, and removing the last one also drops its row
 * and its picture. Leaving through back is refused while answers are invalid: first with a toast
 * giving the count, then with a dialog that lists the invalid questions by appliance. Once every
 * answer is valid, back finishes the screen.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.workflow.Visit;

@RunWith(RobolectricTestRunner.class)
public class ApplianceChecksTest {

    /**
     * Id of the BK100010 appointment, used to count its appliances rows.
     */
    private static final String BK100010 = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Appliances are added and removed as tabs, a removed one's picture with it; leaving is refused until the checks are valid. */
    @Test
    public void appliancesAreAddedRemovedAndValidatedOnLeaving() throws Exception {
        server = Device.serve(Device.EMAIL);
        Visit.installCamera();
        Activity workflow = Visit.toWorkflow("BK100010");
        shadowOf(workflow).clickMenuItem(R.id.applianceChecks);
        ApplianceChecksActivity checks = Device.started(ApplianceChecksActivity.class);
        TabLayout tabs = checks.findViewById(R.id.tabs);
        shadowOf(checks).clickMenuItem(R.id.add);
        Device.waitUntil("appliance tab", () -> tabs.getTabCount() == 1);
        // With a new appliance and nothing answered, back is refused with a toast counting four
        // invalid answers, and the screen stays open.
        checks.onBackPressed();
        Device.waitUntil("toast", () -> "4 invalid answers".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checks.isFinishing());

        // Once type and location are set, two questions are still invalid, so back now shows the
        // invalid dialog listing each of them under "[Appliance 1]".
        Visit.select(checks, "appliance_1_type", "Boiler");
        Visit.type(checks, "appliance_1_location", "Kitchen");
        checks.onBackPressed();
        Device.waitUntil("invalid questions dialog", () -> checks.getFragmentManager().findFragmentByTag("invalid") != null);
        DialogFragment invalid = (DialogFragment) checks.getFragmentManager().findFragmentByTag("invalid");
        assertTrue(Device.texts(invalid.getView()).toString(), Device.texts(invalid.getView())
                .contains("[Appliance 1] - Appliance safe to use?\n\n[Appliance 1] - Appliance"));
        // OK only closes the dialog; the activity stays open.
        invalid.getView().findViewById(R.id.ok).performClick();
        assertFalse(checks.isFinishing());

        shadowOf(checks).clickMenuItem(R.id.add);
        // The tab count and the database row count are awaited together, because the row and the
        // tab are not updated at the same moment.
        Device.waitUntil("two appliance tabs", () -> tabs.getTabCount() == 2
                && Device.count("appliances", "appointment_id = ?", BK100010) == 2);
        assertEquals("Appliance 2", tabs.getTabAt(1).getText().toString());
        // The picture question of appliance 2 is keyed appliance2_image, without the underscore
        // that the text questions use after "appliance".
        Visit.takePhoto(checks, Visit.question(checks, "appliance2_image").findViewById(R.id.image));
        Device.waitUntil("second picture", () -> Device.count("pictures", "key = ?", "appliance2_image") == 1);
        for (View remove : Visit.find(checks.getWindow().getDecorView(), View.class)) {
            // only the last appliance's tab shows its remove button
            if (remove.getId() == R.id.remove && remove.getVisibility() == View.VISIBLE) remove.performClick();
        }
        // Removing appliance 2 drops its tab and its appliances row, and its stored picture is
        // deleted as well.
        Device.waitUntil("one appliance tab", () -> tabs.getTabCount() == 1
                && Device.count("appliances", "appointment_id = ?", BK100010) == 1);
        Device.waitUntil("its picture deleted", () -> Device.count("pictures", "key = ?", "appliance2_image") == 0);
        // Answering "safe to use" and taking appliance 1's picture leaves no invalid answers, so
        // the next back finishes the activity.
        Visit.choose(checks, "appliance_1_safe", "Yes");
        Visit.takePhoto(checks, Visit.question(checks, "appliance1_image").findViewById(R.id.image));
        Device.waitUntil("picture answer", () -> Visit.answer("appliance1_image") != null);
        checks.onBackPressed();
        Device.waitUntil("left", checks::isFinishing);
    }
}
