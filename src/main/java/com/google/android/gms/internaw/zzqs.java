/*
 * Client-side proxy for the app-install-ad loaded listener: zza writes the ad into a parcel and
 * sends it as call code 1, which zzqr's onTransact reads back.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzqs extends zzeu implements zzqq {
    zzqs(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnAppInstallAdLoadedListener");
    }

    @Override
    public final void zza(zzqe ad) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = zzbe();
        zzew.zza(obtainAndWriteInterfaceToken, ad);
        zzb(1, obtainAndWriteInterfaceToken);
    }
}
