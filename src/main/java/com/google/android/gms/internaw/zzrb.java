/*
 * Proxy for the custom-template-ad loaded listener: zzb writes the ad after the parcel header from
 * zzbe and sends it as code 1, as zzra expects.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzrb extends zzeu implements zzqz {
    zzrb(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    @Override
    public final void zzb(zzqm ad) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = zzbe();
        zzew.zza(obtainAndWriteInterfaceToken, ad);
        zzb(1, obtainAndWriteInterfaceToken);
    }
}
