/*
 * Client side of that creator interface: it packs the three wrappers and an int into a parcel and
 * sends them as transaction 1. The binder it returns comes straight from the reply, and the caller
 * has to wrap it.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public final class NativeAdViewDelegateCreatorProxy extends BaseProxy implements NativeAdViewDelegateCreator {
    NativeAdViewDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.adw.internal.formats.client.INativeAdViewDelegateCreator");
    }

    @Override
    public final IBinder createNativeAdView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        ParcelHelper.writeInterface(data, iObjectWrapper3);
        // The given int is ignored; a fixed version code is sent instead.
        data.writeInt(11910000);
        // From here on, data holds the reply parcel rather than the request.
        data = transactWithReply(1, data);
        IBinder readStrongBinder = data.readStrongBinder();
        // The binder must be read before the reply is recycled, because a recycled parcel can no
        // longer be read safely.
        data.recycle();
        return readStrongBinder;
    }
}
