/*
 * Tests the appointment details screen under Robolectric: what it shows, the call and directions
 * buttons, the on route and on site steps, the agreement a customer signs outside the booked slot,
 * the rules that decide whether the main button may proceed, and the bounds of a time slot.
 * Package-visible static helpers are shared: moveSlot changes a slot on the StandInServer, stored
 * writes a copy of a seeded appointment into the database, open starts the screen and waits for
 * its reference, and callCustomer and assertButton check the proceed status. answer and events
 * read the results for BK100001 from the database and from the server.
 */
package uk.co.lanlano.task.ui.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.lanlano.task.Device;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.TimeSlot;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.gsos.GsosActivity;
import uk.co.lanlano.task.ui.gsos.GsosDialog;
import uk.co.lanlano.task.ui.riskassessment.RiskAssessmentActivity;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Ids of the BK100001 and BK100004 appointments, matched against database rows and server
     * events.
     */
    static final String BK100001 = "5e0a1c00-0000-4000-8000-000000000001";
    static final String BK100004 = "5e0a1c00-0000-4000-8000-000000000004";

    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The office moves the appointment's slot to start and end the given hours from now. */
    static void moveSlot(StandInServer server, String reference, int fromHours, int toHours) {
        // Slot times are written as local date-times with no zone. For example, fromHours -1 and
        // toHours 1 make a slot from an hour ago to an hour ahead, so now falls inside it.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        JsonObject slot = new JsonObject();
        slot.addProperty("start", LocalDateTime.now().plusHours(fromHours).format(f));
        slot.addProperty("end", LocalDateTime.now().plusHours(toHours).format(f));
        // Replaces the timeSlot of the server's appointment whose bookingReference matches.
        server.update("appointments", "bookingReference", reference, "timeSlot", slot);
    }

    /** Taps Call on today's appointment: the dialer, then the call time saved and the button free. */
    static void callCustomer(AppointmentActivity details, String id) throws Exception {
        details.findViewById(R.id.call).performClick();
        // Waits for a started intent with the dial action; its data must be "tel:" followed by the
        // number shown on the screen.
        Intent dial = Device.startedIntent("dialer", i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:" + ((TextView) details.findViewById(R.id.contactNumber)).getText(), dial.getDataString());
        // called_time is stored day first, so today's date written as dd-MM-yyyy must be its
        // prefix.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        Device.waitUntil("call time saved", () -> String.valueOf(
                Device.value("SELECT called_time FROM appointments WHERE appointment_id = ?", id)).startsWith(today));
        TextView status = details.findViewById(R.id.proceedStatus);
        Device.waitUntil("ready", () -> "Ready to proceed".contentEquals(status.getText()));
        assertTrue(details.findViewById(R.id.positive).isEnabled());
    }

    /** Details of today's SMETS2 appointment: customer, logo, WAN, ETA from the last fix, forms made; call and directions. */
    @Test
    public void detailsCallAndDirections() throws Exception {
        server = Device.serve(Device.EMAIL);
        // A last known network fix is set before the screen opens, so the ETA request has an
        // origin to send.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Device.tapRow(Device.home(), "BK100004");
        AppointmentActivity details = Device.started(AppointmentActivity.class);

        TextView eta = details.findViewById(R.id.eta);
        Device.waitUntil("ETA", () -> eta.getText().length() > 0);
        // The ETA is two lines: miles to one decimal place, then whole minutes with an optional
        // "s", for example "12.3 mi" and "25 mins".
        assertTrue(eta.getText().toString(), eta.getText().toString().matches("\\d+\\.\\d mi\n\\d+ mins?"));
        // The distance request must carry the fix as its origin and the appointment's postcode as
        // its destination; it is compared after URL decoding.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/maps/api/distancematrix/json")
                && URLDecoder.decode(r.query, StandardCharsets.UTF_8).contains("origins=51.5,-0.12&destinations=EN5 5SJ")));
        assertTrue(Device.texts(details).containsAll(List.of("Ola Nowak", "07700 900004", "WAN: Cellular+Mesh")));
        assertTrue(details.findViewById(R.id.smets2).isShown());
        // The supplier logo is checked by the drawable resource it was created from.
        assertEquals(R.drawable.orbit_logo, shadowOf(((ImageView) details.findViewById(R.id.supplierLogo))
                .getDrawable()).getCreatedFromResId());
        // Opening today's appointment creates its forms: six Risk Assessment answers and one
        // Customer Agreement form.
        Device.waitUntil("risk assessment answers", () -> Device.count("form_answers",
                "appointment_id = ? AND form_name = ?", BK100004, "Risk Assessment") == 6);
        assertEquals(1, Device.count("forms", "appointment_id = ? AND name = ?", BK100004, "Customer Agreement"));

        TextView status = details.findViewById(R.id.proceedStatus);
        Device.waitUntil("call first", () -> "Call the customer to proceed".contentEquals(status.getText()));
        assertFalse(details.findViewById(R.id.positive).isEnabled());
        callCustomer(details, BK100004);
        assertEquals("on route", ((Button) details.findViewById(R.id.positive)).getText().toString());

        details.findViewById(R.id.directions).performClick();
        Intent maps = Device.startedIntent("maps", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // The directions link passes the URL-encoded postcode as daddr and targets the maps app's
        // package.
        assertEquals("http://maps.google.com/maps?daddr=EN5%205SJ", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // With activity checks on and no maps app registered, the next tap cannot open maps, so
        // the install warning dialog appears instead.
        shadowOf(Device.app()).checkActivities(true); // now without the Maps app
        // Idles the main looper so work left over from the first tap finishes before the second
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.directions).performClick();
        Device.waitUntil("install dialog", () -> details.getSupportFragmentManager().findFragmentByTag("maps_warning") != null);
    }

    /** On route posts ON_ROUTE to Fusion; on site within the slot opens the risk assessment. */
    @Test
    public void onRouteThenOnSiteWithinTheSlot() throws Exception {
        server = Device.serve(Device.EMAIL);
        // The slot runs from an hour ago to an hour ahead, so now is inside it and on site goes
        // straight to the risk assessment.
        moveSlot(server, "BK100001", -1, 1);
        Device.tapRow(Device.home(), "BK100001");
        AppointmentActivity details = Device.started(AppointmentActivity.class);
        callCustomer(details, BK100001);
        Button positive = details.findViewById(R.id.positive);
        positive.performClick();
        // The ON_ROUTE event reaches the server asynchronously, so it is awaited; after it the
        // button reads "on site".
        Device.waitUntil("ON_ROUTE at Fusion", () -> events(server).contains("ON_ROUTE"));
        assertEquals("on site", positive.getText().toString());
        positive.performClick();
        Device.started(RiskAssessmentActivity.class);
        // Pressing on site stores work state 2.
        assertEquals("2", Device.value("SELECT work_state FROM appointments WHERE appointment_id = ?", BK100001));
        Device.waitUntil("ON_SITE at Fusion", () -> events(server).contains("ON_SITE"));
    }

    /** On site outside the slot: the customer signs the agreement, refused until signed; then the risk assessment. */
    @Test
    public void outsideTheSlotTheCustomerSignsTheAgreement() throws Exception {
        server = Device.serve(Device.EMAIL);
        // The slot runs from two to three hours ahead, so now is before its start and on site
        // shows the start time warning instead.
        moveSlot(server, "BK100001", 2, 3);
        Device.tapRow(Device.home(), "BK100001");
        AppointmentActivity details = Device.started(AppointmentActivity.class);
        callCustomer(details, BK100001);
        Button positive = details.findViewById(R.id.positive);
        positive.performClick();
        Device.waitUntil("on site", () -> "on site".contentEquals(positive.getText()));
        positive.performClick();
        Device.waitUntil("GSOS dialog", () -> details.getFragmentManager().findFragmentByTag("start_time_warning") != null);
        GsosDialog dialog = (GsosDialog) details.getFragmentManager().findFragmentByTag("start_time_warning");
        assertTrue(((TextView) dialog.getView().findViewById(R.id.message)).getText().toString()
                .contains("the customer will have to sign an agreement"));
        dialog.getView().findViewById(R.id.proceed).performClick();
        // Robolectric does not start the activity itself, so the intent is found and the agreement
        // screen is started by hand; the same intent is later handed back as the result.
        Intent agreementIntent = Device.startedIntent("agreement", i -> i.getComponent() != null
                && GsosActivity.class.getName().equals(i.getComponent().getClassName()));
        GsosActivity agreement = (GsosActivity) Device.start(agreementIntent);
        View form = agreement.getWindow().getDecorView();

        // The questions load after the screen starts. The first text field holds the customer name
        // and the first check box the agreement, as the saved answers below show.
        Device.waitUntil("questions", () -> !Device.views(form, EditText.class).isEmpty());
        Device.views(form, EditText.class).get(0).setText("Jane Smith");
        Device.views(form, CheckBox.class).get(0).performClick();
        Device.waitUntil("answers saved", () -> "Customer agrees".equals(answer("gsos_agreed"))
                && "Jane Smith".equals(answer("gsos_customer_name")));
        // Next without a signature is refused: the invalid dialog lists "Missing signature" and
        // the screen stays open.
        shadowOf(agreement).clickMenuItem(R.id.next);
        Device.waitUntil("invalid answers shown", () -> agreement.getFragmentManager().findFragmentByTag("invalid") != null);
        assertTrue(Device.texts(agreement).contains("Missing signature"));
        assertFalse(agreement.isFinishing());

        SignaturePad pad = Device.views(form, SignaturePad.class).get(0);
        // Draws a stroke that goes down at (10,10), then makes five moves 20 ms apart, each adding
        // 15 to x and 8 to y, so the last move is at (85,50); it lifts at (90,50) 120 ms after the
        // start.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 5; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10 + 15 * i, 10 + 8 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 90, 50, 0));
        Device.waitUntil("signature saved", () -> answer("gsos_signature") != null && !answer("gsos_signature").isEmpty());
        shadowOf(agreement).clickMenuItem(R.id.next);
        Device.waitUntil("agreement accepted", agreement::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        // Accepting the signed agreement sets the Customer Agreement form's ready column to 1.
        Device.waitUntil("marked ready", () -> "1".equals(Device.value(
                "SELECT ready FROM forms WHERE appointment_id = ? AND name = ?", BK100001, "Customer Agreement")));

        // Handing the agreement's OK result back to the details screen moves on to the risk
        // assessment and stores work state 2.
        shadowOf(details).receiveResult(agreementIntent, Activity.RESULT_OK, null);
        Device.started(RiskAssessmentActivity.class);
        assertEquals("2", Device.value("SELECT work_state FROM appointments WHERE appointment_id = ?", BK100001));
    }

    /** A seed appointment as the sync stores it, with another reference, date, work state and call time. */
    static Appointment stored(StandInServer server, String seed, String reference, int dayOffset, int workState, String calledTime) {
        JsonObject json = server.stored("appointments").stream()
                .filter(a -> seed.equals(a.get("bookingReference").getAsString())).findFirst().get();
        Appointment a = Device.component().gson().fromJson(json, Appointment.class);
        a.id = "id-" + reference;
        a.reference = reference;
        a.date = LocalDate.now().plusDays(dayOffset).toString();
        a.workState = workState;
        a.calledTime = calledTime;
        Device.component().appointmentsDao().insert(a);
        return a;
    }

    static void assertButton(String status, boolean enabled, String text, Activity details) throws Exception {
        TextView statusView = details.findViewById(R.id.proceedStatus);
        // Waits on the status text before checking whether the button is enabled; a null text
        // skips the label check.
        Device.waitUntil(status, () -> status.contentEquals(statusView.getText()));
        assertEquals(enabled, details.findViewById(R.id.positive).isEnabled());
        if (text != null) assertEquals(text, ((Button) details.findViewById(R.id.positive)).getText().toString());
    }

    static Activity open(Appointment a) throws Exception {
        // The screen loads the appointment after it starts, so the test waits until the reference
        // is shown before returning it.
        Activity details = Device.start(AppointmentActivity.getIntent(Device.app(), a.id, false));
        TextView reference = details.findViewById(R.id.appointmentRef);
        Device.waitUntil("appointment shown", () -> a.reference.contentEquals(reference.getText()));
        return details;
    }

    /** Not tomorrow's; other days at once; today's once called, and only while no other appointment is in progress. */
    @Test
    public void canProceedRules() throws Exception {
        server = Device.serve(Device.EMAIL);
        Device.grantPermissions();
        String called = "18-12-2026 08:30:00";
        assertButton("This appointment is not booked for tomorrow", false, null,
                open(stored(server, "BK100001", "T1", 1, 0, called)));
        // An appointment two days ahead, never called, can proceed at once with the plain
        // "Proceed" label and an empty status; the idle lets the status settle before it is read.
        Activity later = open(stored(server, "BK100001", "D2", 2, 0, null));
        Device.idleFor(300);
        assertButton("", true, "Proceed", later);
        // A called appointment today with work state 0 is ready, and its button is labelled "on
        // route".
        Activity today = open(stored(server, "BK100001", "A", 0, 0, called));
        assertButton("Ready to proceed", true, "on route", today);
        // Adding B today with work state 1 blocks A; A's status changes while its screen is
        // already open.
        Appointment onRoute = stored(server, "BK100002", "B", 0, 1, called);
        assertButton("There is another appointment in progress", false, null, today);
        // B, the appointment in progress, can still go on and is now labelled "on site".
        assertButton("Ready to proceed", true, "on site", open(onRoute));
        // A third appointment, C, with work state 2 makes two in progress, so A reports more than
        // one.
        stored(server, "BK100003", "C", 0, 2, called);
        assertButton("More than one appointment in progress", false, null, today);
    }

    /** Within the slot means strictly between its start and its end. */
    @Test
    public void timeSlotBounds() {
        // The slot runs from 08:00 to 10:00. One second before the end is inside it; the start,
        // the end, one second before the start and the same hour on the previous day are all
        // outside.
        TimeSlot slot = new TimeSlot();
        slot.start = "2026-12-18T08:00:00";
        slot.end = "2026-12-18T10:00:00";
        assertTrue(slot.isWithinScheduledTime(at("2026-12-18T09:59:59")));
        assertFalse(slot.isWithinScheduledTime(at("2026-12-18T08:00:00")));
        assertFalse(slot.isWithinScheduledTime(at("2026-12-18T07:59:59")));
        assertFalse(slot.isWithinScheduledTime(at("2026-12-18T10:00:00")));
        assertFalse(slot.isWithinScheduledTime(at("2026-12-17T09:00:00")));
    }

    private static Date at(String time) {
        // The local time is read in the system default zone before it becomes a Date.
        return Date.from(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant());
    }

    static String answer(String key) {
        return Device.value("SELECT answer FROM form_answers WHERE appointment_id = ? AND key = ?", BK100001, key);
    }

    static List<String> events(StandInServer server) {
        List<String> events = new ArrayList<>();
        // Collects, in stored order, the event names the server holds for BK100001; every stored
        // event must have an appointmentUuid, or getAsString fails.
        for (JsonObject e : server.stored("events")) {
            if (BK100001.equals(e.get("appointmentUuid").getAsString())) events.add(e.get("event").getAsString());
        }
        return events;
    }
}
