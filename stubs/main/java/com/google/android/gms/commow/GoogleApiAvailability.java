/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow;

import android.content.Context;

/**
 * Tells whether Play Services can be used.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    /**
     * Always SERVICE_MISSING: this library is a renamed copy, and no Play Services app answers to
     * its names on any device.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
