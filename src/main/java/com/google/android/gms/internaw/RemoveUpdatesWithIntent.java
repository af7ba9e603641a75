/*
 * Stops updates tied to a pending intent: zza passes the stored intent to the client's
 * removeLocationUpdates, and the StatusCallbackAdapter wrapping this operation sets its Status
 * from the StatusResult the service returns.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;

final class RemoveUpdatesWithIntent extends LocationOperation {
    private PendingIntent pendingIntent;

    RemoveUpdatesWithIntent(FusedLocationApi api, GoogleApiClient client, PendingIntent pendingIntent) {
        super(client);
        this.pendingIntent = pendingIntent;
    }

    @Override
    protected final void zza(Api.zzb apiClient) throws RemoteException {
        ((FusedLocationProviderClient) apiClient).removeLocationUpdates(this.pendingIntent, new StatusCallbackAdapter(this));
    }
}
