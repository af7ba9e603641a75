/*
 * Stand-in for the renamed Play Services ads library (no registry serves it), with only what
 * src/main/java/com/google/android/gms/internaw uses.
 */
package com.google.android.gms.adw.formats;

/**
 * A loaded native app install ad.
 */
public abstract class NativeAppInstallAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
