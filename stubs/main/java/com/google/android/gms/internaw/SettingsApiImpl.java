/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;
import com.google.android.gms.commow.apw.Result;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.commow.apw.internal.ApiCall;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

/**
 * Location settings check: runs on the client of LocationServices.API and answers with a pending
 * LocationSettingsResult.
 */
public final class SettingsApiImpl implements SettingsApi {

    @Override
    public final PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, final LocationSettingsRequest request) {
        return client.zze(new CheckSettingsOperation(client, request));
    }

    private static final class CheckSettingsOperation extends ApiCall<LocationSettingsResult> {
        private final LocationSettingsRequest mRequest;

        CheckSettingsOperation(GoogleApiClient client, LocationSettingsRequest request) {
            super(LocationServices.API, client);
            mRequest = request;
        }

        @Override
        protected final void zza(Api.zzb apiClient) throws RemoteException {
            ((FusedLocationProviderClient) apiClient).checkLocationSettings(mRequest, new LocationSettingsListenerStub() {
                @Override
                public void onLocationSettingsResult(LocationSettingsResult result) {
                    setResult(result);
                }
            }, null);
        }

        @Override
        public final Result zzb(Status status) {
            return new LocationSettingsResult(status);
        }
    }

    /**
     * Local end of the settings callback.
     */
    private abstract static class LocationSettingsListenerStub extends BaseStub implements LocationSettingsListener {
        LocationSettingsListenerStub() {
            attachInterface(this, "com.google.android.gms.location.internal.ISettingsCallbacks");
        }
    }
}
