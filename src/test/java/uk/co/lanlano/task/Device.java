package uk.co.lanlano.task;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.database.DbHelper;
import uk.co.lanlano.task.network.HostSetting;
import uk.co.lanlano.task.standin.StandInServer;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

/**
 * Plays the device's and its owner's part in the tests: a Google account on the device, the app's
 * hosts pointed at the stand-in server, the launcher started as the home screen would, and the
 * screen read back as text.
 */
public final class Device {

    public static final String EMAIL = "engineer@example.com";

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in server, points the app at it and puts the account on the device. */
    public static StandInServer serve(String email) throws Exception {
        // Each test has its own storage folders, but FileProvider keeps the roots it first saw.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        StandInServer server = StandInServer.start();
        app().getSharedPreferences("default_prefs", Context.MODE_PRIVATE).edit()
                .putString(HostSetting.KEY, server.baseUrl()).commit();
        AccountManager.get(app()).addAccountExplicitly(new Account(email, "com.google"), null, null);
        return server;
    }

    /** The device's owner grants the app what it asks for: camera, storage and location. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * From the launcher to the home screen: sign in with the device's account and wait until the
     * sync has filled the appointments list.
     */
    public static Activity home() throws Exception {
        grantPermissions();
        Activity login = launch();
        login.findViewById(R.id.signIn).performClick();
        waitUntil("home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = next(login);
        RecyclerView list = home.findViewById(R.id.appointments);
        waitUntil("appointments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return home;
    }

    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        // ButterKnife ignores clicks until a runnable it posts to the main looper after each click
        // has run; a test that ends first leaves it ignoring every click of the later tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), intent != null);
        return start(intent);
    }

    /** Waits until the activity has asked for another one, then starts that as the system would. */
    public static Activity awaitNext(Activity from) throws Exception {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Waits until some screen has asked for an activity of that type, then starts it (other requests are dropped). */
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        return type.cast(start(startedIntent(type.getSimpleName(),
                i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))));
    }

    /** Waits until some screen has asked for an activity with an intent like that (e.g. the dialer's) and returns it; other requests are dropped. */
    public static Intent startedIntent(String what, Predicate<Intent> like) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(what + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (like.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The owner opens the app again from the launcher: still signed in, it goes straight to a filled home screen. */
    public static Activity reopen() throws Exception {
        shadowOf(app()).clearNextStartedActivities();
        launch();
        Activity home = started(AppointmentsActivity.class);
        RecyclerView list = home.findViewById(R.id.appointments);
        waitUntil("appointments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Scrolls the home screen's list to the appointment row showing the reference and taps it. */
    public static void tapRow(Activity home, String reference) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.appointments);
        View[] card = new View[1];
        waitUntil("row " + reference, () -> {
            for (int i = 0; card[0] == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                TextView ref = holder == null ? null : holder.itemView.findViewById(R.id.appointmentRef);
                if (ref != null && reference.contentEquals(ref.getText())) card[0] = holder.itemView.findViewById(R.id.card);
            }
            return card[0] != null;
        });
        while (shadowOf(home).getNextStartedActivity() != null) ; // what the home screen opened before
        card[0].performClick();
    }

    /** Runs the main looper until the condition holds, letting background work go on. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for that many milliseconds of real time while background work goes on. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitUntil("idle", () -> System.currentTimeMillis() >= end);
    }

    /**
     * Plays the push host's part: hands a data message (key, value, key, value, ...) to the app's
     * FcmService, then lets the half second pass after which the service posts to the screens.
     */
    public static void push(String... keyValues) {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(uk.co.lanlano.task.fcm.FcmService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The app's object graph, as MyApplication built it. */
    public static AppComponent component() {
        return ((MyApplication) app()).getAppComponent();
    }

    /** Rows of a table in the app's database, e.g. count("app_events", "tag = ?", "SYNC"); where may be null. */
    public static int count(String table, String where, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath(DbHelper.DATABASE_TASK_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY)) {
            return (int) DatabaseUtils.queryNumEntries(db, table, where, args);
        }
    }

    /** The first column of the first row the query gives in the app's database, or null without rows. */
    public static String value(String sql, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath(DbHelper.DATABASE_TASK_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.stringForQuery(db, sql, args);
        } catch (android.database.sqlite.SQLiteDoneException e) {
            return null;
        }
    }

    /** The views of that type under root (itself included), in view order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a view (e.g. a dialog's window) shows, in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
