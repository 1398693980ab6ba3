/*
 * Receives Firebase push messages and copies the known keys of each message's data map into a
 * PushNotification. It then dispatches on the id to the injected repositories and managers.
 * Depending on the id it uploads databases, resubmits pictures, runs a full sync, refreshes
 * technical updates or stock, reloads a SMETS2 appointment, or stores and clears a lock state in
 * StorageManager. Lock changes are also posted on the Otto bus from the main thread, and
 * user-facing cases raise a system notification whose tap opens the matching activity. The
 * S2_SR_CALLBACKS_ENABLED flag decides which ids produce SMETS2 notifications.
 */
package uk.co.lanlano.task.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Bus;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.MyApplication;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.Util.PostDatabaseHelper;
import uk.co.lanlano.task.event.Lock;
import uk.co.lanlano.task.event.Unlock;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;
import uk.co.lanlano.task.ui.technicalupdates.TechnicalUpdatesActivity;
import uk.co.lanlano.task.ui.vanstock.StockActivity;

public class FcmService extends FirebaseMessagingService {

  /**
   * Compared with the message's id key in processPushNotification. They are strings, not numbers,
   * and need not be in order.
   */
  private static final String SEND_TASK_DATABASE = "1";
  private static final String SEND_AWS_DATABASE = "12";
  private static final String RE_SUBMIT_PICTURES = "2";
  private static final String SYNC = "3";
  private static final String TECH_UPDATE = "4";
  private static final String LOCK_APP = "5";
  private static final String UNLOCK_APP  = "6";
  private static final String S2_UPDATE = "7";
  private static final String STOCK_TRANSFER = "8";
  private static final String S2_REQUEST_COMPLETED = "13";
  private static final String S2_REQUEST_FAILED = "14";
  private static final String S2_DEVICE_WHITELISTED = "15";
  /**
   * Ids passed to NotificationManager.notify. A new notification with the same id replaces the one
   * on screen, so each kind shows at most one at a time.
   */
  public static final int TECH_UPDATE_NOTIFICATION = 100;
  public static final int STOCK_TRANSFER_NOTIFICATION = 101;
  public static final int SMETS2_NOTIFICATION = 102;

  @Inject PostDatabaseHelper postDatabaseHelper;
  @Inject PicturesRepo picturesRepo;
  @Inject SyncManager syncManager;
  @Inject TechnicalUpdatesRepository techUpdatesRepo;
  @Inject Bus bus;
  @Inject StorageManager storageManager;
  @Inject StockRepo stockRepo;
  @Inject Smets2Repo smets2Repo;
  @Inject AppointmentsRepo appointmentsRepo;

  @Override
  public void onCreate() {
      // Injection runs in onCreate, after super, so every @Inject field is set before the service
      // lifecycle delivers any message to onMessageReceived.
      super.onCreate();
      MyApplication application = (MyApplication) getApplicationContext();
      application.getAppComponent().inject(this);
  }

  @Override
  public void onDestroy() {
      super.onDestroy();
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
      super.onMessageReceived(remoteMessage);
      Timber.d("FCM message - " + remoteMessage.getData().toString());
      Map<String, String> data = remoteMessage.getData();
      if(data == null) {
          return;
      }

      // Only five keys are read. Unknown keys are ignored, and absent ones leave their field null.
      PushNotification pushNotification = new PushNotification();
      for(Map.Entry<String, String> element : data.entrySet()) {
          switch (element.getKey()) {
              case "id": pushNotification.id = element.getValue(); break;
              case "data": pushNotification.data = element.getValue(); break;
              case "title": pushNotification.title = element.getValue(); break;
              case "message": pushNotification.message = element.getValue(); break;
              case "timestamp": pushNotification.timestamp = element.getValue(); break;
          }
      }

      processPushNotification(pushNotification);
  }

