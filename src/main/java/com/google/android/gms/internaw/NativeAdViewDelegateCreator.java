/*
 * Binder interface with one remote call that takes three wrapped objects and an int and returns a
 * raw binder.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public interface NativeAdViewDelegateCreator extends IInterface {
    IBinder createNativeAdView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3, int i) throws RemoteException;
}
