/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.commow.ConnectionResult;
import com.google.android.gms.commow.GoogleApiAvailability;
import com.google.android.gms.commow.apw.internal.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connection to Play Services for the APIs it was built with. connect() asks
 * GoogleApiAvailability; the outcome reaches the listeners on the main thread: a failure with that
 * code (always, as Play Services is never available here), or, when available, the APIs' clients
 * are made and onConnected is called.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<Api> mApis = new ArrayList<>();
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addApi(Api api) {
            mApis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context mContext;
    private final Looper mLooper = Looper.getMainLooper();
    private final Handler mHandler = new Handler(mLooper);
    private final List<Api> mApis;
    private final Map<Api, Api.zzb> mClients = new HashMap<>();
    private final CopyOnWriteArrayList<ConnectionCallbacks> mCallbacks;
    private final CopyOnWriteArrayList<OnConnectionFailedListener> mFailedListeners;
    private volatile boolean mConnected;
    private volatile boolean mConnecting;

    private GoogleApiClient(Builder builder) {
        mContext = builder.mContext;
        mApis = new ArrayList<>(builder.mApis);
        mCallbacks = new CopyOnWriteArrayList<>(builder.mCallbacks);
        mFailedListeners = new CopyOnWriteArrayList<>(builder.mFailedListeners);
    }

    /**
     * Does nothing while connected or connecting.
     */
    public void connect() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                finishConnect();
            }
        });
    }

    private void finishConnect() {
        // disconnect() was called before the answer came
        if (!mConnecting) {
            return;
        }
        mConnecting = false;
        final int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        if (availability != ConnectionResult.SUCCESS) {
            final ConnectionResult result = new ConnectionResult(availability);
            for (OnConnectionFailedListener listener : mFailedListeners) {
                listener.onConnectionFailed(result);
            }
            return;
        }
        synchronized (mClients) {
            for (Api api : mApis) {
                mClients.put(api, api.buildClient(mContext, mLooper));
            }
        }
        mConnected = true;
        for (ConnectionCallbacks callbacks : mCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        mConnecting = false;
        mConnected = false;
        synchronized (mClients) {
            for (Api.zzb client : mClients.values()) {
                client.disconnect();
            }
            mClients.clear();
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        mCallbacks.remove(callbacks);
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        mFailedListeners.remove(listener);
    }

    /**
     * The looper results and listener calls are delivered on.
     */
    public Looper getLooper() {
        return mLooper;
    }

    /**
     * The connected client of an API this client was built with.
     */
    public Api.zzb zza(Api api) {
        if (!mConnected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        final Api.zzb client;
        synchronized (mClients) {
            client = mClients.get(api);
        }
        if (client == null) {
            throw new IllegalArgumentException("GoogleApiClient is not configured to use " + api.getName());
        }
        return client;
    }

    /**
     * Runs the call against its API's client at once; the result comes through the call.
     */
    public <R extends Result, T extends ApiCall<R>> T zze(T call) {
        call.run(zza(call.getApi()));
        return call;
    }
}
