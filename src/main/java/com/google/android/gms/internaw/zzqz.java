package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback contract that receives one custom template ad per call.
 */
public interface zzqz extends IInterface {
    void zzb(zzqm nativeCustomTemplateAd) throws RemoteException;
}
