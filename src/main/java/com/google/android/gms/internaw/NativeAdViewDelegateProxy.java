/*
 * Client-side proxy that turns each delegate method into one binder transaction on the shared
 * descriptor. The codes are 1 for setAssetView, 2 for getAssetView, 3 for attachView, 4 for
 * destroy and 5 for addChildView. Only getAssetView waits for a reply. The others send through
 * transactWithoutReply, so the caller gets no result from them.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public final class NativeAdViewDelegateProxy extends BaseProxy implements NativeAdViewDelegate {
    NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.adw.internal.formats.client.INativeAdViewDelegate");
    }

    @Override
    public final void destroy() throws RemoteException {
        // The parcel carries no arguments, only what obtainData puts in.
        transactWithoutReply(4, obtainData());
    }

    @Override
    public final void attachView(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        transactWithoutReply(3, data);
    }

    @Override
    public final IObjectWrapper getAssetView(String str) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        // The reply replaces the request; a null binder in it gives a null wrapper.
        data = transactWithReply(2, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return wrapper;
    }

    @Override
    public final void addChildView(IObjectWrapper iObjectWrapper, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        // The int is written after the wrapper, and the receiver must read them in that same
        // order.
        data.writeInt(i);
        transactWithoutReply(5, data);
    }

    @Override
    public final void setAssetView(String str, IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = obtainData();
        // The name goes before the wrapper, so the remote side reads the string first.
        data.writeString(str);
        ParcelHelper.writeInterface(data, iObjectWrapper);
        transactWithoutReply(1, data);
    }
}
