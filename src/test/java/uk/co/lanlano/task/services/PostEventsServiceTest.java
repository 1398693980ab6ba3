package uk.co.lanlano.task.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.network.HostSetting;
import uk.co.lanlano.task.standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostEventsServiceTest {

    private StandInServer server;
    private StandInServer later;

    @After
    public void stop() {
        if (server != null) server.stop();
        if (later != null) later.stop();
    }

    /** The home screen schedules the events job (id 2); run once the network is back, it posts an event logged offline. */
    @Test
    public void eventsJobPostsEventsLoggedOffline() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.home();
        Activity home = Device.reopen();
        JobInfo job = Device.app().getSystemService(JobScheduler.class).getPendingJob(2);
        assertEquals(PostEventsService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());

        // no network: the engineer arrives on site at an appointment two days ahead
        server.stop();
        Device.tapRow(home, "BK100010");
        Activity details = Device.awaitNext(home);
        Device.waitUntil("proceed enabled", () -> details.findViewById(R.id.positive).isEnabled());
        details.findViewById(R.id.positive).performClick();
        Device.waitUntil("event stored", () -> Device.count("appointment_events", "tag = 'ON_SITE' AND submitted_date IS NULL") == 1);
        Device.idleFor(2000);  // the post that logging starts waits a second, then fails while offline

        // the network is back: the system runs the job
        later = StandInServer.start();
        Device.app().getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit()
                .putString(HostSetting.KEY, later.baseUrl()).commit();
        JobService service = Robolectric.setupService(PostEventsService.class);
        service.onStartJob(null);
        Device.waitUntil("event posted", () -> later.stored("events").size() == 1);
        JsonObject event = later.stored("events").get(0);
        assertEquals("5e0a1c00-0000-4000-8000-000000000010", event.get("appointmentUuid").getAsString());
        assertEquals("ON_SITE", event.get("event").getAsString());
        Device.waitUntil("marked sent", () -> Device.count("appointment_events", "submitted_date IS NULL") == 0);
    }
}
