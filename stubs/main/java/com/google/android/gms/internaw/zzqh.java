/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeAppInstallAd;

/**
 * The public app install ad backed by its binder interface.
 */
@zzzv
public final class zzqh extends NativeAppInstallAd {
    private final zzqe mAd;

    public zzqh(zzqe ad) {
        mAd = ad;
    }
}
