/*
 * Binder interface whose single call sends three wrapped objects and gets back a raw binder.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public interface NativeAdViewHolderDelegateCreator extends IInterface {
    IBinder createHolderView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3) throws RemoteException;
}
