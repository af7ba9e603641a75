/*
 * Callback contract that receives one content ad per call across Binder.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzqt extends IInterface {
    void zza(zzqi nativeContentAd) throws RemoteException;
}
