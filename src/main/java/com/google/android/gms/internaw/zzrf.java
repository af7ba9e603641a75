/*
 * Callback contract that receives an ad view object together with an IObjectWrapper in a single
 * call.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public interface zzrf extends IInterface {
    void zza(zzks publisherAdView, IObjectWrapper iObjectWrapper) throws RemoteException;
}
