/*
 * Proxy for the publisher-ad-view loaded listener that sends the view and the wrapper under call
 * code 1.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

public final class zzrh extends zzeu implements zzrf {
    zzrh(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnPublisherAdViewLoadedListener");
    }

    @Override
    public final void zza(zzks adView, IObjectWrapper wrapper) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = zzbe();
        // The view is written before the wrapper because zzrg reads two strong binders in that
        // order and assigns them by position.
        zzew.zza(obtainAndWriteInterfaceToken, adView);
        zzew.zza(obtainAndWriteInterfaceToken, wrapper);
        zzb(1, obtainAndWriteInterfaceToken);
    }
}
