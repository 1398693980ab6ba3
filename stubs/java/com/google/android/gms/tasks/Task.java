/*
 * Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks). The client library is
 * served, but Play services is replaced by stand-ins here because its host is absent. Written from
 * this app's calls only: an already completed task (FusedLocationProviderClient.getLastLocation)
 * whose success listeners are called on the main thread, after the current main-thread work.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
