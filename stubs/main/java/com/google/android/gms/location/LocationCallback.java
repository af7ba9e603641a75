/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

/**
 * Receives fused location updates as a callback object.
 */
public abstract class LocationCallback {
}
