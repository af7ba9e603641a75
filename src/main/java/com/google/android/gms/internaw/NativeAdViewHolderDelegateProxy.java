/*
 * Proxy for the holder delegate, where setHolderView is transaction 1 and unregisterNativeAd is
 * transaction 2. Neither waits for a reply, which matches the codes the stub's onTransact handles.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public final class NativeAdViewHolderDelegateProxy extends BaseProxy implements NativeAdViewHolderDelegate {
    NativeAdViewHolderDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.adw.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final void unregisterNativeAd() throws RemoteException {
        // Only what obtainData writes is sent, because this call takes no arguments.
        transactWithoutReply(2, obtainData());
    }

    @Override
    public final void setHolderView(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        transactWithoutReply(1, data);
    }
}
