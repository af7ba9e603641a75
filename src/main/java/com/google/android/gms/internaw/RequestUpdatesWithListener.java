/*
 * Starts location updates delivered to a LocationListener. zza wraps the listener with zzcm.zzb,
 * together with LooperProvider.getLooper() and the simple name "LocationListener". It then passes
 * the wrapped listener, the request and a StatusCallbackAdapter to requestLocationUpdates.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

final class RequestUpdatesWithListener extends LocationOperation {
    private LocationListener listener;
    private LocationRequest request;

    /**
     * The request and listener are only read when zza runs, so they must still be valid at that
     * point.
     */
    RequestUpdatesWithListener(FusedLocationApi api, GoogleApiClient client, LocationRequest request, LocationListener listener) {
        super(client);
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).requestLocationUpdates(this.request, com.google.android.gms.commow.apw.internal.zzcm.zzb(this.listener, LooperProvider.getLooper(), LocationListener.class.getSimpleName()), new StatusCallbackAdapter(this));
    }
}
