/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.commow.apw.Status;

/**
 * Binder callback carrying the status of the last location settings check.
 */
public interface LocationSettingsStatusCallback extends IInterface {
    /**
     * Null when no check has run yet.
     */
    void onResult(Status status) throws RemoteException;
}
