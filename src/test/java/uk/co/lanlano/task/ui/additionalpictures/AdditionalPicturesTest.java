/*
 * Opens the additional pictures form from a visit's workflow menu under Robolectric and checks it:
 * three picture questions are shown, a photo for the second one is stored both as an answer and as
 * a pictures row, its thumbnail appears, and the next menu item closes the form. stop() shuts down
 * the StandInServer after the test.
 */
package uk.co.lanlano.task.ui.additionalpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.workflow.Visit;

@RunWith(RobolectricTestRunner.class)
public class AdditionalPicturesTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** From the workflow menu: the extra pictures form takes a photo, and Done closes it. */
    @Test
    public void extraPhotoIsKeptAndDoneCloses() throws Exception {
        server = Device.serve(Device.EMAIL);
        // The camera is installed before the workflow opens, so Visit.takePhoto has a camera to
        // answer it.
        Visit.installCamera();
        Activity workflow = Visit.toWorkflow("BK100010");
        shadowOf(workflow).clickMenuItem(R.id.additionalPictures);
        Activity extra = Device.started(AdditionalPicturesActivity.class);
        // The form fills in after the activity starts, so the test waits for the second picture's
        // view before using it.
        Device.waitUntil("pictures form", () -> extra.findViewById(R.id.image2) != null);
        assertTrue(Device.texts(extra).containsAll(Arrays.asList(
                "Additional Pictures", "Additional picture 1", "Additional picture 2", "Additional picture 3")));
        Visit.takePhoto(extra, extra.findViewById(R.id.image2));
        // The stored answer is a path made of the appointment id and the question key, ending in
        // .jpeg.
        Device.waitUntil("picture stored", () -> "standin/5e0a1c00-0000-4000-8000-000000000010/additional_picture_2.jpeg"
                .equals(Visit.answer("additional_picture_2")));
        assertEquals(1, Device.count("pictures", "key = ?", "additional_picture_2"));
        Device.waitUntil("thumbnail", () -> extra.findViewById(R.id.showPicture2).isShown());
        shadowOf(extra).clickMenuItem(R.id.next);
        assertTrue(extra.isFinishing());
    }
}
