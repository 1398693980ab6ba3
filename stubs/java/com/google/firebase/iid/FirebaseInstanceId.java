/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id). The client library
 * is served, but its host (Firebase Cloud Messaging) is absent here. Written from this app's calls
 * only: getInstance().getToken() answers a token generated once and kept for the life of the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
