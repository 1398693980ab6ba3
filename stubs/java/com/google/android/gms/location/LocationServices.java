/*
 * Stand-in for com.google.android.gms.location.LocationServices (Google Play services location). The
 * client library is served, but its host (Play services on a device) is absent here. Written from
 * this app's call only: AppointmentModule asks it for a FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
