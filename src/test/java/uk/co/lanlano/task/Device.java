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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import uk.co.lanlano.task.network.HostSetting;
import uk.co.lanlano.task.standin.StandInServer;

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

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
