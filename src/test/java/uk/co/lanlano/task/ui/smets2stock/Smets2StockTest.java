/*
 * Drives the SMETS2 stock screen end to end under Robolectric. stockScreen walks the BK100008 job
 * from its risk assessment to Smets2StockActivity, and search types a serial and waits for the
 * toast it expects. The test then checks the lookup request, the local stock rows and the requests
 * stored when Next opens the workflow. The one test sets server, and the @After method stops it.
 */
package uk.co.lanlano.task.ui.smets2stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentTest;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;

@RunWith(RobolectricTestRunner.class)
public class Smets2StockTest {

    /**
     * Appointment id that goes with the BK100008 job: noRisks is given it, and the stock and
     * smets2_requests queries filter on it.
     */
    static final String BK100008 = "5e0a1c00-0000-4000-8000-000000000008";

    private StandInServer server;

    @After
    public void stop() {
        // The null guard lets stop run when a test ends before it started a server.
        if (server != null) server.stop();
    }

    /** From the risk assessment of a RECOMMISSION job to the stock screen, in the app's own way. */
    public static Smets2StockActivity stockScreen() throws Exception {
        RiskAssessmentActivity risk = RiskAssessmentTest.onSite("BK100008");
        // With no risks answered, Next leaves the risk assessment, and the next started activity
        // must be the stock screen.
        RiskAssessmentTest.noRisks(risk, BK100008);
        shadowOf(risk).clickMenuItem(R.id.next);
        return Device.started(Smets2StockActivity.class);
    }

    static void search(Smets2StockActivity stock, String serial, String message) throws Exception {
        ((EditText) stock.findViewById(R.id.capturedSerial)).setText(serial);
        stock.findViewById(R.id.search).performClick();
        // The lookup answers later, so this polls the latest toast until it matches rather than
        // checking it at once.
        Device.waitUntil(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A typed serial is looked up in the stock; an unknown one is not found; Next makes the requests and opens the workflow. */
    @Test
    public void typedSerialsThenNext() throws Exception {
        server = Device.serve(Device.EMAIL);
        Smets2StockActivity stock = stockScreen();
        // A failed lookup must leave no stock row for the appointment.
        search(stock, "XX000000", "Item not found");
        assertEquals(0, Device.count("stock", "appointment_id = ?", BK100008));
        search(stock, "24E0000101", "Stock item found");
        // The found serial must have been asked for as a serial query on the stock endpoint.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/stock/stocks")
                && r.query.contains("serial=24E0000101")));
        // The serial reaches the elec field asynchronously, so the row count below waits for it to
        // show.
        Device.waitUntil("serial shown", () -> "24E0000101".contentEquals(((TextView) stock.findViewById(R.id.elec)).getText()));
        assertEquals(1, Device.count("stock", "appointment_id = ? AND serial = ?", BK100008, "24E0000101"));

        shadowOf(stock).clickMenuItem(R.id.next);
        Device.started(WorkFlowActivity.class);
        // The inner ORDER BY sequence makes GROUP_CONCAT join the stored request types in sequence
        // order, so "1,23" means exactly two rows in that order.
        assertEquals("1,23", Device.value("SELECT GROUP_CONCAT(request_type) FROM "
                + "(SELECT request_type FROM smets2_requests WHERE appointment_id = ? ORDER BY sequence)", BK100008));
    }
}
