/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

/**
 * A circular area whose entering and leaving are reported.
 */
public interface Geofence {
    /**
     * Expiration duration of a geofence that stays until removed.
     */
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    double getLatitude();

    double getLongitude();

    /**
     * In meters.
     */
    float getRadius();

    /**
     * In milliseconds, or NEVER_EXPIRE.
     */
    long getExpirationDuration();
}
