/*
 * Unregisters a LocationListener. The listener is wrapped by zzcm.zzb with the simple name
 * "LocationListener" and passed to removeLocationUpdates, and a StatusCallbackAdapter sets this
 * operation's Status from the reply.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

final class RemoveUpdatesWithListener extends LocationOperation {
    private LocationListener listener;

    RemoveUpdatesWithListener(FusedLocationApi api, GoogleApiClient client, LocationListener listener) {
        super(client);
        this.listener = listener;
    }

    /**
     * Unlike the request path, no looper is passed to zzcm.zzb here.
     */
    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).removeLocationUpdates(com.google.android.gms.commow.apw.internal.zzcm.zzb(this.listener, LocationListener.class.getSimpleName()), new StatusCallbackAdapter(this));
    }
}
