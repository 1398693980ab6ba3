/*
 * Tests the rule that decides when validation may be skipped. DateUtil.isTimeWithIn is checked
 * against "HH:mm-HH:mm" windows built around the current minute. The workflow's skip-validation
 * menu item is then checked: inside the window it shows SkipOutOfHoursDialog through the support
 * fragment manager. Outside the window it shows the framework SkipValidationDialog, whose call
 * button dials the stored support number. skipIn writes the window and the support contact
 * straight into the local configs, opens the workflow, waits for the workflow to read the window,
 * and then clicks the menu item.
 */
package uk.co.lanlano.task.ui.skipvalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.Arrays;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;
import uk.co.lanlano.task.util.DateUtil;

/** When validation may be skipped without calling anyone: inside the out-of-hours window only. */
@RunWith(RobolectricTestRunner.class)
public class SkipValidationTest {

    /**
     * Times are offsets from now with seconds and nanos cleared, so LocalTime prints "HH:mm": at
     * 10:15, window(-60, 60) gives "09:15-11:15". plusMinutes wraps past midnight, so near
     * midnight a window can cross it.
     */
    private static String window(int fromMinutes, int toMinutes) {
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        return now.plusMinutes(fromMinutes) + "-" + now.plusMinutes(toMinutes);
    }

    @Test
    public void timeWindows() {
        assertTrue(DateUtil.isTimeWithIn(window(-60, 60)));
        // Together, these two asserts pin the window's start as inclusive and its end as exclusive
        // at the current minute.
        assertTrue("start included", DateUtil.isTimeWithIn(window(0, 60)));
        assertFalse("end excluded", DateUtil.isTimeWithIn(window(-60, 0)));
        assertFalse(DateUtil.isTimeWithIn(window(60, 120)));
        // an end before the start runs through midnight
        assertTrue("through midnight, now inside", DateUtil.isTimeWithIn(window(120, 60)));
        assertFalse("through midnight, now outside", DateUtil.isTimeWithIn(window(60, -60)));
        // The dash becomes ":00 - " and ":59" is appended, so "09:15-11:15" turns into "09:15:00 -
        // 11:15:59".
        assertTrue("seconds and spaces", DateUtil.isTimeWithIn(window(-60, 60).replace("-", ":00 - ") + ":59"));
        // A lone time with no range, 12-hour text and null all give false rather than throwing.
        assertFalse(DateUtil.isTimeWithIn("18:00"));
        assertFalse(DateUtil.isTimeWithIn("6pm-7am"));
        assertFalse(DateUtil.isTimeWithIn(null));
    }

    /** Waits until the screen has read the office's setting into that field. */
    private static void awaitField(Object screen, Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, which is why the class
        // is passed in rather than taken from screen.getClass().
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Device.waitUntil(name + " read", () -> {
            try {
                // The field stays null until the screen has loaded the setting, so non-null is the
                // signal to proceed.
                return field.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The workflow's skip item with the office's window set as given. */
    private static FragmentActivity skipIn(String window) throws Exception {
        // The window and a support contact of type CONTACT_SKIP_VALIDATION go straight into the
        // local configs, and the dial intent later uses this contact's number.
        Device.component().configDao().bulkInsert(Arrays.asList(
                new Config("OUT_OF_HOURS_SKIP_VALIDATION_TIME", window, "CONFIG"),
                new Config("Field Support", "01632 960002", Config.CONTACT_SKIP_VALIDATION)));
        // The appointment id matches nothing, so the skip item is driven only by the configs
        // written above.
        FragmentActivity workflow = (FragmentActivity) Device.start(WorkFlowActivity.getStartIntent(Device.app(), "no-such-appointment"));
        // The menu is clicked only after the window is read; before that, the choice of dialog
        // would not reflect this window.
        awaitField(workflow, WorkFlowActivity.class, "outOfHoursSkipValidation");
        shadowOf(workflow).clickMenuItem(R.id.skip_validation);
        // The two dialogs live in different fragment managers, support and framework, so the wait
        // accepts the "skip" tag in either.
        Device.waitUntil("dialog", () -> workflow.getSupportFragmentManager().findFragmentByTag("skip") != null
                || workflow.getFragmentManager().findFragmentByTag("skip") != null);
        return workflow;
    }

    @Test
    public void outOfHoursSkipsWithoutACall() throws Exception {
        FragmentActivity workflow = skipIn(window(-60, 60));
        assertTrue(workflow.getSupportFragmentManager().findFragmentByTag("skip") instanceof SkipOutOfHoursDialog);
        // Nothing is under the framework manager, so only the out-of-hours dialog was shown.
        assertNull(workflow.getFragmentManager().findFragmentByTag("skip"));
    }

    @Test
    public void inHoursTheDialogOffersTheSupportCall() throws Exception {
        Activity workflow = skipIn(window(60, 120));
        android.app.DialogFragment dialog = (android.app.DialogFragment) workflow.getFragmentManager().findFragmentByTag("skip");
        assertTrue(dialog instanceof SkipValidationDialog);
        // The call button dials only once the dialog has loaded the contact's number into this
        // field.
        awaitField(dialog, SkipValidationDialog.class, "number");
        // Cleared so the next started activity read below is the dial intent and not the earlier
        // workflow start.
        shadowOf(workflow).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.call).performClick();
        Intent dial = shadowOf(workflow).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is dialled exactly as stored, space included.
        assertEquals("tel:01632 960002", dial.getDataString());
    }
}
