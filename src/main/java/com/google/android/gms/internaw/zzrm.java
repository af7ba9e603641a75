/*
 * Forwards Binder custom-click calls to the app's OnCustomClickListener, converting the ad through
 * zzqp.zza and passing the asset name unchanged.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeCustomTemplateAd;

@zzzv
public final class zzrm extends zzqx {
    private final NativeCustomTemplateAd.OnCustomClickListener zzbwp;

    public zzrm(NativeCustomTemplateAd.OnCustomClickListener customClickListener) {
        this.zzbwp = customClickListener;
    }

    @Override
    public final void zzb(zzqm ad, String assetName) {
        this.zzbwp.onCustomClick(zzqp.zza(ad), assetName);
    }
}
