/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.commow.apw.Api;
import com.google.android.gms.commow.apw.Status;
import com.google.android.gms.commow.apw.internal.ListenerHolder;
import com.google.android.gms.commow.apw.internal.zzn;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.zzag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The client of LocationServices.API. With no Play Services to talk to, it is its own location
 * service, run in this process on Android's LocationManager: listeners get the platform
 * providers' fixes, geofences become proximity alerts and mock mode is a GPS test provider.
 * Fixes and outcomes travel to the listener and status callback binders as binder transactions.
 */
public class FusedLocationProviderClient implements Api.zzb, FusedLocationProviderService {
    private static final String TAG = "FusedLocationClient";
    private static final String LISTENER_DESCRIPTOR = "com.google.android.gms.location.ILocationListener";
    private static final String STATUS_CALLBACK_DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
    private static final int CODE_ON_RESULT = 1;

    private final Context mContext;
    private final Looper mLooper;
    private final Handler mHandler;
    private final LocationManager mLocationManager;
    /**
     * Listener transports by listener key, so a removal finds the transport of its registration.
     */
    private final Map<ListenerHolder.ListenerKey<?>, ListenerTransport> mTransports = new HashMap<>();
    /**
     * Platform listeners by the binder of the listener they feed.
     */
    private final Map<IBinder, android.location.LocationListener> mPlatformListeners = new HashMap<>();
    private final Map<String, Geofence> mGeofences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> mGeofenceIntents = new HashMap<>();
    private Status mLastSettingsStatus;

