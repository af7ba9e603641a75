/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Binder callback carrying the result of a location settings check.
 */
public interface LocationSettingsListener extends IInterface {
    void onLocationSettingsResult(LocationSettingsResult result) throws RemoteException;
}
