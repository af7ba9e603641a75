/*
 * Binder stub for the custom click callback. It registers itself under its descriptor, zzq maps an
 * IBinder to a zzqw, and onTransact decodes code 1 into an ad and a string for the subclass's zzb.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzqx extends zzev implements zzqw {
    public zzqx() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.IOnCustomClickListener");
    }

    /**
     * Returns null for a null binder. It returns the local object when one registered under this
     * descriptor is in the same process, and a new zzqy proxy otherwise.
     */
    public static zzqw zzq(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnCustomClickListener");
        return queryLocalInterface instanceof zzqw ? (zzqw) queryLocalInterface : new zzqy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (zza(code, data, reply, flags)) {
            return true;
        }
        zzqm nativeCustomTemplateAd2 = null;
        switch (code) {
            case 1:
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.INativeCustomTemplateAd");
                    nativeCustomTemplateAd2 = queryLocalInterface instanceof zzqm ? (zzqm) queryLocalInterface : new zzqo(readStrongBinder);
                }
                // The ad binder is read before the string, matching the order zzqy writes them. A
                // null binder passes a null ad.
                zzb(nativeCustomTemplateAd2, data.readString());
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
