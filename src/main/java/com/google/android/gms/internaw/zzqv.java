/*
 * Proxy side of the content-ad loaded listener: zza packs the ad after the header from zzbe and
 * sends it as code 1, the code zzqu decodes.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzqv extends zzeu implements zzqt {
    zzqv(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnContentAdLoadedListener");
    }

    @Override
    public final void zza(zzqi ad) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = zzbe();
        zzew.zza(obtainAndWriteInterfaceToken, ad);
        zzb(1, obtainAndWriteInterfaceToken);
    }
}
