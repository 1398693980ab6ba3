/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (the old Firebase instance id
 * service). The client library is served, but its host (Firebase Cloud Messaging) is absent here.
 * Written for this app's fcm.FcmInstanceIdService, which extends it: a plain Service whose
 * onTokenRefresh() the subclass overrides; nothing here calls it, as no FCM host hands out tokens.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
