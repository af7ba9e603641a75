/*
 * Proxy for the custom click listener that sends the ad and then the asset name under call code 1.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzqy extends zzeu implements zzqw {
    zzqy(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final void zzb(zzqm ad, String assetName) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = zzbe();
        zzew.zza(obtainAndWriteInterfaceToken, ad);
        // The string must follow the ad, because zzqx reads the binder first and the string
        // second.
        obtainAndWriteInterfaceToken.writeString(assetName);
        zzb(1, obtainAndWriteInterfaceToken);
    }
}
