/*
 * Tests the stock rules against the StandInServer, signed in as user 1. It covers pending HTTP
 * submissions, the basket of pending order items, the quantity dialog, and searching and
 * transferring serials. @Before starts the server, stores the token and user id, and opens the
 * database. @After stops the server. The checks read the database through Device.count and
 * Device.value, and read the requests and bodies the server recorded.
 */
package uk.co.lanlano.task.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.database.model.CatalogItem;
import uk.co.lanlano.task.database.model.HttpSubmission;
import uk.co.lanlano.task.database.model.SimpleUser;
import uk.co.lanlano.task.database.model.Stock;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.newstockorder.QuantityDialogFragment;
import uk.co.lanlano.task.ui.newstockorder.StockItemsPresenterImpl;
import uk.co.lanlano.task.ui.stocktransfer.StockItem;
import uk.co.lanlano.task.ui.stocktransfer.StockTransferPresenterImpl;
import uk.co.lanlano.task.ui.stocktransfer.StockTransferView;

/** The rules the stock jobs rest on, against the stand-in server, signed in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class StockRulesTest {

    private StandInServer server;
    /**
     * The app's component, which supplies the repos and presenters under test.
     */
    private AppComponent app;

    @Before
    public void signedIn() throws Exception {
        server = Device.serve(Device.EMAIL);
        app = Device.component();
        app.storageManager().saveString(StorageManager.TOKEN, "stand-in." + Device.EMAIL);
        app.storageManager().saveInt("task_user_id", 1);
        app.pendingOrdersRepo().getOrderCount().blockingFirst(); // opens the app's database
    }

    @After
    public void stop() {
        // server is always set here because @Before runs first.
        server.stop();
    }

    @Test
    public void pendingSubmissionsArePostedUntilTheServerTakesThem() throws Exception {
        HttpSubmissionRepo repo = app.httpSubmissionsRepo();
        // Two submissions are pending, marked by an empty submitted date. The third already has a
        // submitted date and must be skipped.
        repo.addSubmission(new HttpSubmission(null, HttpSubmission.STOCK_CHECKS, "POST", "[{\"serial\":\"24E0000101\"}]", "2026-01-05 10:00:00", ""));
        repo.addSubmission(new HttpSubmission(null, HttpSubmission.BYBOX_ORDER + "/999", "PUT", "{\"order_status_id\":4}", "2026-01-05 10:01:00", ""));
        repo.addSubmission(new HttpSubmission(null, HttpSubmission.STOCK_TRANSFER, "POST", "{\"user_id\":2,\"serials\":[\"24E0000102\"]}", "2026-01-05 09:00:00", "2026-01-05 09:00:01"));

        // Only the two pending submissions are posted.
        assertEquals(2, repo.postAllPending().blockingGet().size());
        // Two marked rows: the transfer that was already submitted plus the stock check the server
        // accepted.
        Device.waitUntil("check marked", () -> Device.count("http_submissions", "submitted_date != ''") == 2);
        // The server does not know order 999, so it refuses the PUT.
        Device.waitUntil("unknown order refused", () -> requests("PUT", "/stock/byboxorders/999") == 1);
        // Idling gives any late database write time to land before the pending row is counted.
        Device.idleFor(300);
        assertEquals("refused stays pending", 1, Device.count("http_submissions", "submitted_date = ''"));
        assertEquals(1, server.stored("stockChecks").size());
        assertEquals("submitted is not sent again", 0, requests("POST", "/stock/user_van_serial_transfer"));

        // On the second run, only the refused order is still pending.
        assertEquals(1, repo.postAllPending().blockingGet().size());
        Device.waitUntil("retried", () -> requests("PUT", "/stock/byboxorders/999") == 2);
        // The accepted stock check was not posted again.
        assertEquals(1, requests("POST", "/stock/checks"));
    }

    @Test
    public void basketKeepsOneLinePerItemAndContract() {
        PendingOrdersRepo basket = app.pendingOrdersRepo();
        // This view ignores the items it is given. The presenter works on contract 1.
        StockItemsPresenterImpl octopus = new StockItemsPresenterImpl(items -> { }, 1, "Octopus",
                app.stockItemsRepo(), basket, app.bus());
        octopus.quantityChanged(item(2, 1, 2));
        // The same item and contract update the quantity to 5 instead of adding a second line.
        octopus.quantityChanged(item(2, 1, 5));
        // The same item on contract 2 is a separate line, so the basket holds 2 lines.
        basket.addItem(item(2, 2, 1));
        assertEquals(2, (int) basket.getOrderCount().blockingFirst());
        assertEquals("5", Device.value("SELECT quantity FROM pending_stock_order_items WHERE item_id = 2 AND contract_id = 1"));

        // A quantity of 0 removes the contract 1 line, leaving only the contract 2 line.
        octopus.quantityChanged(item(2, 1, 0));
        assertEquals(1, (int) basket.getOrderCount().blockingFirst());
        assertEquals("2", Device.value("SELECT contract_id FROM pending_stock_order_items"));
        basket.clearOrder();
        assertEquals(0, (int) basket.getOrderCount().blockingFirst());
    }

    @Test
    public void quantityDialogOffersZeroOnceBeforeTheIncrements() throws Exception {
        // A bare Activity is enough to host the dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The increments already start with "0", and the dialog still offers 0 only once.
        assertEquals(List.of("0", "10"), offered(host, item(1, 1, 0, "0", "10"), null));
        List<CatalogItem> chosen = new ArrayList<>();
        // Here 0 is put before the increments. Clicking the last entry picks 10 for item 6.
        assertEquals(List.of("0", "1", "5", "10"), offered(host, item(6, 2, 0, "1", "5", "10"), chosen));
        assertEquals(10, chosen.get(0).getQuantity());
        assertEquals(6, chosen.get(0).getItemId());
    }

    @Test
    public void serialsAreSearchedByPrefixAndTransferredOnlyWhenWhole() throws Exception {
        StockRepo stock = app.stockRepo();
        // getFromNetwork is not awaited, so the test polls until the 8 van stock rows are stored.
        stock.getFromNetwork();
        Device.waitUntil("van stock", () -> Device.count("stock", null) == 8);
        // Search matches case-insensitively at the start of a serial. "24g" finds two serials,
        // "G0000" in the middle finds none, and an empty query returns all 8.
        assertEquals(List.of("24G0000201", "24G0000202"), serials(stock.search("24g").blockingFirst()));
        assertTrue(stock.search("G0000").blockingFirst().isEmpty());
        assertEquals(8, stock.search("").blockingFirst().size());
        // getBySerial needs the whole serial and ignores case. One character short finds nothing.
        assertEquals(1, stock.getBySerial("24e0000101").blockingGet().size());
        assertTrue(stock.getBySerial("24E000010").blockingGet().isEmpty());

        List<String> messages = new ArrayList<>();
        List<String> listed = new ArrayList<>();
        StockTransferPresenterImpl transfer = new StockTransferPresenterImpl(new StockTransferView() {
            public void setUsers(List<SimpleUser> users) { }
            public void setSerials(List<StockItem> serials) {
                listed.clear();
                serials.forEach(s -> listed.add(s.getSerial()));
            }
            public void showMessage(String message) { messages.add(message); }
            public void onTransferSubmitted() { }
        }, app.usersRepo(), stock, app.httpSubmissionsRepo(), app.gson());
        // The serials are: a valid one, another valid one, a partial one, and a repeat of the
        // first. Only the partial one produces a message. The repeat is listed once, and the
        // newest serial is listed first.
        for (String serial : new String[]{"24E0000101", "24G0000201", "24E000010", "24E0000101"}) {
            transfer.addSerial(serial);
            // The lookup behind each addSerial finishes in the background, so the test idles
            // before adding the next serial.
            Device.idleFor(100);
        }
        assertEquals(List.of("24G0000201", "24E0000101"), listed);
        assertEquals(List.of("Serial not found in van stock"), messages);
    }

    // ---------------------------------------------------------------- helpers

    private int requests(String method, String path) {
        // The method and path must match exactly. A query string would stop a match.
        return (int) server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    /**
     * With no increments given, the item offers {"1"}. itemId also fills the seventh constructor
     * argument.
     */
    private static CatalogItem item(int itemId, int contractId, int quantity, String... increments) {
        return new CatalogItem(itemId, "Item " + itemId, null, null, null,
                increments.length == 0 ? new String[]{"1"} : increments, itemId, quantity, contractId, "Contract " + contractId);
    }

    /** The quantities the dialog offers for the item; with a list to collect into, the last one is picked. */
    private static List<String> offered(Activity host, CatalogItem item, List<CatalogItem> chosen) throws InterruptedException {
        // The callback is set after show but before idling, so the click further down reaches it.
        QuantityDialogFragment dialog = QuantityDialogFragment.newInstance(item);
        dialog.show(host.getFragmentManager(), "quantities");
        if (chosen != null) dialog.setCallback(chosen::add);
        // Idling lets the dialog lay out its list so the rows exist.
        Device.idleFor(100);
        RecyclerView list = dialog.getView().findViewById(R.id.quantity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(((TextView) list.getChildAt(i)).getText().toString());
        // Clicking the last row picks the largest offered quantity.
        if (chosen != null) list.getChildAt(list.getChildCount() - 1).performClick();
        else dialog.dismiss();
        return shown;
    }

    private static List<String> serials(List<Stock> stock) {
        // Sorting makes the check independent of the order the search returns.
        return stock.stream().map(Stock::getSerial).sorted().collect(Collectors.toList());
    }
}
