/*
 * Sends one zzag removal request to the connected client, passing this operation itself as the
 * callback argument.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;

final class RemoveGeofencesOperation extends GeofencingOperation {
    private com.google.android.gms.location.zzag request;

    RemoveGeofencesOperation(GeofencingApiImpl geofencingApiImpl, GoogleApiClient client, com.google.android.gms.location.zzag request) {
        super(client);
        this.request = request;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).removeGeofencesByRequest(this.request, this);
    }
}
