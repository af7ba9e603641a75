/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow;

import android.content.Context;

/**
 * The older static form of GoogleApiAvailability.
 */
public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
