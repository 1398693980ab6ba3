/*
 * Tests ConfigRepo.getFromNetwork against the StandInServer. It fetches the configs, copies the
 * known keys into StorageManager under the names the app reads, and replaces the configs table.
 * The test stores a token so the request is authorised, and seeds a row the server does not have,
 * which shows that the table is replaced rather than merged.
 */
package uk.co.lanlano.task.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class ConfigRepoTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The known keys land in storage under the names the app reads; the configs table is replaced. */
    @Test
    public void knownKeysAreCopiedToStorage() throws Exception {
        server = Device.serve(Device.EMAIL);
        AppComponent c = Device.component();
        StorageManager storage = c.storageManager();
        storage.saveString(StorageManager.TOKEN, "stand-in." + Device.EMAIL);
        // RETIRED_KEY is not in the server's configs. Its value afterwards shows whether the old
        // table survived.
        c.configDao().insert(new Config("RETIRED_KEY", "1", "CONFIG"));

        // blockingGet returns only after the fetch and the writes to storage and the table are
        // done.
        new ConfigRepo(c.taskApi(), c.configDao(), storage).getFromNetwork().blockingGet();

        assertEquals(3, storage.getInt(StorageManager.NUM_APPOINTMENT_DAYS));
        assertTrue(storage.getBoolean(StorageManager.SEND_SMETS2_REQUEST));
        assertEquals(1, storage.getInt(StorageManager.S2_LOG_LEVEL));
        assertTrue(storage.getBoolean(StorageManager.S2_SR_CALLBACKS_ENABLED));
        assertEquals("standin", storage.getString(StorageManager.FUSION_S3_NS));
        assertTrue(storage.getBoolean(StorageManager.SHOW_MY_ORDERS_MENU));
        assertTrue(storage.getBoolean(StorageManager.SHOW_ROTA_MENU));
        // The stored base URL is the server's own base URL with "/fusion/" appended.
        assertEquals(server.baseUrl() + "/fusion/", storage.getString(StorageManager.FUSION_BASE_URL));
        // One table row for each config the server holds.
        assertEquals(server.stored("configs").size(), Device.count("configs", null));
        // The seeded value "1" is gone. The key now reads back as an empty value.
        assertEquals("", c.configDao().getByKeyBlocking("RETIRED_KEY").value);
        assertEquals("0.9.0", c.configDao().getByKeyBlocking("DIALOG_WARNING_VERSION").value);
    }
}
