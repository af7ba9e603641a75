/*
 * Pushes a mock location through the connected client, then completes the operation at once.
 */
package com.google.android.gms.internaw;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.Status;

final class SetMockLocationOperation extends LocationOperation {
    private Location location;

    SetMockLocationOperation(FusedLocationApi api, GoogleApiClient client, Location location) {
        super(client);
        this.location = location;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).setMockLocation(this.location);
        // setMockLocation takes no callback, so the result is set here to the constant
        // Status.zzfni after the call returns; if the call throws RemoteException, this line is
        // skipped.
        setResult(Status.zzfni);
    }
}
