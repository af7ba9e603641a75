/*
 * Binder stub for the content-ad loaded callback. It registers itself under its listener
 * descriptor, zzp converts an IBinder into a zzqt, and onTransact decodes call code 1 into a
 * content ad passed to the subclass's zza.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzqu extends zzev implements zzqt {
    public zzqu() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.IOnContentAdLoadedListener");
    }

    /**
     * Null in, null out. A local object with the matching descriptor is returned directly;
     * otherwise the binder is wrapped in a zzqv proxy.
     */
    public static zzqt zzp(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnContentAdLoadedListener");
        return queryLocalInterface instanceof zzqt ? (zzqt) queryLocalInterface : new zzqv(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (zza(code, data, reply, flags)) {
            return true;
        }
        zzqi nativeContentAd = null;
        switch (code) {
            case 1:
                IBinder readStrongBinder = data.readStrongBinder();
                // Without a binder in the parcel, zza still runs and receives null.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.INativeContentAd");
                    nativeContentAd = queryLocalInterface instanceof zzqi ? (zzqi) queryLocalInterface : new zzqk(readStrongBinder);
                }
                zza(nativeContentAd);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
