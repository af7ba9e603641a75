/*
 * Remote interface with two calls: one hands over a wrapped holder view and one unregisters a
 * native ad.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public interface NativeAdViewHolderDelegate extends IInterface {
    void setHolderView(IObjectWrapper iObjectWrapper) throws RemoteException;

    void unregisterNativeAd() throws RemoteException;
}
