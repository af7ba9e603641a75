/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;

/**
 * Stub side of IPublisherAdView; zzf turns a binder into the interface.
 */
public abstract class zzkt extends zzev implements zzks {
    public zzkt() {
        attachInterface(this, zzks.DESCRIPTOR);
    }

    public static zzks zzf(IBinder binder) {
        return zzks.asInterface(binder);
    }
}
