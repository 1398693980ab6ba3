package uk.co.lanlano.task.ui.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Each picture's answer and S3 key is FOLDER plus its question key plus ".jpeg". The id in
     * FOLDER is the appointment id of booking BK100010.
     */
    private static final String BUCKET = "s3-ew2-p-survey-data-01";
    private static final String FOLDER = "standin/5e0a1c00-0000-4000-8000-000000000010/";

    /**
     * Only set once the test serves, so stop() checks for null in case the test failed earlier.
     */
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** A photo is scaled, stored and shown in its own question only, opens full size; a signature is stored; the job uploads both to S3. */
    @Test
    public void photoAndSignatureAreStoredShownAndUploaded() throws Exception {
        server = Device.serve(Device.EMAIL);
        // Registers a handler for the image capture intent before the image is tapped, so the
        // question has a camera app to start.
        Visit.installCamera();
        Activity workflow = Visit.toWorkflow("BK100010");
        // Fetched before the photo is taken, so the test can later show the thumbnail appears only
        // in the question that took it.
        View antenna = Visit.question(workflow, "comms_antenna_picture");
        View photo = Visit.question(workflow, "comms_picture");
        // takePhoto writes a 2000x1500 JPEG; the stored 1280x960 file shows it was scaled by 0.64
        // with its 4:3 ratio kept.
        Visit.takePhoto(workflow, photo.findViewById(R.id.image));
        // Storing is asynchronous, so the test polls for the row before reading its path.
        Device.waitUntil("photo stored", () -> Device.count("pictures", "key = ?", "comms_picture") == 1);
        File scaled = new File(Device.value("SELECT path FROM pictures WHERE key = ?", "comms_picture"));
        BufferedImage stored = ImageIO.read(scaled);
        assertEquals(1280, stored.getWidth());
        assertEquals(960, stored.getHeight());
        assertEquals(FOLDER + "comms_picture.jpeg", Visit.answer("comms_picture"));
        View show = photo.findViewById(R.id.showPicture);
        Device.waitUntil("thumbnail", show::isShown);
        assertFalse("the antenna question took the photo", antenna.findViewById(R.id.showPicture).isShown());
        show.performClick();
        assertTrue(Device.awaitNext(workflow) instanceof ShowPictureActivity);

        View pad = Visit.question(workflow, "comms_engineer_signature").findViewById(R.id.signature);
        // One stroke of down at (10,10), move and up at (120,30), 50 ms apart, all sharing down
        // time t.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 30, 0));
        Device.waitUntil("signature stored", () -> Device.count("pictures", "key = ?", "comms_engineer_signature") == 1);
        assertEquals(FOLDER + "comms_engineer_signature.jpeg", Visit.answer("comms_engineer_signature"));

        // runJob starts the service of pending job 1; the test then waits until both picture rows
        // carry a submitted_date.
        Visit.runJob(1);
        Device.waitUntil("uploaded", () -> Device.count("pictures", "submitted_date IS NOT NULL") == 2);
        // Comparing bytes with the stored file proves the scaled copy was uploaded rather than the
        // 2000x1500 original.
        assertArrayEquals(Files.readAllBytes(scaled.toPath()), server.s3Object(BUCKET, FOLDER + "comms_picture.jpeg"));
        assertArrayEquals(Files.readAllBytes(new File(Device.value("SELECT path FROM pictures WHERE key = ?", "comms_engineer_signature")).toPath()),
                server.s3Object(BUCKET, FOLDER + "comms_engineer_signature.jpeg"));
    }
}
