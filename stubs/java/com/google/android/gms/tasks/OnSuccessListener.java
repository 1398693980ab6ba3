/*
 * Stand-in for com.google.android.gms.tasks.OnSuccessListener (Google Play services tasks). The
 * client library is served, but Play services is replaced by stand-ins here because its host is
 * absent. Written from this app's use: AppointmentPresenter implements it for the last location.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
