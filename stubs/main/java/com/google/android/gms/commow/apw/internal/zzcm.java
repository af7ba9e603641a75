/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw.internal;

import android.os.Looper;

/**
 * Makes listener holders and keys.
 */
public final class zzcm {
    private zzcm() {
    }

    public static <L> ListenerHolder<L> zzb(L listener, Looper looper, String tag) {
        return new ListenerHolder<>(listener, looper, tag);
    }

    public static <L> ListenerHolder.ListenerKey<L> zzb(L listener, String tag) {
        return new ListenerHolder.ListenerKey<>(listener, tag);
    }
}
