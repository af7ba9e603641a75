package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback contract taking a custom template ad and an asset name string in each call.
 */
public interface zzqw extends IInterface {
    void zzb(zzqm nativeCustomTemplateAd, String assetName) throws RemoteException;
}
