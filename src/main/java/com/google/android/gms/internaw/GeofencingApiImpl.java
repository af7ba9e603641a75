/*
 * Implements GeofencingApi by wrapping each call in a GeofencingOperation subclass and handing it
 * to client.zze, which supplies the returned PendingResult of Status. The list-based add builds a
 * GeofencingRequest and delegates to the request-based add. Both remove overloads turn their
 * argument into a zzag request and share removeGeofencesInternal, so adds follow one path and
 * removes another.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;

import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

public final class GeofencingApiImpl implements GeofencingApi {
    /**
     * Both remove overloads end here, so a change to how removal is queued applies to removal by
     * intent and by id list alike.
     */
    private final PendingResult<Status> removeGeofencesInternal(GoogleApiClient client, com.google.android.gms.location.zzag request) {
        return client.zze(new RemoveGeofencesOperation(this, client, request));
    }

    @Override
    public final PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        return client.zze(new AddGeofencesOperation(this, client, geofencingRequest, pendingIntent));
    }

    @Override
    @Deprecated
    public final PendingResult<Status> addGeofences(GoogleApiClient client, List<Geofence> list, PendingIntent pendingIntent) {
        // Builds a request from the plain list so that the deprecated overload reuses the
        // request-based path rather than a separate remote call.
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(list);
        builder.setInitialTrigger(5);
        return addGeofences(client, builder.build(), pendingIntent);
    }

    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
        return removeGeofencesInternal(client, com.google.android.gms.location.zzag.zzb(pendingIntent));
    }

    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> list) {
        return removeGeofencesInternal(client, com.google.android.gms.location.zzag.zzac(list));
    }
}
