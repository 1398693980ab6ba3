/*
 * Creates the app-wide AppComponent once at process start from an AppModule bound to this
 * application, then injects this instance's event DAO and StorageManager. It plants two Timber
 * trees, so each logged line goes to the events DAO and to Crashlytics, and tags crash reports
 * with the stored user id. Activities, fragments and services all reach the same component through
 * getAppComponent().
 */
package uk.co.lanlano.task;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.base.AppModule;
import uk.co.lanlano.task.base.DaggerAppComponent;
import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.log.CrashlyticsTree;
import uk.co.lanlano.task.log.EventsTree;
import uk.co.lanlano.task.storage.StorageManager;

/**
 * Builds the app-wide Dagger graph and plants the Timber trees that store events and report errors.
 */
public class MyApplication extends Application {

    /** Channel that FcmService posts its notifications to. */
    private static final String NOTIFICATION_CHANNEL = "reach";

    @Inject
    AppEventsDao appEventsDao;

    @Inject
    StorageManager storageManager;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Must run before the lines below, which read appEventsDao and storageManager; in the
        // other order both fields would still be null.
        appComponent.inject(this);

        Timber.plant(new EventsTree(appEventsDao));
        Timber.plant(new CrashlyticsTree());
        Crashlytics.setUserIdentifier(String.valueOf(storageManager.getInt(StorageManager.TASK_USER_ID)));
        // S3 transfers (TransferUtility of this SDK) refuse to start until this handler exists.
        TransferNetworkLossHandler.getInstance(this);

        // Notification channels exist only from Android O; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Gives null if called before onCreate has built the component.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
