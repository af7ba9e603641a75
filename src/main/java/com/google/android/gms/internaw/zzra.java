/*
 * Binder stub for the custom-template-ad loaded callback. It attaches itself under its descriptor,
 * zzr turns an IBinder into a zzqz, and onTransact decodes call code 1 into an ad for the
 * subclass's zzb.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzra extends zzev implements zzqz {
    public zzra() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    /**
     * Null yields null. A same-process object registered under this descriptor is returned as is,
     * and any other binder gets a zzrb proxy.
     */
    public static zzqz zzr(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        return queryLocalInterface instanceof zzqz ? (zzqz) queryLocalInterface : new zzrb(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes the inherited zza accepts are answered there and never reach the switch.
        if (zza(code, data, reply, flags)) {
            return true;
        }
        zzqm nativeCustomTemplateAd = null;
        switch (code) {
            case 1:
                IBinder readStrongBinder = data.readStrongBinder();
                // A missing binder still calls zzb, with a null ad.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.adw.internal.formats.client.INativeCustomTemplateAd");
                    nativeCustomTemplateAd = queryLocalInterface instanceof zzqm ? (zzqm) queryLocalInterface : new zzqo(readStrongBinder);
                }
                zzb(nativeCustomTemplateAd);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
