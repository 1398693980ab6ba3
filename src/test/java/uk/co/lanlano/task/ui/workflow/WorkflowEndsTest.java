package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.services.PostAppointmentDataService;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.abort.AbortActivity;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;
import uk.co.lanlano.task.ui.completeappointment.CompleteAppointmentActivity;

/** The two ends of a started appointment's workflow: completion and abort. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowEndsTest {

    private static final String UUID = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The dual fuel job asks for appliance checks, takes its completion form and ends COMPLETED in work state 5. */
    @Test
    public void completeAppointment() throws Exception {
        Activity complete = completionScreen();
        choose(complete, "complete_outcome", "Completed as booked");
        Visit.type(complete, "complete_customer_name", "Ruth Okafor");
        sign(Visit.question(complete, "complete_signature").findViewById(R.id.signature));
        Device.waitUntil("signed", () -> Visit.answer("complete_signature") != null);
        shadowOf(complete).clickMenuItem(R.id.next);

        assertBackAtTheList("COMPLETED", "5");
        assertTrue(complete.isFinishing());
        assertEquals("Additional Pictures,Complete Appointment,Meta", ready("Complete Appointment", "Meta", "Additional Pictures"));
        // one form only, although completion wrote to the appointments table again
        assertEquals(1, ((FragmentActivity) complete).getSupportFragmentManager().getFragments().size());
    }

    /** The completion form is refused while invalid; once validation is skipped, it completes as it stands. */
    @Test
    public void skippedValidationCompletesAnInvalidForm() throws Exception {
        Activity complete = completionScreen();
        shadowOf(complete).clickMenuItem(R.id.next);
        assertTrue(Device.texts(dialog(complete, "invalid")).get(0).contains("[Complete Appointment] - Outcome"));
        assertFalse(complete.isFinishing());
        assertEquals(0, events("COMPLETED"));

        skipValidation(complete);
        shadowOf(complete).clickMenuItem(R.id.next);
        assertBackAtTheList("COMPLETED", "5");
    }

    /** The abort form refuses a blank reason; answered, the job ends ABORTED in work state 4, its photo sent on request. */
    @Test
    public void abortAppointment() throws Exception {
        Visit.installCamera();
        Activity workflow = startedAppointment();
        // while the job is under way, an S2 update pushed for it (7) reloads its S2 job
        Device.push("id", "7", "message", UUID);
        Device.waitUntil("S2 job fetched", () -> server.requests().stream()
                .anyMatch(r -> r.toString().startsWith("GET /s2/jobs?appointment_id=" + UUID)));
        shadowOf(workflow).clickMenuItem(R.id.abort);
        Activity abort = Device.started(AbortActivity.class);
        Visit.type(abort, "abort_comments", "Nobody home");
        shadowOf(abort).clickMenuItem(R.id.next);
        assertTrue(Device.texts(dialog(abort, "invalid")).get(0).startsWith("[Abort] - Reason for aborting"));
        assertEquals(0, events("ABORTED"));

        choose(abort, "abort_reason", "No access");
        Visit.takePhoto(abort, Visit.question(abort, "abort_picture").findViewById(R.id.image));
        Device.waitUntil("picture", () -> Visit.answer("abort_picture") != null);
        shadowOf(abort).clickMenuItem(R.id.next);

        assertBackAtTheList("ABORTED", "4");
        assertEquals("Abort,Additional Pictures,Meta", ready("Abort", "Meta", "Additional Pictures"));

        // the office asks for the job's pictures (push 2): the abort photo goes to S3
        assertNull(server.s3Object("s3-ew2-p-survey-data-01", "standin/" + UUID + "/abort_picture.jpeg"));
        Device.push("id", "2", "data", UUID);
        Device.waitUntil("photo uploaded", () -> server.s3Object("s3-ew2-p-survey-data-01", "standin/" + UUID + "/abort_picture.jpeg") != null);
    }

    /** From the launcher to the workflow of the dual fuel appointment two days ahead, in work state 3. */
    private Activity startedAppointment() throws Exception {
        server = Device.serve(Device.EMAIL);
        Activity workflow = Visit.toWorkflow("BK100010");
        assertEquals("3", Device.value("SELECT work_state FROM appointments WHERE appointment_id = ?", UUID));
        return workflow;
    }

    /** Through the workflow (its forms skipped) to the completion screen, past the appliance checks prompt. */
    private Activity completionScreen() throws Exception {
        Activity workflow = startedAppointment();
        skipValidation(workflow);
        shadowOf(workflow).clickMenuItem(R.id.next);
        Activity complete = Device.started(CompleteAppointmentActivity.class);
        View prompt = dialog(complete, "no_appliances");
        assertEquals("Gas Appliance Checks", Device.texts(prompt).get(0));
        prompt.findViewById(R.id.negative).performClick();
        Visit.question(complete, "complete_outcome");
        return complete;
    }

    private void assertBackAtTheList(String event, String workState) throws Exception {
        Device.waitUntil(event, () -> events(event) == 1);
        Intent list = shadowOf(Device.app()).getNextStartedActivity();
        while (list != null && !AppointmentsActivity.class.getName().equals(list.getComponent().getClassName())) {
            list = shadowOf(Device.app()).getNextStartedActivity();
        }
        assertEquals(AppointmentsActivity.class.getName(), list.getComponent().getClassName());
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(workState, Device.value("SELECT work_state FROM appointments WHERE appointment_id = ?", UUID));
        JobInfo job = Device.app().getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(PostAppointmentDataService.class.getName(), job.getService().getClassName());
    }

    private long events(String event) {
        return server.stored("events").stream()
                .filter(e -> UUID.equals(e.get("appointmentUuid").getAsString()) && event.equals(e.get("event").getAsString())).count();
    }

    /** Which of the named forms of the appointment are ready to submit, by name. */
    private static String ready(String... forms) {
        return Device.value("SELECT group_concat(name) FROM (SELECT name FROM forms WHERE appointment_id = ? AND ready = 1"
                + " AND name IN (?, ?, ?) ORDER BY name)", UUID, forms[0], forms[1], forms[2]);
    }

    private static void choose(Activity activity, String key, String option) throws Exception {
        Spinner options = Visit.question(activity, key).findViewById(R.id.options);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(String.valueOf(options.getItemAtPosition(i)))) options.setSelection(i);
        }
        Device.waitUntil(key + " stored", () -> option.equals(Visit.answer(key)));
    }

    /** The skip-validation menu item and the skip button of the dialog it opens (the out-of-hours one at night). */
    private static void skipValidation(Activity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.skip_validation);
        dialog(activity, "skip").findViewById(R.id.skip).performClick();
    }

    private static View dialog(Activity activity, String tag) throws Exception {
        View[] view = new View[1];
        Device.waitUntil("dialog " + tag, () -> {
            android.app.Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
            androidx.fragment.app.Fragment s = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
            view[0] = f != null ? f.getView() : s != null ? s.getView() : null;
            return view[0] != null;
        });
        return view[0];
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 120, 20, 0));
    }
}
