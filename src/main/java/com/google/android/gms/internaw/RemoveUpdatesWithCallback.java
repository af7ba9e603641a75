/*
 * Unregisters a LocationCallback. zza wraps the callback with zzcm.zzb together with the simple
 * class name "LocationCallback", then passes it to removeLocationCallbackUpdates with a
 * StatusCallbackAdapter, which sets this operation's Status from the reply.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;

final class RemoveUpdatesWithCallback extends LocationOperation {
    private LocationCallback callback;

    RemoveUpdatesWithCallback(FusedLocationApi api, GoogleApiClient client, LocationCallback callback) {
        super(client);
        this.callback = callback;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).removeLocationCallbackUpdates(com.google.android.gms.commow.apw.internal.zzcm.zzb(this.callback, LocationCallback.class.getSimpleName()), new StatusCallbackAdapter(this));
    }
}
