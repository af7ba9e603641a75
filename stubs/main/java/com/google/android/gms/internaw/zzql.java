/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeContentAd;

/**
 * The public content ad backed by its binder interface.
 */
@zzzv
public final class zzql extends NativeContentAd {
    private final zzqi mAd;

    public zzql(zzqi ad) {
        mAd = ad;
    }
}
