/*
 * Forwards each custom template ad that arrives over Binder to the app's loaded listener after
 * converting it with zzqp.zza. The listener is fixed at construction.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeCustomTemplateAd;

@zzzv
public final class zzrn extends zzra {
    private final NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener zzbwq;

    public zzrn(NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener customTemplateAdListener) {
        this.zzbwq = customTemplateAdListener;
    }

    @Override
    public final void zzb(zzqm ad) {
        this.zzbwq.onCustomTemplateAdLoaded(zzqp.zza(ad));
    }
}
