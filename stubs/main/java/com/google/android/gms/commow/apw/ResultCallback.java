/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw;

/**
 * Receives the result of a PendingResult on the client's looper.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
