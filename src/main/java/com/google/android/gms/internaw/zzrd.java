/*
 * Converts an IBinder into a zzrc. It returns null for null, the local object when the descriptor
 * matches in-process, and a zzre proxy otherwise.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzrd extends zzev implements zzrc {
    public static zzrc zzs(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnGoogleNativeAdLoadedListener");
        return queryLocalInterface instanceof zzrc ? (zzrc) queryLocalInterface : new zzre(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every incoming transaction, including any the base class would handle, fails with
        // NoSuchMethodError, since nothing here dispatches call codes.
        throw new NoSuchMethodError();
    }
}
