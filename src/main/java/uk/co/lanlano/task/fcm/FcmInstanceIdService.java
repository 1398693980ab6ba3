/*
 * Injected in onCreate; on a refreshed push token it has FcmRegisterManager invalidate its state
 * and then check registration again.
 */
package uk.co.lanlano.task.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import uk.co.lanlano.task.MyApplication;

/**
 * Registers the device again when its push token changes.
 */
public class FcmInstanceIdService extends FirebaseInstanceIdService {

    @Inject
    FcmRegisterManager fcmRegisterManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        // Invalidate first, so the following checkRegistration does not find the earlier state
        // still current.
        fcmRegisterManager.invalidate();
        fcmRegisterManager.checkRegistration();
    }
}
