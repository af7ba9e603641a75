/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

/**
 * Whether locations can be had now.
 */
public final class LocationAvailability {
    private final boolean mLocationAvailable;

    public LocationAvailability(boolean locationAvailable) {
        mLocationAvailable = locationAvailable;
    }

    public boolean isLocationAvailable() {
        return mLocationAvailable;
    }
}
