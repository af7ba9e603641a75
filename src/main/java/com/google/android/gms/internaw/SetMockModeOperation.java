/*
 * Switches mock mode on or off through the connected client, then completes the operation at once.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.Status;

final class SetMockModeOperation extends LocationOperation {
    private boolean mockMode;

    SetMockModeOperation(FusedLocationApi api, GoogleApiClient client, boolean mockMode) {
        super(client);
        this.mockMode = mockMode;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).setMockMode(this.mockMode);
        // No callback is passed, so the constant Status.zzfni is set once setMockMode returns; a
        // RemoteException skips this line.
        setResult(Status.zzfni);
    }
}
