/*
 * Tests how TaskApi answers a 401 from the StandInServer. With an empty token, a silent sign-in
 * supplies a token, which is saved, and the call is retried once with it. After logOut, the silent
 * sign-in gives no token, so the 401 is not retried and reaches the caller as an HttpException.
 * The authorization header of every recorded request is the evidence.
 */
package uk.co.lanlano.task.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class ReachAuthenticatorTest {

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void a401IsRetriedOnceWithAFreshTokenOrGivenUpWithoutOne() throws Exception {
        server = Device.serve(Device.EMAIL);
        StorageManager storage = Device.component().storageManager();
        TaskApi api = Device.component().taskApi();

        // no token: the 401 is answered by a silent sign-in and one retry with the new token
        storage.saveString(StorageManager.TOKEN, "");
        assertEquals("Sam Taylor", api.getUser(1).blockingGet().data.name);
        assertEquals("stand-in." + Device.EMAIL, storage.getString(StorageManager.TOKEN));
        // The empty token gives a bare "Bearer" on the first request. The retry carries the new
        // token.
        assertEquals(List.of("Bearer", "Bearer stand-in." + Device.EMAIL), authorizations());

        // signed out: silent sign-in gives no token, so the 401 is not retried
        assertTrue(Device.component().authHelper().logOut().blockingGet());
        try {
            api.getUser(1).blockingGet();
            fail("expected a 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // Three requests: two from the first call and one unretried request from the second.
        assertEquals(3, authorizations().size());
        // The token stays empty because the sign-in produced none.
        assertEquals("", storage.getString(StorageManager.TOKEN));
    }

    private List<String> authorizations() {
        List<String> headers = new ArrayList<>();
        // A missing header is recorded as "null". trim removes the space left after "Bearer" when
        // the token is empty.
        server.requests().forEach(r -> headers.add(String.valueOf(r.header("authorization")).trim()));
        return headers;
    }
}
