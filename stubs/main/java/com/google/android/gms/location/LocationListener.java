/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives fused location updates.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
