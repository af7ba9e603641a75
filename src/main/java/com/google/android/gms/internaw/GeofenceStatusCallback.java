/*
 * Receives geofencing outcomes as an int status plus what they applied to: the ids for add or
 * remove-by-ids, or the pending intent for remove-by-intent.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofenceStatusCallback extends IInterface {
    void onAddGeofencesByIdsResult(int status, String[] ids) throws RemoteException;

    void onRemoveGeofencesByIdsResult(int status, String[] ids) throws RemoteException;

    void onRemoveGeofencesByIntentResult(int status, PendingIntent pendingIntent) throws RemoteException;
}
