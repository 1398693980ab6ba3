/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
 * location). The client library is served, but its host (Play services on a device) is absent here.
 * Written from this app's call only: getLastLocation answers from the framework LocationManager, the
 * newest last known fix of any provider, or null when none has a fix. Without location permission
 * the framework's SecurityException reaches the caller, which catches it.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (locationManager != null) {
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        }
        return new Task<>(newest);
    }
}