  private void processPushNotification(PushNotification pushNotification) {
      // A message without an id does nothing, and an id that matches no case below is ignored as
      // well.
      if(pushNotification.id == null) {
          return;
      }

      switch (pushNotification.id) {
          case SEND_TASK_DATABASE: postDatabaseHelper.sendTaskDbS3(); break;
          case SEND_AWS_DATABASE: postDatabaseHelper.sendAwsDbS3(); break;
          case RE_SUBMIT_PICTURES: reSubmitPictures(pushNotification); break;
          case SYNC: syncManager.syncAll(); break;
          case LOCK_APP:
              // show locked screen
              storageManager.saveBoolean("lock_app", true);
              storageManager.saveString("lock_title", pushNotification.title);
              storageManager.saveString("lock_message", pushNotification.message);
              storageManager.saveString("lock_timestamp", pushNotification.timestamp);

              // send Lock message to activities with a small delay
              postOnMainThread(new Lock());

              break;
          case UNLOCK_APP:
              // clear locked screen
              storageManager.saveBoolean("lock_app", false);
              // Unlocking writes empty strings, not nulls.
              storageManager.saveString("lock_title", "");
              storageManager.saveString("lock_message", "");
              storageManager.saveString("lock_timestamp", "");

              // send Unlock message to activities with a small delay
              postOnMainThread(new Unlock());
              break;
          case TECH_UPDATE:
              // refresh updates from the network
              techUpdatesRepo.getFromNetwork();
              // send notification so the user knows
              showNotification(TechnicalUpdatesActivity.getStartIntent(FcmService.this, false),"Task - New Technical Update", pushNotification.data, TECH_UPDATE_NOTIFICATION);
              break;
          case S2_UPDATE:
              // With SR callbacks disabled, the outcome is read from the title text, which must
              // equal one of these exact strings. With callbacks enabled, ids 13 and 14 raise the
              // notifications instead.
              if(!storageManager.getBoolean("S2_SR_CALLBACKS_ENABLED")) {
                  if(pushNotification.title != null && pushNotification.title.equals("Orchestration Complete")) {
                      showNotification(AppointmentsActivity.getStartIntent(FcmService.this), "Commissioning completed", pushNotification.title, SMETS2_NOTIFICATION);
                  }
                  else if((pushNotification.title != null && pushNotification.title.equals("There has been a technical issue"))
                          || (pushNotification.title != null && pushNotification.title.equals("There has been a Technical Issue. Please await further information"))) {
                      showNotification(AppointmentsActivity.getStartIntent(FcmService.this), "Commissioning failed", pushNotification.title, SMETS2_NOTIFICATION);
                  }
              }
              // reload the S2 appointment when the appointment is in work state 3
              appointmentsRepo.getAppointment(pushNotification.message)
                      .firstOrError()
                      .filter(appointment -> appointment.workState == 3)
                      .flatMap(appointment -> smets2Repo.getS2Appointment(pushNotification.message))
                      .subscribeOn(Schedulers.io())
                      .subscribe(s -> Timber.tag("S2").log(10,"success " + s.code()), Timber::e);

              // Logged at once, before the asynchronous reload finishes.
              Timber.tag("S2").log(10,"received push notification " + pushNotification.message);
              break;
          case S2_REQUEST_COMPLETED:
              // These three ids notify only when SR callbacks are enabled, the opposite of the
              // title-based path in S2_UPDATE. All share SMETS2_NOTIFICATION, so each replaces the
              // last.
              if(storageManager.getBoolean("S2_SR_CALLBACKS_ENABLED")) {
                  showNotification(AppointmentsActivity.getStartIntent(FcmService.this), "Commissioning completed", "", SMETS2_NOTIFICATION);
              }
              break;
          case S2_REQUEST_FAILED:
              if(storageManager.getBoolean("S2_SR_CALLBACKS_ENABLED")) {
                  showNotification(AppointmentsActivity.getStartIntent(FcmService.this), "Commissioning failed", "", SMETS2_NOTIFICATION);
              }
              break;
          case S2_DEVICE_WHITELISTED:
              if(storageManager.getBoolean("S2_SR_CALLBACKS_ENABLED")) {
                  showNotification(AppointmentsActivity.getStartIntent(FcmService.this), "Device whitelisted", "The device has been whitelisted, you can now join to HAN", SMETS2_NOTIFICATION);
              }
              break;
          case STOCK_TRANSFER:
              stockRepo.getFromNetwork();
              showNotification(StockActivity.getStartIntent(FcmService.this),"Task - Stock transfer", "You have received a stock transfer", STOCK_TRANSFER_NOTIFICATION);
              break;
      }
  }

    /**
     * Posts the event from the main looper after 500 ms, whatever thread the message arrived on,
     * so bus subscribers receive it on the main thread.
     */
    private void postOnMainThread(Object event) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> bus.post(event), 500);
  }

  private void showNotification(Intent intent, String title, String contentTitle, int id) {
      // Auto-cancel removes the notification once tapped. The title argument is the heading and
      // contentTitle becomes the body text.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(FcmService.this, "reach")
              .setContentTitle(title)
              .setSmallIcon(R.drawable.task_logo_notification)
              .setColor(ContextCompat.getColor(FcmService.this, R.color.colorPrimary))
              .setAutoCancel(true)
              .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
              .setContentText(contentTitle);

      TaskStackBuilder stackBuilder = TaskStackBuilder.create(FcmService.this);
      // The back stack always uses TechnicalUpdatesActivity's declared parents, whichever activity
      // the intent opens.
      stackBuilder.addParentStack(TechnicalUpdatesActivity.class);
      stackBuilder.addNextIntent(intent);
      // Uses request code 0 with FLAG_UPDATE_CURRENT. When an equal PendingIntent already exists,
      // its extras are replaced with this intent's instead of a second one being made.
      PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

      builder.setContentIntent(pendingIntent);
      NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.notify(id, builder.build());
}

  private void reSubmitPictures(PushNotification pushNotification) {
      // Without a data value there is nothing to resubmit, so the message is dropped.
      if(pushNotification.data == null) {
          return;
      }
      picturesRepo.reSubmitPictures(pushNotification.data);
  }

  /**
   * Holder for one message's fields. All are strings filled by onMessageReceived and stay null
   * when their key is missing.
   */
  class PushNotification {
      String id;
      String data;
      String title;
      String message;
      String timestamp;
  }

}
