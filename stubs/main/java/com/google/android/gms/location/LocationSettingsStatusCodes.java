/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

/**
 * Status codes of a location settings check.
 */
public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    /**
     * The settings can be fixed by starting the status' resolution.
     */
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
