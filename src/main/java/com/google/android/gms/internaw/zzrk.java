/*
 * Adapts the Binder callback to the app's app-install listener: each ad received through zza is
 * wrapped in a zzqh and forwarded to onAppInstallAdLoaded.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeAppInstallAd;

@zzzv
public final class zzrk extends zzqr {
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener zzbwn;

    public zzrk(NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener) {
        this.zzbwn = appInstallAdListener;
    }

    @Override
    public final void zza(zzqe ad) {
        this.zzbwn.onAppInstallAdLoaded(new zzqh(ad));
    }
}
