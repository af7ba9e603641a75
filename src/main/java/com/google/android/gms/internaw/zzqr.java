/*
 * Binder stub for the app-install-ad loaded callback. The constructor registers this object under
 * the listener descriptor, zzo turns any IBinder into a zzqq, and onTransact unpacks call code 1
 * and hands the ad to the subclass's zza.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzqr extends zzev implements zzqq {
    public zzqr() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.IOnAppInstallAdLoadedListener");
    }

    /**
     * Returns null for a null binder. A same-process object registered under the same descriptor
     * is returned as is, and any other binder is wrapped in a zzqs proxy.
     */
    public static zzqq zzo(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnAppInstallAdLoadedListener");
        return queryLocalInterface instanceof zzqq ? (zzqq) queryLocalInterface : new zzqs(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A true result from the inherited zza ends dispatch before the code switch.
        if (zza(code, data, reply, flags)) {
            return true;
        }
        zzqe nativeAppInstallAd = null;
        switch (code) {
            case 1:
                IBinder readStrongBinder = data.readStrongBinder();
                // When the parcel holds no binder, the ad stays null and zza is still called.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.INativeAppInstallAd");
                    nativeAppInstallAd = queryLocalInterface instanceof zzqe ? (zzqe) queryLocalInterface : new zzqg(readStrongBinder);
                }
                zza(nativeAppInstallAd);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
