/*
 * Client proxy for that creator: it writes the three wrappers in argument order, sends transaction
 * 1 and reads a strong binder from the reply. The returned binder is not wrapped, so the caller
 * must convert it, for example through NativeAdViewHolderDelegateStub.asInterface.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public final class NativeAdViewHolderDelegateCreatorProxy extends BaseProxy implements NativeAdViewHolderDelegateCreator {
    NativeAdViewHolderDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.adw.internal.formats.client.INativeAdViewHolderDelegateCreator");
    }

    @Override
    public final IBinder createHolderView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        ParcelHelper.writeInterface(data, iObjectWrapper3);
        // data is reassigned to the reply and recycled once the binder has been read from it.
        data = transactWithReply(1, data);
        IBinder readStrongBinder = data.readStrongBinder();
        data.recycle();
        return readStrongBinder;
    }
}
