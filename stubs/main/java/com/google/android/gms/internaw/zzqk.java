/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;

/**
 * Proxy of a remote INativeContentAd.
 */
public final class zzqk extends zzeu implements zzqi {
    zzqk(IBinder remote) {
        super(remote, zzqi.DESCRIPTOR);
    }
}
