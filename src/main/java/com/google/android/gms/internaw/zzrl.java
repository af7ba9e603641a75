/*
 * Bridges the Binder callback to the app's content-ad listener, wrapping each received ad in a
 * zzql before calling onContentAdLoaded.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.adw.formats.NativeContentAd;

@zzzv
public final class zzrl extends zzqu {
    private final NativeContentAd.OnContentAdLoadedListener zzbwo;

    public zzrl(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.zzbwo = contentAdListener;
    }

    @Override
    public final void zza(zzqi ad) {
        this.zzbwo.onContentAdLoaded(new zzql(ad));
    }
}
