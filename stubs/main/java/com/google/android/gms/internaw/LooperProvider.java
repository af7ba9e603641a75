/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Looper;

/**
 * The looper listener calls are delivered on: the calling thread's, or the main one when the
 * caller has none.
 */
final class LooperProvider {
    private LooperProvider() {
    }

    static Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
