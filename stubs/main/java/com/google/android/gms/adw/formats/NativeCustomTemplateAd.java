/*
 * Stand-in for the renamed Play Services ads library (no registry serves it), with only what
 * src/main/java/com/google/android/gms/internaw uses.
 */
package com.google.android.gms.adw.formats;

/**
 * A loaded custom template ad.
 */
public interface NativeCustomTemplateAd {

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }
}
