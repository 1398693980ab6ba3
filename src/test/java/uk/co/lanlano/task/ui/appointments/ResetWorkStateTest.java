/*
 * Drives one appointment from the home list through Proceed to on site, then back to not started
 * through the row's options menu and its confirmation dialog. It checks both the row's status text
 * and the stored work_state. Rows are found by reading the reference of each bound RecyclerView
 * holder, and the popup's list by a depth-first search of its content view. The StandInServer each
 * test starts is stopped after it.
 */
package uk.co.lanlano.task.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointment.AppointmentActivity;

@RunWith(RobolectricTestRunner.class)
public class ResetWorkStateTest {

    private static final String REF = "BK100008"; // booked two days ahead: proceeding puts it on site at once

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void rowMenuResetsAnOnSiteAppointmentToNotStarted() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        // Waits for the booking to be stored and for the days-to-show setting to be above zero,
        // since the reopened list reads that setting as it opens.
        Device.waitUntil("synced days", () -> Device.count("appointments", "booking_reference = ?", REF) == 1
                && Device.component().storageManager().getInt(StorageManager.NUM_APPOINTMENT_DAYS) > 0);
        Activity home = Device.reopen();  // the list reads how many days to show as it opens
        Device.tapRow(home, REF);
        Activity details = Device.started(AppointmentActivity.class);
        View positive = details.findViewById(R.id.positive);
        Device.waitUntil("proceed enabled", positive::isEnabled);
        positive.performClick();
        // status(home) returns null while the row is not bound, so the check stays false instead
        // of failing.
        Device.waitUntil("row on site", () -> "on site".equals(status(home)));

        row(home).findViewById(R.id.options).performClick();
        PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
        ListView items = (ListView) find(popup.getContentView(), ListView.class);
        // Builds a fresh view for the first menu item to check its label, then clicks that same
        // position.
        assertEquals("Reset status", Device.texts(items.getAdapter().getView(0, null, items)).get(0));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Device.waitUntil("reset dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Device.waitUntil("row not started", () -> "not started".equals(status(home)));
        // The reset is checked in storage as well as on screen: exactly one row for REF with
        // work_state 0.
        assertEquals(1, Device.count("appointments", "booking_reference = ? AND work_state = 0", REF));
        // After the reset the row's options button is expected to be hidden or gone.
        assertTrue(row(home).findViewById(R.id.options).getVisibility() != View.VISIBLE);
    }

    private static View row(Activity home) {
        RecyclerView list = home.findViewById(R.id.appointments);
        // Each position is scrolled to, and the list is measured and laid out at a fixed 1080 by
        // 1920 size so a holder for that position can be bound and found. Positions without a
        // holder or reference view are skipped, and null is returned when no row shows REF.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView ref = holder == null ? null : holder.itemView.findViewById(R.id.appointmentRef);
            if (ref != null && REF.contentEquals(ref.getText())) return holder.itemView;
        }
        return null;
    }

    private static String status(Activity home) {
        View row = row(home);
        return row == null ? null : ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    /**
     * Searches depth-first in child order, checking the view itself first, and returns the first
     * view of the given type or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
