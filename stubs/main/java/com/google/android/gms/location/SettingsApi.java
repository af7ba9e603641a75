/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;

/**
 * Checks whether the device's location settings satisfy some location requests.
 */
public interface SettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
