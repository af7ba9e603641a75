/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;

import com.google.android.gms.adw.formats.NativeCustomTemplateAd;

import java.util.WeakHashMap;

/**
 * The public custom template ad backed by its binder interface; one wrapper per ad binder, so a
 * click and the load report hand the listener the same object.
 */
@zzzv
public final class zzqp implements NativeCustomTemplateAd {
    private static final WeakHashMap<IBinder, zzqp> sWrappers = new WeakHashMap<>();
    private final zzqm mAd;

    private zzqp(zzqm ad) {
        mAd = ad;
    }

    public static zzqp zza(zzqm ad) {
        synchronized (sWrappers) {
            IBinder binder = ad.asBinder();
            zzqp wrapper = sWrappers.get(binder);
            if (wrapper == null) {
                wrapper = new zzqp(ad);
                sWrappers.put(binder, wrapper);
            }
            return wrapper;
        }
    }
}
