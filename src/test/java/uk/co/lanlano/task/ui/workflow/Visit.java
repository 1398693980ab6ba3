package uk.co.lanlano.task.ui.workflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.appointment.AppointmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonDropDownQuestion;

/** The engineer's way into an appointment's workflow and through its questions, as the app leads it. */
public final class Visit {

    private Visit() {
    }

    /** Home (first start, then reopened so the list holds the coming days) to the workflow of a later day's appointment. */
    public static Activity toWorkflow(String reference) throws Exception {
        Device.home();
        return toWorkflow(Device.reopen(), reference);
    }

    /** From a filled home screen to the workflow of a later day's appointment. */
    public static Activity toWorkflow(Activity home, String reference) throws Exception {
        Activity risk = toRiskAssessment(home, reference);
        shadowOf(risk).clickMenuItem(R.id.next);
        return Device.started(WorkFlowActivity.class);
    }

    /** From a filled home screen to the risk assessment of a later day's appointment, answered with no risks. */
    public static Activity toRiskAssessment(Activity home, String reference) throws Exception {
        Device.tapRow(home, reference);
        Activity details = Device.started(AppointmentActivity.class);
        TextView positive = details.findViewById(R.id.positive);
        Device.waitUntil("proceed", () -> positive.isEnabled() && "Proceed".contentEquals(positive.getText()));
        // The risk screen shows only the questions stored when it opens: the app stores them moments
        // after showing the details, sooner than a person could proceed.
        Device.waitUntil("risk stored", () -> Device.count("form_answers", "booking_ref = ? AND form_name = 'Risk Assessment'", reference) > 0);
        positive.performClick();
        Activity risk = Device.started(RiskAssessmentActivity.class);
        // the shown part: the hidden hot works part may be filled first
        Device.waitUntil("risk questions", () -> !find(risk.findViewById(R.id.riskAssessment), RadioGroup.class).isEmpty());
        for (RadioButton b : find(risk.getWindow().getDecorView(), RadioButton.class)) {
            if ("No".contentEquals(b.getText())) b.performClick();
        }
        BooleanSupplier answered = () -> Device.count("form_answers",
                "form_name = 'Risk Assessment' AND mandatory = 1 AND (answer IS NULL OR answer = '')") == 0;
        for (Spinner s : find(risk.getWindow().getDecorView(), Spinner.class)) {
            if (s.isShown()) pick(s, 1, "risk answered", answered); // the hot works part stays hidden
        }
        Device.waitUntil("risk answered", answered);
        return risk;
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    public static BaseQuestionView question(Activity activity, String key) throws InterruptedException {
        BaseQuestionView[] found = new BaseQuestionView[1];
        Device.waitUntil("question " + key, () -> {
            for (BaseQuestionView q : find(activity.getWindow().getDecorView(), BaseQuestionView.class)) {
                if (q.getQuestionKey().equals(key)) found[0] = q;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String answer(String key) {
        return Device.value("SELECT answer FROM form_answers WHERE key = ?", key);
    }

    public static void type(Activity activity, String key, String text) throws InterruptedException {
        ((EditText) question(activity, key).findViewById(R.id.answer)).setText(text);
        Device.waitUntil(key + " stored", () -> text.equals(answer(key)));
    }

    /** Checks the radio button; a radio + drop-down question stores its answer only once the drop-down is picked too. */
    public static void choose(Activity activity, String key, String option) throws InterruptedException {
        BaseQuestionView question = question(activity, key);
        for (RadioButton b : find(question, RadioButton.class)) {
            if (option.contentEquals(b.getText())) b.performClick();
        }
        if (question instanceof RadioButtonDropDownQuestion) return;
        Device.waitUntil(key + " stored", () -> option.equals(answer(key)));
    }

    /** Picks the option in the question's drop-down once the drop-down offers it. */
    public static void select(Activity activity, String key, String option) throws InterruptedException {
        Spinner spinner = find(question(activity, key), Spinner.class).get(0);
        int[] at = {-1};
        Device.waitUntil("option " + option, () -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (option.equals(spinner.getAdapter().getItem(i))) at[0] = i;
            }
            return at[0] >= 0;
        });
        pick(spinner, at[0], key + " stored", () -> option.equals(answer(key)));
    }

    /**
     * Picks the entry once the drop-down is drawn. The question ignores the drop-down's first two
     * reports (its start and its first drawing), so a pick that raced the first drawing is made again.
     */
    private static void pick(Spinner spinner, int at, String what, BooleanSupplier stored) throws InterruptedException {
        Device.waitUntil("drop-down drawn", spinner::isLaidOut);
        spinner.setSelection(at);
        long[] again = {System.currentTimeMillis() + 1000};
        Device.waitUntil(what, () -> {
            if (stored.getAsBoolean()) return true;
            if (System.currentTimeMillis() > again[0]) {
                spinner.setSelection(at == 0 ? 1 : 0);
                shadowOf(Looper.getMainLooper()).idle();
                spinner.setSelection(at);
                again[0] = System.currentTimeMillis() + 1000;
            }
            return false;
        });
    }

    /** Puts a camera app on the device. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps the picture and plays the camera app: writes a 2000x1500 photo where the app asked and answers OK. */
    public static void takePhoto(Activity activity, View image) throws Exception {
        shadowOf(activity).clearNextStartedActivities();
        image.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider names the app's external files folder "images"
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "jpeg",
                new File(activity.getExternalFilesDir(null), uri.getPath()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** The system runs the scheduled job with that id. */
    public static void runJob(int id) throws Exception {
        JobService job = Robolectric.setupService(Class.forName(Device.app().getSystemService(JobScheduler.class)
                .getPendingJob(id).getService().getClassName()).asSubclass(JobService.class));
        job.onStartJob(null);
    }
}
