/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.internaw;

/**
 * Argument checks.
 */
public final class zzbq {
    private zzbq() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
