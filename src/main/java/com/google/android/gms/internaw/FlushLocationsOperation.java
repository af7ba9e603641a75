/*
 * Asks the connected client to flush locations; the StatusCallbackAdapter wrapping this operation
 * sets its Status from the StatusResult that comes back.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;

final class FlushLocationsOperation extends LocationOperation {
    FlushLocationsOperation(FusedLocationApi api, GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).flushLocations(new StatusCallbackAdapter(this));
    }
}
