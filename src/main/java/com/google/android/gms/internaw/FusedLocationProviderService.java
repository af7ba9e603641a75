/*
 * Binder-facing interface to the fused location service, where every method is a remote call and
 * may throw RemoteException. Answers come back either as return values, as with the last location
 * and availability, or through the callback interfaces passed in, such as GeofenceStatusCallback
 * and LocationStatusCallback.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationSettingsRequest;

public interface FusedLocationProviderService extends IInterface {
    /**
     * Returns nothing, so the add outcome can only reach the caller through
     * geofenceStatusCallback.
     */
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofenceStatusCallback geofenceStatusCallback) throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, LocationSettingsListener locationSettingsListener, String name) throws RemoteException;

    /**
     * The outcome arrives as a StatusResult through locationStatusCallback.onResult.
     */
    void flushLocations(LocationStatusCallback locationStatusCallback) throws RemoteException;

    void getLastLocationSettings(LocationSettingsStatusCallback locationSettingsStatusCallback) throws RemoteException;

    /**
     * Unlike the void methods, hands its answer back directly.
     */
    Location getLastLocation(String name) throws RemoteException;

    LocationAvailability getLocationAvailability(String name) throws RemoteException;

    void removeGeofencesByRequest(com.google.android.gms.location.zzag request, GeofenceStatusCallback geofenceStatusCallback) throws RemoteException;

    void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException;

    void requestLocationUpdatesInternal(LocationRequestInternal locationRequestInternal) throws RemoteException;

    void setLocationUpdateTimeout(long timeout, boolean enabled, PendingIntent pendingIntent) throws RemoteException;

    void setMockLocation(Location location) throws RemoteException;

    void setMockMode(boolean mockMode) throws RemoteException;
}