    public FusedLocationProviderClient(Context context, Looper looper) {
        mContext = context.getApplicationContext();
        mLooper = looper;
        mHandler = new Handler(looper);
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    // ---- calls of the operations

    public void requestLocationUpdates(LocationRequest request, ListenerHolder<LocationListener> holder, LocationStatusCallback callback) throws RemoteException {
        ListenerTransport transport = new ListenerTransport(holder);
        synchronized (mTransports) {
            ListenerTransport previous = mTransports.put(holder.getKey(), transport);
            if (previous != null) {
                // the same listener registered again: its old updates stop
                previous.clear();
                requestLocationUpdatesInternal(new LocationRequestInternal(LocationRequestInternal.REMOVE_UPDATES, null, previous, null));
            }
        }
        requestLocationUpdatesInternal(new LocationRequestInternal(LocationRequestInternal.REQUEST_UPDATES, new LocationRequestData(request), transport, callback.asBinder()));
    }

    public void removeLocationUpdates(ListenerHolder.ListenerKey<LocationListener> key, LocationStatusCallback callback) throws RemoteException {
        removeTransport(key, callback);
    }

    public void removeLocationCallbackUpdates(ListenerHolder.ListenerKey<LocationCallback> key, LocationStatusCallback callback) throws RemoteException {
        removeTransport(key, callback);
    }

    private void removeTransport(ListenerHolder.ListenerKey<?> key, LocationStatusCallback callback) throws RemoteException {
        ListenerTransport transport;
        synchronized (mTransports) {
            transport = mTransports.remove(key);
        }
        if (transport != null) {
            transport.clear();
        }
        requestLocationUpdatesInternal(new LocationRequestInternal(LocationRequestInternal.REMOVE_UPDATES, null, transport, callback.asBinder()));
    }

    /**
     * Only the request's priority and interval are used here; its fastest interval, update count,
     * expiration and smallest displacement are ignored, unlike Play Services, which honours them.
     * The PendingIntent also gets each fix in the platform's location-changed extra, not as the
     * LocationResult Play Services puts in the intent.
     */
    public void requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent, LocationStatusCallback callback) throws RemoteException {
        for (String provider : getProviders(request.getPriority())) {
            mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0f, pendingIntent);
        }
        sendStatus(callback.asBinder(), Status.zzfni);
    }

    public void removeLocationUpdates(PendingIntent pendingIntent, LocationStatusCallback callback) throws RemoteException {
        removeLocationUpdates(pendingIntent);
        sendStatus(callback.asBinder(), Status.zzfni);
    }

    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, zzn<Status> result) throws RemoteException {
        addGeofences(request, pendingIntent, new GeofenceStatusTransport(result));
    }

    public void removeGeofencesByRequest(zzag request, zzn<Status> result) throws RemoteException {
        removeGeofencesByRequest(request, new GeofenceStatusTransport(result));
    }

    public Location getLastLocation() {
        return getLastLocation(mContext.getPackageName());
    }

    public LocationAvailability getLocationAvailability() {
        return getLocationAvailability(mContext.getPackageName());
    }

    /**
     * Stops every listener and clears the geofences this client added.
     */
    @Override
    public void disconnect() {
        synchronized (mTransports) {
            for (ListenerTransport transport : mTransports.values()) {
                transport.clear();
            }
            mTransports.clear();
        }
        synchronized (mPlatformListeners) {
            for (android.location.LocationListener listener : mPlatformListeners.values()) {
                mLocationManager.removeUpdates(listener);
            }
            mPlatformListeners.clear();
        }
        // Geofences are dropped on disconnect here, whereas Play Services keeps geofences
        // registered with a PendingIntent until they expire or are removed.
        synchronized (mGeofences) {
            for (PendingIntent intent : new ArrayList<>(mGeofenceIntents.values())) {
                mLocationManager.removeProximityAlert(intent);
            }
            mGeofences.clear();
            mGeofenceIntents.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    // ---- the service, run here

    /**
     * The client is its own service in this process, so there is no binder to it.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void requestLocationUpdatesInternal(LocationRequestInternal request) throws RemoteException {
        final IBinder listener = request.getListener();
        if (request.getOperation() == LocationRequestInternal.REQUEST_UPDATES) {
            final LocationRequest locationRequest = request.getRequestData().getRequest();
            final android.location.LocationListener platformListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    send(listener, LISTENER_DESCRIPTOR, location);
                }
            };
            synchronized (mPlatformListeners) {
                mPlatformListeners.put(listener, platformListener);
            }
            // As on the PendingIntent path, only priority and interval shape these updates. The
            // update count and expiration that Play Services applies are ignored, so updates run
            // until they are removed.
            for (String provider : getProviders(locationRequest.getPriority())) {
                mLocationManager.requestLocationUpdates(provider, locationRequest.getInterval(), 0f, platformListener, mLooper);
            }
        } else if (listener != null) {
            final android.location.LocationListener platformListener;
            synchronized (mPlatformListeners) {
                platformListener = mPlatformListeners.remove(listener);
            }
            if (platformListener != null) {
                mLocationManager.removeUpdates(platformListener);
            }
        }
        sendStatus(request.getCallback(), Status.zzfni);
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException {
        mLocationManager.removeUpdates(pendingIntent);
    }

    /**
     * Fixes are handed on as the providers report them; nothing is held back, so there is nothing
     * to flush.
     */
    @Override
    public void flushLocations(LocationStatusCallback callback) throws RemoteException {
        sendStatus(callback.asBinder(), Status.zzfni);
    }

    /**
     * The newest last known fix of the platform providers, or null.
     */
    @Override
    public Location getLastLocation(String name) throws SecurityException {
        Location newest = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = location;
            }
        }
        return newest;
    }

    @Override
    public LocationAvailability getLocationAvailability(String name) {
        // This reports only whether GPS or the network provider is switched on. Play Services
        // instead reports whether a reasonably current location is known.
        return new LocationAvailability(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Satisfied when the providers each request needs are on; otherwise RESOLUTION_REQUIRED with
     * the system location settings screen as the resolution.
     */
    @Override
    public void checkLocationSettings(LocationSettingsRequest request, LocationSettingsListener listener, String name) throws RemoteException {
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            satisfied &= isSatisfied(locationRequest.getPriority());
        }
        final Status status;
        if (satisfied) {
            status = Status.zzfni;
        } else {
            PendingIntent resolution = PendingIntent.getActivity(mContext, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution);
        }
        mLastSettingsStatus = status;
        listener.onLocationSettingsResult(new LocationSettingsResult(status));
    }

    @Override
    public void getLastLocationSettings(LocationSettingsStatusCallback callback) throws RemoteException {
        callback.onResult(mLastSettingsStatus);
    }

    /**
     * Each geofence becomes a proximity alert firing the PendingIntent; a geofence with a known id
     * replaces the old one.
     */
    @Override
    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, GeofenceStatusCallback callback) throws RemoteException {
        // Proximity alerts fire on entry and exit alike and carry the platform's entering flag, so
        // the geofences' transition types, the dwell delay and the request's initial trigger are
        // ignored, unlike Play Services. The outcome is SUCCESS even past the 100 geofences per
        // app beyond which Play Services answers with a too-many-geofences code.
        List<String> ids = new ArrayList<>();
        synchronized (mGeofences) {
            List<String> replaced = new ArrayList<>();
            for (Geofence geofence : request.getGeofences()) {
                if (mGeofences.containsKey(geofence.getRequestId())) {
                    replaced.add(geofence.getRequestId());
                }
            }
            removeGeofencesById(replaced);
            for (Geofence geofence : request.getGeofences()) {
                mLocationManager.addProximityAlert(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius(),
                        geofence.getExpirationDuration(), pendingIntent);
                mGeofences.put(geofence.getRequestId(), geofence);
                mGeofenceIntents.put(geofence.getRequestId(), pendingIntent);
                ids.add(geofence.getRequestId());
            }
        }
        callback.onAddGeofencesByIdsResult(LocationSettingsStatusCodes.SUCCESS, ids.toArray(new String[0]));
    }

    @Override
    public void removeGeofencesByRequest(zzag request, GeofenceStatusCallback callback) throws RemoteException {
        final PendingIntent pendingIntent = request.getPendingIntent();
        if (pendingIntent != null) {
            synchronized (mGeofences) {
                mLocationManager.removeProximityAlert(pendingIntent);
                Iterator<Map.Entry<String, PendingIntent>> it = mGeofenceIntents.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PendingIntent> entry = it.next();
                    if (entry.getValue().equals(pendingIntent)) {
                        mGeofences.remove(entry.getKey());
                        it.remove();
                    }
                }
            }
            callback.onRemoveGeofencesByIntentResult(LocationSettingsStatusCodes.SUCCESS, pendingIntent);
        } else {
            synchronized (mGeofences) {
                removeGeofencesById(request.getRequestIds());
            }
            callback.onRemoveGeofencesByIdsResult(LocationSettingsStatusCodes.SUCCESS, request.getRequestIds().toArray(new String[0]));
        }
    }

    /**
     * A proximity alert can only be removed with all others of its PendingIntent, so the kept
     * geofences of each affected intent are added again.
     */
    private void removeGeofencesById(List<String> ids) {
        List<PendingIntent> affected = new ArrayList<>();
        for (String id : ids) {
            PendingIntent intent = mGeofenceIntents.remove(id);
            mGeofences.remove(id);
            if (intent != null && !affected.contains(intent)) {
                affected.add(intent);
            }
        }
        for (PendingIntent intent : affected) {
            mLocationManager.removeProximityAlert(intent);
            for (Map.Entry<String, PendingIntent> entry : mGeofenceIntents.entrySet()) {
                if (entry.getValue().equals(intent)) {
                    Geofence geofence = mGeofences.get(entry.getKey());
                    mLocationManager.addProximityAlert(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius(),
                            geofence.getExpirationDuration(), intent);
                }
            }
        }
    }

    /**
     * When enabled, the PendingIntent's updates stop after the timeout; when not, a pending stop is
     * dropped.
     */
    @Override
    public void setLocationUpdateTimeout(long timeout, boolean enabled, final PendingIntent pendingIntent) throws RemoteException {
        mHandler.removeCallbacksAndMessages(pendingIntent);
        if (enabled) {
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mLocationManager.removeUpdates(pendingIntent);
                }
            }, pendingIntent, SystemClock.uptimeMillis() + timeout);
        }
    }

    /**
     * Mock mode puts a test provider in place of GPS, so mock locations reach the GPS listeners.
     */
    @Override
    public void setMockMode(boolean mockMode) throws RemoteException {
        // Only GPS listeners are switched to mock fixes; listeners fed by the network provider
        // keep getting real ones. In Play Services, mock mode stops all real fixes from reaching
        // the fused provider.
        if (mockMode) {
            mLocationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, true, true, true,
                    Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            mLocationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
        } else {
            mLocationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    public void setMockLocation(Location location) throws RemoteException {
        Location mock = new Location(location);
        mock.setProvider(LocationManager.GPS_PROVIDER);
        mLocationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, mock);
    }

    // ---- helpers

    /**
     * High accuracy uses GPS and the network; balanced and low power the network (GPS where there
     * is none); no power only what other apps ask for.
     */
    private List<String> getProviders(int priority) {
        List<String> all = mLocationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_NO_POWER) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
            return providers;
        }
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        } else if (providers.isEmpty() && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    private boolean isSatisfied(int priority) {
        switch (priority) {
            case LocationRequest.PRIORITY_NO_POWER:
                return true;
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            default:
                return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        || mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    private static void sendStatus(IBinder callback, Status status) {
        if (callback != null) {
            send(callback, STATUS_CALLBACK_DESCRIPTOR, new StatusResult(status));
        }
    }

    /**
     * One-way transaction CODE_ON_RESULT carrying the value, as the remote service sends it.
     */
    private static void send(IBinder target, String descriptor, Parcelable value) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            ParcelHelper.writeParcelable(data, value);
            target.transact(CODE_ON_RESULT, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            Log.w(TAG, "callback is gone", e);
        } finally {
            data.recycle();
        }
    }

    /**
     * Binder end of a LocationListener: each fix transacted to it goes to the listener on its
     * looper.
     */
    private static final class ListenerTransport extends BaseStub {
        private final ListenerHolder<LocationListener> mHolder;

        ListenerTransport(ListenerHolder<LocationListener> holder) {
            mHolder = holder;
            attachInterface(this, LISTENER_DESCRIPTOR);
        }

        void clear() {
            mHolder.clear();
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (handleTransaction(code, data, reply, flags)) {
                return true;
            }
            if (code != CODE_ON_RESULT) {
                return false;
            }
            final Location location = ParcelHelper.readParcelable(data, Location.CREATOR);
            mHolder.notifyListener(new ListenerHolder.Notifier<LocationListener>() {
                @Override
                public void notifyListener(LocationListener listener) {
                    listener.onLocationChanged(location);
                }
            });
            return true;
        }
    }

    /**
     * Passes a geofence outcome on as the Status of the waiting operation.
     */
    private static final class GeofenceStatusTransport extends BaseStub implements GeofenceStatusCallback {
        private final zzn<Status> mResult;

        GeofenceStatusTransport(zzn<Status> result) {
            mResult = result;
            attachInterface(this, "com.google.android.gms.location.internal.IGeofencerCallbacks");
        }

        @Override
        public void onAddGeofencesByIdsResult(int status, String[] ids) {
            mResult.setResult(new Status(status));
        }

        @Override
        public void onRemoveGeofencesByIdsResult(int status, String[] ids) {
            mResult.setResult(new Status(status));
        }

        @Override
        public void onRemoveGeofencesByIntentResult(int status, PendingIntent pendingIntent) {
            mResult.setResult(new Status(status));
        }
    }
}
