/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw;

import android.content.Context;
import android.os.Looper;

/**
 * One API a GoogleApiClient can be built with; it makes the API's client once the connection is
 * up.
 */
public final class Api {
    /**
     * Any API client.
     */
    public interface zzb {
        /**
         * Drops everything the client registered.
         */
        void disconnect();
    }

    public interface ClientBuilder {
        zzb buildClient(Context context, Looper looper);
    }

    private final String mName;
    private final ClientBuilder mClientBuilder;

    public Api(String name, ClientBuilder clientBuilder) {
        mName = name;
        mClientBuilder = clientBuilder;
    }

    public String getName() {
        return mName;
    }

    zzb buildClient(Context context, Looper looper) {
        return mClientBuilder.buildClient(context, looper);
    }
}
