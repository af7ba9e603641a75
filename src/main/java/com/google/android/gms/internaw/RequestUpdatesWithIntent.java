/*
 * Starts location updates delivered to a pending intent. The stored LocationRequest and
 * PendingIntent go to the client's requestLocationUpdates, and a StatusCallbackAdapter around this
 * operation sets its Status from the service's StatusResult.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

final class RequestUpdatesWithIntent extends LocationOperation {
    private PendingIntent pendingIntent;
    private LocationRequest request;

    RequestUpdatesWithIntent(FusedLocationApi api, GoogleApiClient client, LocationRequest request, PendingIntent pendingIntent) {
        super(client);
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).requestLocationUpdates(this.request, this.pendingIntent, new StatusCallbackAdapter(this));
    }
}
