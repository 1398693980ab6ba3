/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging). The
 * client library is served, but its host (FCM) is absent here. Written for this app's
 * fcm.FcmService, which extends it: a plain Service whose onMessageReceived(RemoteMessage) the
 * subclass overrides; a message built from a data map (e.g. by a test) is handed to it directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
