/*
 * Binder stub for the publisher-ad-view loaded callback. It attaches itself under its descriptor,
 * zzt maps an IBinder to a zzrf, and onTransact decodes code 1 into two objects for the subclass's
 * zza.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public abstract class zzrg extends zzev implements zzrf {
    public zzrg() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.IOnPublisherAdViewLoadedListener");
    }

    /**
     * A null binder gives null. An in-process object under this descriptor is returned directly;
     * otherwise a zzrh proxy wraps the binder.
     */
    public static zzrf zzt(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnPublisherAdViewLoadedListener");
        return queryLocalInterface instanceof zzrf ? (zzrf) queryLocalInterface : new zzrh(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (zza(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                // Java evaluates arguments left to right, so the view's binder is read first and
                // the wrapper's second, the order zzrh writes them.
                zza(zzkt.zzf(data.readStrongBinder()), IObjectWrapper.zza.zzaq(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
