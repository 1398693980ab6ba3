/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging). The client
 * library is served, but its host (FCM) is absent here. Written from this app's calls only: a data
 * message holding a map of string keys and values, built with the public constructor.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
