/*
 * Runs the van stock jobs end to end under Robolectric, opening most screens from the home drawer.
 * The tests cover listing, searching and refreshing the van stock and reopening it from a push;
 * posting a stock check; transferring serials to another user; placing an order and reading its
 * status; and accepting a delivery. A fresh server is started before each test and stopped after
 * it. Each test compares what the app shows and stores locally with what the server recorded. The
 * helpers below wrap the shared waits: dialogs by tag, toasts, Picasso pictures, the basket badge
 * and raw requests to the server.
 */
package uk.co.lanlano.task.ui.vanstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.HttpSubmission;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.newstockorder.ItemDetailsActivity;
import uk.co.lanlano.task.ui.newstockorder.NewStockOrderActivity;
import uk.co.lanlano.task.ui.ordercheckout.OrderCheckoutActivity;
import uk.co.lanlano.task.ui.stockcheck.StockCheckActivity;
import uk.co.lanlano.task.ui.stockorderstatus.StockOrderStatusActivity;
import uk.co.lanlano.task.ui.stocktransfer.StockTransferActivity;
import uk.co.lanlano.task.ui.yourorders.YourOrdersActivity;

/** The van stock, stock check, transfer and ordering jobs, each from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    /**
     * serve sets this before every test, so stop calls it with no null check.
     */
    private StandInServer server;

    @Before
    public void serve() throws Exception {
        server = Device.serve(Device.EMAIL);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void vanStockListsSearchesRefreshesAndOpensFromPush() throws Exception {
        Activity stock = drawer(Device.home(), R.id.vanStock);
        RecyclerView items = stock.findViewById(R.id.items);
        // The sync's stock: the user's eight serialised items in the van (the quarantined one is not).
        Device.waitUntil("van stock", () -> items.getAdapter().getItemCount() == 8);
        // Search matches by serial prefix: "24G" narrows the eight items to two.
        type(stock, R.id.searchSerial, "24G");
        Device.waitUntil("prefix search", () -> items.getAdapter().getItemCount() == 2);
        assertTrue(Device.texts(stock).containsAll(List.of("24G0000201", "24G0000202")));
        // Cleared so the toast wait below can only be met by the toast this search raises.
        ShadowToast.reset();
        type(stock, R.id.searchSerial, "ZZZ");
        toast("Asset not found in your stock");
        // A search with no match empties the list rather than keeping the last results.
        assertEquals(0, items.getAdapter().getItemCount());

        // Another engineer hands over a meter; the refresh fetches it from GET stock/stocks.
        transferAs("second.engineer@example.com", 1, "24E0000301");
        type(stock, R.id.searchSerial, "24E00003");
        // Lets the search settle before the observer is attached, so that change is not recorded.
        Device.idleFor(500);
        List<Integer> listed = new ArrayList<>();
        // Records the item count at every full data change during the refresh, to prove that no
        // list beyond the current search was shown in between.
        items.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listed.add(items.getAdapter().getItemCount());
            }
        });
        shadowOf(stock).clickMenuItem(R.id.refresh);
        Device.waitUntil("refreshed stock", () -> items.getAdapter().getItemCount() == 1
                && Device.texts(stock).contains("24E0000301"));
        Device.idleFor(500);
        // Every recorded count must be 0 or 1: the refresh must reapply the search and never
        // briefly show the whole van stock.
        assertTrue("only the current search is listed: " + listed, listed.stream().allMatch(n -> n <= 1));

        // Push id 8 refreshes the stock and its notification opens the van stock.
        int fetches = requests("GET", "/stock/stocks");
        Device.push("id", "8");
        Device.waitUntil("stock fetched", () -> requests("GET", "/stock/stocks") > fetches);
        NotificationManager manager = (NotificationManager) stock.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted and starts the last of the intents saved in its
        // content PendingIntent.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        Activity opened = Device.start(intents[intents.length - 1]);
        assertTrue(opened instanceof StockActivity);
        RecyclerView openedItems = opened.findViewById(R.id.items);
        // Nine items now: the eight from before plus the transferred meter.
        Device.waitUntil("van stock after push", () -> openedItems.getAdapter().getItemCount() == 9);
    }

    @Test
    public void stockCheckPostsTheScannedSerials() throws Exception {
        Activity stock = drawer(Device.home(), R.id.vanStock);
        shadowOf(stock).clickMenuItem(R.id.stockCheck);
        Activity check = Device.next(stock);
        assertTrue(check instanceof StockCheckActivity);
        // Submitting an empty list only raises a toast.
        check.findViewById(R.id.submit).performClick();
        toast("Add stock items to be checked");

        // Adds a lower-case serial with a trailing space and an unknown one; the posted list below
        // expects the first upper-cased and trimmed.
        for (String serial : new String[]{"24e0000101 ", "WRONG1", "24G0000201"}) {
            type(check, R.id.capturedSerial, serial);
            check.findViewById(R.id.add).performClick();
        }
        RecyclerView rows = check.findViewById(R.id.items);
        // The child count counts only laid-out rows, so this also waits for the rows to render
        // before a delete button is clicked.
        Device.waitUntil("three rows", () -> rows.getChildCount() == 3);
        // Row 1 is the WRONG1 entry, so the two valid serials are what get posted.
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        Device.waitUntil("row removed", () -> rows.getAdapter().getItemCount() == 2);
        check.findViewById(R.id.submit).performClick();
        // The activity finishes once the check is sent; the server stores it afterwards.
        Device.waitUntil("check sent", check::isFinishing);

        Device.waitUntil("check stored", () -> !server.stored("stockChecks").isEmpty());
        JsonObject stored = server.stored("stockChecks").get(0);
        assertEquals("[\"24E0000101\",\"24G0000201\"]", stored.get("serials").toString());
        assertEquals(1, stored.get("user_id").getAsInt());
        // The local http_submissions record for the stock checks URL must carry a submitted date.
        Device.waitUntil("marked submitted", () -> Device.count("http_submissions",
                "url = ? AND submitted_date != ''", HttpSubmission.STOCK_CHECKS) == 1);
    }

    @Test
    public void stockTransferMovesSerialsToTheReceiver() throws Exception {
        Activity stock = drawer(Device.home(), R.id.vanStock);
        RecyclerView vanItems = stock.findViewById(R.id.items);
        Device.waitUntil("van stock", () -> vanItems.getAdapter().getItemCount() == 8);
        shadowOf(stock).clickMenuItem(R.id.stockTransfer);
        Activity transfer = Device.next(stock);
        assertTrue(transfer instanceof StockTransferActivity);
        transfer.findViewById(R.id.submit).performClick();
        toast("Add stock items to be transferred");
        // A serial not in the van stock is refused with a toast and is not listed.
        type(transfer, R.id.capturedSerial, "24E9999999");
        transfer.findViewById(R.id.add).performClick();
        toast("Serial not found in van stock");
        // Lower case is accepted and matched against the van stock.
        type(transfer, R.id.capturedSerial, "24e0000101");
        transfer.findViewById(R.id.add).performClick();
        RecyclerView rows = transfer.findViewById(R.id.items);
        Device.waitUntil("serial listed", () -> rows.getAdapter().getItemCount() == 1);

        Spinner users = transfer.findViewById(R.id.users);
        Device.waitUntil("users", () -> users.getAdapter().getCount() > 1);
        // Entry 0 is the prompt, so a real receiver has to be selected.
        assertEquals("(Select name)", users.getAdapter().getItem(0));
        // Selects the receiver by display name; the server must then see that user as id 2.
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if ("Alex Morgan".equals(users.getAdapter().getItem(i))) users.setSelection(i);
        }
        transfer.findViewById(R.id.submit).performClick();
        Device.waitUntil("transfer sent", transfer::isFinishing);
        Device.waitUntil("transfer stored", () -> !server.stored("transfers").isEmpty());
        JsonObject sent = server.stored("transfers").get(0);
        assertEquals(2, sent.get("to_user_id").getAsInt());
        assertEquals("[\"24E0000101\"]", sent.get("serials").toString());
        // The sender's van stock drops from eight items to seven, and the serial's local row is
        // gone.
        Device.waitUntil("van stock refreshed", () -> vanItems.getAdapter().getItemCount() == 7);
        assertEquals(0, Device.count("stock", "serial = ?", "24E0000101"));
    }

    @Test
    public void orderStockPlacesTheBasketAsAnOrder() throws Exception {
        Activity home = Device.home();
        // Waits for synced item contracts before the order screen is opened.
        Device.waitUntil("catalogue", () -> Device.count("item_contracts", null) > 0);
        FragmentActivity order = (FragmentActivity) drawer(home, R.id.orderStock);
        assertTrue(order instanceof NewStockOrderActivity);
        TabLayout tabs = order.findViewById(R.id.tabs);
        // Two contract tabs, in the order the next two asserts expect.
        Device.waitUntil("contract tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Octopus", tabs.getTabAt(0).getText().toString());
        assertEquals("General", tabs.getTabAt(1).getText().toString());

        // The first fragment is taken as the page of the first tab.
        View page = order.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView items = page.findViewById(R.id.items);
        Device.waitUntil("Octopus items", () -> items.getAdapter().getItemCount() == 3);
        // The search narrows the three items to the one that matches "gas meter".
        type(page, R.id.search, "gas meter");
        Device.waitUntil("search", () -> items.getAdapter().getItemCount() == 1);
        // Waits until the row shows a Picasso result rather than the placeholder.
        awaitPicture("item picture", items.getChildAt(0).findViewById(R.id.photo));
        items.getChildAt(0).findViewById(R.id.quantitySelected).performClick();
        // The quantities dialog offers 0, 1, 2 and 5, so child 2 chooses 2.
        RecyclerView quantities = dialog(order, "quantities").getView().findViewById(R.id.quantity);
        assertEquals(List.of("0", "1", "2", "5"), Device.texts(quantities));
        quantities.getChildAt(2).performClick();
        // The badge counts basket lines, not units: one item at quantity 2 shows "1".
        Device.waitUntil("badge", () -> "1".equals(badge(order)));
        Device.idleFor(500);
        // After idling, the row shows its name, its description and the chosen quantity.
        assertEquals(List.of("SMETS2 Gas Meter", "G4 smart gas meter", "2"), Device.texts(items));

        // The item's details, its image fetched through Picasso with the app's client.
        items.getChildAt(0).performClick();
        Activity details = Device.next(order);
        assertTrue(details instanceof ItemDetailsActivity);
        assertTrue(Device.texts(details).contains("G4 smart gas meter"));
        awaitPicture("image shown", details.findViewById(R.id.image));
        // The image fetch must have reached the server with an authorization header.
        assertTrue(server.requests().stream().anyMatch(r ->
                r.path.equals("/files/items/2.png") && r.header("authorization") != null));

        // Reopened with a basket: offered to resume it.
        order.finish();
        FragmentActivity again = (FragmentActivity) drawer(home, R.id.orderStock);
        DialogFragment resume = dialog(again, "resume_order");
        assertTrue(Device.texts(resume.getView()).contains("Resume Order"));
        // Declining the offer to resume still keeps the basket, as the badge shows.
        click(resume.getView().findViewById(R.id.negative));
        assertEquals("1", badge(again));

        shadowOf(again).clickMenuItem(R.id.next);
        // Taken as an intent rather than through Device.next, so the checkout result can be handed
        // back to this screen below.
        Intent toCheckout = shadowOf(again).getNextStartedActivity();
        Activity checkout = Device.start(toCheckout);
        assertTrue(checkout instanceof OrderCheckoutActivity);
        RecyclerView lines = checkout.findViewById(R.id.orderItems);
        // One basket line gives two adapter rows: the contract name first, then the item with its
        // quantity.
        Device.waitUntil("basket", () -> lines.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Octopus", "SMETS2 Gas Meter", "2"), Device.texts(lines));
        type(checkout, R.id.instructions, "Leave at the depot");
        checkout.findViewById(R.id.confirm).performClick();
        Device.waitUntil("checkout done", checkout::isFinishing);
        // Checkout ends with RESULT_OK, and the test delivers that result to the order screen by
        // hand; only then do the success toast and the empty basket follow.
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        shadowOf(again).receiveResult(toCheckout, Activity.RESULT_OK, null);
        toast("Order successfully placed");
        Device.waitUntil("basket cleared", () -> "0".equals(badge(again)));

        // Index 4 holds the new order, since the server stores it as the fifth.
        Device.waitUntil("order stored", () -> server.stored("orders").size() == 5);
        JsonObject placed = server.stored("orders").get(4);
        assertEquals("Leave at the depot", placed.get("instructions").getAsString());
        assertEquals(1, placed.get("user_id").getAsInt());
        // The order's line reaches the server's stocks under the order's container, with item 2
        // and qty 2.
        assertTrue(server.stored("stocks").stream().anyMatch(s -> s.get("container_id").equals(placed.get("container_id"))
                && s.get("item_id").getAsInt() == 2 && s.get("qty").getAsInt() == 2));

        // With the basket empty, confirming on the checkout screen is refused with a toast.
        shadowOf(again).clickMenuItem(R.id.next);
        Activity empty = Device.next(again);
        Device.idleFor(300);
        empty.findViewById(R.id.confirm).performClick();
        toast("No items in your basket");
    }

    @Test
    public void orderStatusListsTheSubmittedOrders() throws Exception {
        Activity home = Device.home();
        Device.waitUntil("catalogue", () -> Device.count("item_contracts", null) > 0);
        FragmentActivity order = (FragmentActivity) drawer(home, R.id.orderStock);
        Device.waitUntil("contract tabs", () -> !order.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView items = order.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.items);
        Device.waitUntil("Octopus items", () -> items.getChildCount() == 3);
        // Third item, with quantity child 1, which is the value 1 in the 0, 1, 2, 5 list.
        items.getChildAt(2).findViewById(R.id.quantitySelected).performClick();
        ((RecyclerView) dialog(order, "quantities").getView().findViewById(R.id.quantity)).getChildAt(1).performClick();
        Device.waitUntil("badge", () -> "1".equals(badge(order)));
        shadowOf(order).clickMenuItem(R.id.next);
        Activity checkout = Device.next(order);
        Device.idleFor(300);
        checkout.findViewById(R.id.confirm).performClick();
        Device.waitUntil("order posted", () -> server.stored("orders").size() == 5);
        // Exactly one submission must be marked submitted.
        Device.waitUntil("marked submitted", () -> Device.count("http_submissions", "submitted_date != ''") == 1);

        shadowOf(order).clickMenuItem(R.id.history);
        Activity status = Device.next(order);
        assertTrue(status instanceof StockOrderStatusActivity);
        RecyclerView log = status.findViewById(R.id.items);
        Device.waitUntil("log", () -> log.getChildCount() == 1);
        // The log row shows the submission's stored timestamp, then its state.
        String date = Device.value("SELECT timestamp FROM http_submissions");
        assertEquals(List.of(date, "submitted"), Device.texts(log));
        log.getChildAt(0).performClick();
        // Tapping the log row opens the ordered items in a dialog.
        DialogFragment details = dialog(status, "order_details");
        RecyclerView ordered = details.getView().findViewById(R.id.orderItems);
        Device.waitUntil("ordered items", () -> ordered.getChildCount() == 1);
        assertEquals(List.of("Gas Regulator", "1"), Device.texts(ordered));
    }

    @Test
    public void yourOrdersAcceptsADelivery() throws Exception {
        Device.home();
        // Waits for the synced order items, then reopens home so the banner and the drawer reflect
        // them.
        Device.waitUntil("orders with items", () -> Device.count("stock_order_items", null) == 5);
        Activity home = Device.reopen();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.yourOrders).isVisible());
        View banner = home.findViewById(R.id.pendingOrders);
        Device.waitUntil("pending orders banner", () -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        Activity orders = Device.next(home);
        assertTrue(orders instanceof YourOrdersActivity);
        RecyclerView list = orders.findViewById(R.id.orders);
        Device.waitUntil("orders", () -> list.getChildCount() == 3);
        View accept = null;
        // Keeps the last row whose action reads Accept; if no row does, accept stays null and the
        // click throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView action = list.getChildAt(i).findViewById(R.id.action);
            if (action.getText().toString().equals("Accept")) accept = action;
        }
        accept.performClick();
        DialogFragment items = dialog(orders, "list_items");
        assertTrue(Device.texts(items.getView()).containsAll(List.of("24E0000501", "24G0000501", "Quantity: 5")));
        // The item is ticked before Accept, and click lets the looper run between the two clicks.
        click(items.getView().findViewById(R.id.check));
        click(items.getView().findViewById(R.id.accept));
        toast("order accepted");
        // The local order's status is already 4 once the toast has shown.
        assertEquals("4", Device.value("SELECT status FROM stock_orders WHERE _id = 1"));

        // Exactly one PUT for order 1 must reach the server, which then holds the same status.
        Device.waitUntil("accepted on the server", () -> requests("PUT", "/stock/byboxorders/1") == 1);
        assertEquals(4, server.stored("orders").get(0).get("order_status_id").getAsInt());
        // The delivered serial joins the local van stock, and no Accept action is left in the
        // list.
        Device.waitUntil("delivery in the van stock", () -> Device.count("stock", "serial = ?", "24E0000501") == 1);
        assertFalse(Device.texts(orders).contains("Accept"));
    }

    // ---------------------------------------------------------------- helpers

    private static Activity drawer(Activity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Runs the drawer entry with that menu id and returns the next activity the home screen
        // started.
        return Device.next(home);
    }

    /**
     * Waits until the view shows a picture that Picasso fetched (a failed fetch shows the
     * placeholder as a plain drawable), letting time pass: Picasso hands results on in timed batches.
     */
    private static void awaitPicture(String what, ImageView view) throws InterruptedException {
        Device.waitUntil(what, () -> {
            // Runs the main looper 100 ms on each poll so Picasso's timed batches can be
            // delivered; the drawable is matched by its simple class name rather than by type.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    private static void type(Activity activity, int field, String text) {
        // Goes through the decor view, so the View overload serves activities, fragment pages and
        // dialogs alike.
        type(activity.getWindow().getDecorView(), field, text);
    }

    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    /** Clicks and lets the main looper run, as ButterKnife ignores a second click in the same frame. */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        // Idling for zero lets the main-thread work queued by the click run.
        Device.idleFor(0);
    }

    private static void toast(String text) throws InterruptedException {
        // Compares with the latest toast only, so a toast already shown with the same text passes
        // unless ShadowToast was reset.
        Device.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static DialogFragment dialog(Activity activity, String tag) throws InterruptedException {
        // Once the fragment is found, 300 ms of idling passes before callers read its view.
        Device.waitUntil("dialog " + tag, () -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        Device.idleFor(300);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The count the basket badge (a CountDrawable layer of the "next" icon) shows. */
    private static String badge(Activity order) {
        Toolbar toolbar = order.findViewById(R.id.toolbar);
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.next).getIcon();
        Object badge = icon.findDrawableByLayerId(R.id.ic_group_count);
        // Returns null while that layer is not a CountDrawable, which fails the equals checks in
        // the callers' waits.
        if (!(badge instanceof uk.co.lanlano.task.util.CountDrawable)) return null;
        try {
            // count is read by reflection as a String field.
            Field count = badge.getClass().getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(badge);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    private int requests(String method, String path) {
        // Counts the recorded requests with that method and path; the path excludes the query
        // string.
        return (int) server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    /** Another engineer's device transfers serials to the given user. */
    private void transferAs(String email, int toUser, String... serials) throws Exception {
        // Posts straight to the server's transfer endpoint, bypassing the app, with a bearer token
        // built from the given email.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/stock/user_van_serial_transfer").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer stand-in." + email);
        c.setRequestProperty("Content-Type", "application/json");
        List<String> quoted = new ArrayList<>();
        // Quoting each serial and printing the list yields a JSON array: one serial gives
        // ["24E0000301"], and more are joined with ", ".
        for (String s : serials) quoted.add("\"" + s + "\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_id\":" + toUser + ",\"serials\":" + quoted + "}").getBytes(StandardCharsets.UTF_8));
        }
        // The server must answer 201, so a refused transfer fails here rather than in a later
        // wait.
        assertEquals(201, c.getResponseCode());
    }
}
