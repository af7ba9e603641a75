/*
 * Stand-in for the renamed Play Services ads library (no registry serves it), with only what
 * src/main/java/com/google/android/gms/internaw uses.
 */
package com.google.android.gms.adw.formats;

/**
 * A loaded native content ad.
 */
public abstract class NativeContentAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
