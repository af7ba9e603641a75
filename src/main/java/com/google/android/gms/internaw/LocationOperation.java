/*
 * Base for the location-update, flush and mock operations, each of which overrides zza to make its
 * client call; zzb returns the Status unchanged as the Result.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.Result;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.location.LocationServices;

// Location call whose result is the plain Status.
abstract class LocationOperation extends LocationServices.zza {
    public LocationOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result zzb(Status status) {
        return status;
    }
}
