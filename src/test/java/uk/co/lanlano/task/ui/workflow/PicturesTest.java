package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.workflow.questions.SingleImageQuestionView;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    static final String BK100010 = "5e0a1c00-0000-4000-8000-000000000010";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** A photo for a question is scaled, stored and shown, opens full size, and the job uploads it to S3. */
    @Test
    public void photoIsStoredShownAndUploaded() throws Exception {
        ShadowLog.stream = System.out;
        server = Device.serve(Device.EMAIL);
        Visit.installCamera();
        Activity workflow = Visit.toWorkflow("BK100010");
        View question = Visit.question(workflow, "comms_picture");
        Visit.takePhoto(workflow, question.findViewById(R.id.image));

        Device.waitUntil("picture stored", () -> Device.count("pictures", "appointment_id = ? AND key = ?", BK100010, "comms_picture") == 1);
        String path = Device.value("SELECT path FROM pictures WHERE appointment_id = ? AND key = ?", BK100010, "comms_picture");
        BufferedImage stored = ImageIO.read(Paths.get(path).toFile());
        assertEquals(1280, stored.getWidth());
        assertEquals(960, stored.getHeight());
        View show = question.findViewById(R.id.showPicture);
        Device.waitUntil("thumbnail buttons", show::isShown);
        String key = "standin/" + BK100010 + "/comms_picture.jpeg";
        assertEquals(key, Device.value("SELECT answer FROM form_answers WHERE appointment_id = ? AND key = ?", BK100010, "comms_picture"));

        show.performClick();
        Activity full = Device.awaitNext(workflow);
        assertTrue(full instanceof ShowPictureActivity);

        View pad = Visit.question(workflow, "comms_engineer_signature").findViewById(R.id.signature);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 30, 0));
        Device.waitUntil("signature stored", () -> Device.count("pictures", "appointment_id = ? AND key = ?", BK100010, "comms_engineer_signature") == 1);
        assertEquals("standin/" + BK100010 + "/comms_engineer_signature.jpeg", Visit.answer("comms_engineer_signature"));

        Visit.runJob(1);
        Device.waitUntil("upload", () -> server.s3Object("s3-ew2-p-survey-data-01", key) != null);
        assertArrayEquals(Files.readAllBytes(Paths.get(path)), server.s3Object("s3-ew2-p-survey-data-01", key));
        Device.waitUntil("signature uploaded", () -> server.s3Object("s3-ew2-p-survey-data-01", "standin/" + BK100010 + "/comms_engineer_signature.jpeg") != null);
        Device.waitUntil("submitted", () -> Device.count("pictures", "submitted_date IS NOT NULL") == 2);
    }
}
