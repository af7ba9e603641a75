/*
 * Carries one add-geofences call: the request and pending intent stored at construction are passed
 * to the connected client in zza, together with this operation itself as the callback argument.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.GeofencingRequest;

final class AddGeofencesOperation extends GeofencingOperation {
    private PendingIntent pendingIntent;
    private GeofencingRequest request;

    AddGeofencesOperation(GeofencingApiImpl geofencingApiImpl, GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
        super(client);
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    /**
     * The cast assumes the connected client is a FusedLocationProviderClient; any other type
     * throws ClassCastException.
     */
    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).addGeofences(this.request, this.pendingIntent, this);
    }
}
