/*
 * Server-side base for the holder delegate. The constructor registers this object under the
 * descriptor, so that asInterface in the same process returns it directly instead of a proxy. For
 * incoming transactions, the base dispatcher gets the first chance to handle each one. After that,
 * code 1 reads a binder and passes it to setHolderView as a wrapper, and code 2 calls
 * unregisterNativeAd. Subclasses provide both methods.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public abstract class NativeAdViewHolderDelegateStub extends BaseStub implements NativeAdViewHolderDelegate {
    public NativeAdViewHolderDelegateStub() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.INativeAdViewHolderDelegate");
    }

    public static NativeAdViewHolderDelegate asInterface(IBinder iBinder) {
        // A null binder gives null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.INativeAdViewHolderDelegate");
        // A local object that implements the interface is returned as is; anything else, including
        // a remote binder, gets wrapped in a new proxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof NativeAdViewHolderDelegate)) ? new NativeAdViewHolderDelegateProxy(iBinder) : (NativeAdViewHolderDelegate) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        // Codes that the base dispatcher consumes never reach the switch below.
        if (dispatchTransaction(i, parcel, parcel2, i2)) {
            return true;
        }
        switch (i) {
            case 1:
                setHolderView(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                // Writing no exception marks success in the reply, even though these calls return
                // nothing.
                parcel2.writeNoException();
                break;
            case 2:
                unregisterNativeAd();
                parcel2.writeNoException();
                break;
            default:
                // Returning false for an unknown code tells the binder framework that this object
                // did not handle the transaction.
                z = false;
                break;
        }
        return z;
    }
}
