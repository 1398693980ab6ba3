/*
 * Registers this device's Firebase messaging token with the backend, repeating only after seven
 * days or after invalidate. checkRegistration moves to the IO scheduler and checks two
 * StorageManager keys through registerRequired. If registration is needed, it sends the current
 * token through TaskApi and, on success, records a flag and a timestamp. invalidate clears only
 * the flag, so the next check registers again whatever the timestamp says.
 */
package uk.co.lanlano.task.fcm;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import timber.log.Timber;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.FcmRegistrationRequest;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.DateUtil;

public class FcmRegisterManager {

    /**
     * Counted in hours, 7 × 24 = 168, to compare with hoursDiffFromNow.
     */
    public final static int SEVEN_DAYS = 168;
    private final TaskApi taskApi;
    private final StorageManager storageManager;

    public FcmRegisterManager(TaskApi taskApi, StorageManager storageManager) {
        this.taskApi = taskApi;
        this.storageManager = storageManager;
    }

    public void checkRegistration() {
        Single.just("registered_fcm")
                .subscribeOn(Schedulers.io())
                .filter(s -> registerRequired())
                .flatMap(s -> {
                    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                    Timber.d("token - " + refreshedToken);
                    FcmRegistrationRequest fcmRegistrationRequest = new FcmRegistrationRequest(refreshedToken);
                    return taskApi.registerDevice(fcmRegistrationRequest);
                })
                .subscribe(s -> {
                    // The flag and timestamp are written only after the API call succeeds. Errors
                    // are only logged, so a later check tries again.
                    storageManager.saveBoolean("registered_fcm", true);
                    storageManager.saveLong("registered_fcm_timestamp", Calendar.getInstance().getTimeInMillis());
                }, Timber::e);
    }

    private boolean registerRequired() {
        // True when the flag is unset, or when the stored timestamp lies more than 168 hours from
        // now in either direction. For example, a registration 200 hours ago gives 200 > 168 and
        // re-registers; one 100 hours ago does not.
        return Math.abs(DateUtil.hoursDiffFromNow(storageManager.getLong("registered_fcm_timestamp"))) > SEVEN_DAYS || !storageManager.getBoolean("registered_fcm");
    }

    public void invalidate() {
        storageManager.saveBoolean("registered_fcm", false);
    }
}
