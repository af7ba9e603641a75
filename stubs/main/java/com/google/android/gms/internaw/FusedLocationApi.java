/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Fused location entry points: each call becomes an operation run on the client of
 * LocationServices.API, which answers with a pending Status.
 */
public final class FusedLocationApi implements FusedLocationProviderApi {

    private static FusedLocationProviderClient getClient(GoogleApiClient client) {
        return (FusedLocationProviderClient) client.zza(LocationServices.API);
    }

    @Override
    public final Location getLastLocation(GoogleApiClient client) {
        // Play Services answers this from its fused provider, while in this stub the fix is the
        // newest last known location of the platform providers, picked by the client.
        return getClient(client).getLastLocation();
    }

    public final LocationAvailability getLocationAvailability(GoogleApiClient client) {
        return getClient(client).getLocationAvailability();
    }

    @Override
    public final PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        return client.zze(new RequestUpdatesWithListener(this, client, request, listener));
    }

    public final PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent pendingIntent) {
        return client.zze(new RequestUpdatesWithIntent(this, client, request, pendingIntent));
    }

    @Override
    public final PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        return client.zze(new RemoveUpdatesWithListener(this, client, listener));
    }

    public final PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent pendingIntent) {
        return client.zze(new RemoveUpdatesWithIntent(this, client, pendingIntent));
    }

    public final PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
        return client.zze(new RemoveUpdatesWithCallback(this, client, callback));
    }

    public final PendingResult<Status> flushLocations(GoogleApiClient client) {
        return client.zze(new FlushLocationsOperation(this, client));
    }

    public final PendingResult<Status> setMockMode(GoogleApiClient client, boolean mockMode) {
        return client.zze(new SetMockModeOperation(this, client, mockMode));
    }

    public final PendingResult<Status> setMockLocation(GoogleApiClient client, Location location) {
        return client.zze(new SetMockLocationOperation(this, client, location));
    }
}
