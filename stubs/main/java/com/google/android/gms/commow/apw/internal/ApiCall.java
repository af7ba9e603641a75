/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw.internal;

import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.commow.apw.PendingResult;
import com.google.android.gms.commow.apw.Result;
import com.google.android.gms.commow.apw.ResultCallback;
import com.google.android.gms.commow.apw.Status;

/**
 * One call of an API, run by GoogleApiClient.zze against the API's client. Its result is set once
 * (later ones are dropped) and reaches the callback on the client's looper.
 */
public abstract class ApiCall<R extends Result> extends PendingResult<R> implements zzn<R> {
    /**
     * Status code of a call that failed inside the client.
     */
    private static final int INTERNAL_ERROR = 8;

    private final Api mApi;
    private final Handler mHandler;
    private R mResult;
    private ResultCallback<? super R> mCallback;
    private boolean mDelivered;

    protected ApiCall(Api api, GoogleApiClient client) {
        mApi = api;
        mHandler = new Handler(client.getLooper());
    }

    public final Api getApi() {
        return mApi;
    }

    /**
     * Does the call on the API's client.
     */
    protected abstract void zza(Api.zzb client) throws RemoteException;

    /**
     * The result that stands for a failure with this status.
     */
    public abstract Result zzb(Status status);

    public final void run(Api.zzb client) {
        try {
            zza(client);
        } catch (RemoteException e) {
            setFailedResult(new Status(INTERNAL_ERROR, e.getMessage()));
        }
    }

    @SuppressWarnings("unchecked")
    public final void setFailedResult(Status status) {
        setResult((R) zzb(status));
    }

    @Override
    public final void setResult(R result) {
        final ResultCallback<? super R> callback;
        synchronized (this) {
            if (mResult != null) {
                return;
            }
            mResult = result;
            callback = mCallback;
        }
        deliver(callback);
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback) {
        synchronized (this) {
            mCallback = callback;
        }
        deliver(callback);
    }

    private void deliver(ResultCallback<? super R> callback) {
        final R result;
        synchronized (this) {
            if (callback == null || mResult == null || mDelivered) {
                return;
            }
            mDelivered = true;
            result = mResult;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
