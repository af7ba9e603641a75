/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.commow.apw.internal.ApiCall;
import com.google.android.gms.internaw.FusedLocationApi;
import com.google.android.gms.internaw.FusedLocationProviderClient;
import com.google.android.gms.internaw.GeofencingApiImpl;
import com.google.android.gms.internaw.SettingsApiImpl;

/**
 * The location API and its entry points; their calls run through the client of API, which takes
 * its fixes from Android's LocationManager.
 */
public final class LocationServices {

    public static final Api API = new Api("LocationServices.API", new Api.ClientBuilder() {
        @Override
        public Api.zzb buildClient(Context context, Looper looper) {
            return new FusedLocationProviderClient(context, looper);
        }
    });

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationApi();

    public static final GeofencingApi GeofencingApi = new GeofencingApiImpl();

    public static final SettingsApi SettingsApi = new SettingsApiImpl();

    private LocationServices() {
    }

    /**
     * A location call whose result is a Status.
     */
    public abstract static class zza extends ApiCall<Status> {
        public zza(GoogleApiClient client) {
            super(API, client);
        }
    }
}
