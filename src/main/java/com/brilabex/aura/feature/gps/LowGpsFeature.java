/*
 * Feeds one LocationService with location and motion data from three sources: the platform GPS and
 * network providers, fused Play services updates, and the orientation and accelerometer sensors.
 * open connects the fused client and starts the sensors, and onResume starts the platform
 * providers. close, unregister and onDestroy each undo part of this, and onDestroy tears
 * everything down and drops the references. Registration runs in Runnables posted to the given
 * Handler, and the volatile started flags keep a listener from being registered twice. While a
 * route is navigated the fused updates pause and LocationService is told it has a route.
 */
package com.brilabex.aura.feature.gps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.commow.ConnectionResult;
import com.google.android.gms.commow.GooglePlayServicesUtil;
import com.google.android.gms.commow.apw.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.ActivityListener;
import com.brilabex.aura.helper.interfaces.NavigateStateListener;
import com.brilabex.aura.utils.PermissionUtils;

import java.util.List;

public class LowGpsFeature implements ActivityListener {

    /**
     * Every sensor and provider registration runs through this handler; with a null handler none
     * are ever made.
     */
    private final Handler mHandler;
    private final Context mContext;
    private LocationManager mLocationManager;
    private final SensorManager mSensorManager;
    private LocationService mLocationService;
    private PlayServiceLocationManager mPlayServiceManager;
    private NavigateStateListener mNavigateStateListener;

    /**
     * Written inside posted Runnables and read on the calling thread, hence volatile; mGpsStarted
     * is cleared only by unregister.
     */
    private volatile boolean mGpsStarted = false;
    private volatile boolean mAccelerometerAndCompassStarted = false;

    public LowGpsFeature(Context context, Handler handler) {
        mHandler = handler;
        mContext = context;
        final Context appContext = context.getApplicationContext();
        mLocationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        mSensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        // This one LocationService receives platform location, GPS status, sensor and fused
        // updates, and it is the listener passed to every register and unregister call below.
        mLocationService = new LocationService(mLocationManager);
        mPlayServiceManager = new PlayServiceLocationManager(context, mLocationService);
    }

    public LocationService getLocationService() {
        return mLocationService;
    }

    public boolean isEnabled() {
        // Returns false after onDestroy, since that nulls mLocationManager.
        return mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean hasLocationPermission() {
        return PermissionUtils.checkPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean open() {
        boolean isGpsServiceEnabled = false;

        // Sensors start even without location permission; the posted Runnable skips them if they
        // are already running.
        registerAccelerometerAndCompassListeners();
        if (hasLocationPermission()) {
            if (mPlayServiceManager != null) {
                mPlayServiceManager.connect();
                registerNavigateStateListener();
                try {
                    // The result only says whether the GPS provider is switched on; the fused
                    // client connects asynchronously and is not reflected here. Any exception is
                    // printed and false is returned.
                    isGpsServiceEnabled = isEnabled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isGpsServiceEnabled;
    }

    public void close() {
        // close stops the sensors and disconnects the fused client but leaves the platform GPS and
        // network listeners registered; unregister or onDestroy removes those.
        if (mAccelerometerAndCompassStarted) {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mLocationService);
            }
            mAccelerometerAndCompassStarted = false;
        }
        if (mPlayServiceManager != null) {
            mPlayServiceManager.disconnect();
        }
    }

    private void registerAccelerometerAndCompassListeners() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because open and onResume may both post
                    // before either Runnable runs.
                    if (!mAccelerometerAndCompassStarted) {
                        if (mSensorManager != null) {
                            // Both sensors report to mLocationService at normal delay; the single
                            // unregisterListener call in close and onDestroy removes it from both.
                            mSensorManager.registerListener(mLocationService, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
                            mSensorManager.registerListener(mLocationService, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                        }
                        mAccelerometerAndCompassStarted = true;
                    }
                }
            });
        }
    }

    private void registerNavigateStateListener() {
        // Unregistering the previous listener keeps repeated open calls from stacking
        // registrations.
        if (mNavigateStateListener != null) {
            mNavigateStateListener.unregister();
        }
        mNavigateStateListener = new NavigateStateListener() {
            @Override
            public void onNavigateModeStarted() {
                // During navigation the fused updates stop, so only the platform providers and
                // sensors feed LocationService; fused updates restart when navigation ends.
                if (mPlayServiceManager != null) {
                    mPlayServiceManager.stopLocationUpdates();
                }
                if (mLocationService != null) {
                    mLocationService.setHasRoute(true);
                }
            }

            @Override
            public void onNavigateModeEnded() {
                if (mPlayServiceManager != null) {
                    mPlayServiceManager.startLocationUpdates();
                }
                if (mLocationService != null) {
                    mLocationService.setHasRoute(false);
                }
            }
        };
        mNavigateStateListener.register();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        // Restarts whatever close or unregister stopped: the sensors when their flag is clear, and
        // the platform providers when mGpsStarted is clear.
        if (!mAccelerometerAndCompassStarted) {
            registerAccelerometerAndCompassListeners();
        }
        if (!mGpsStarted) {
            if (hasLocationPermission()) {
                registerGpsListeners();

                // OnGpsStatus(true) is called right after posting, before the Runnable has run and
                // whether or not it registers anything.
                BrilabexMain main = BrilabexMain.getInstance();
                if (main != null) {
                    main.OnGpsStatus(true);
                }
            }
        }
    }

    private void registerGpsListeners() {
        if (hasLocationPermission() && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The second check covers two posted Runnables racing to register, and a
                    // Runnable that runs after onDestroy has nulled the manager.
                    if (mLocationManager == null || mGpsStarted)
                        return;

                    final List<String> lstProviders = mLocationManager.getAllProviders();
                    if (mContext != null && hasLocationPermission()) {
                        // Example: on a device that lists only network and passive providers, only
                        // the network request is made, yet mGpsStarted still becomes true.
                        if (lstProviders.contains(LocationManager.GPS_PROVIDER)) {
                            // Zero minimum time and zero distance ask for every update the
                            // provider produces.
                            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationService);
                        }

                        if (lstProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationService);
                        }
                        mLocationManager.addGpsStatusListener(mLocationService);
                        mGpsStarted = true;
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        unregisterGpsListeners();

        // With the manager nulled, pending Runnables return early, isEnabled returns false and
        // both A-GPS methods return false.
        mLocationManager = null;

        if (mNavigateStateListener != null) {
            mNavigateStateListener.unregister();
        }

        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mLocationService);
        }

        if (mPlayServiceManager != null) {
            mPlayServiceManager.stopLocationUpdates();
            if (mPlayServiceManager.mLocationClient != null) {
                // The callbacks are removed before disconnect so PlayServiceLocationManager is not
                // called back during teardown.
                mPlayServiceManager.mLocationClient.unregisterConnectionCallbacks(mPlayServiceManager);
                mPlayServiceManager.mLocationClient.unregisterConnectionFailedListener(mPlayServiceManager);
            }
            mPlayServiceManager.disconnect();
            mPlayServiceManager = null;
        }

        if (mLocationService != null) {
            // LocationService is destroyed last, after every source that feeds it has been
            // removed.
            mLocationService.destroy();
            mLocationService = null;
        }
    }

    private void unregisterGpsListeners() {
        if (mLocationManager != null) {
            // Location updates are removed only while permission is held, but the GPS status
            // listener is removed either way.
            if (hasLocationPermission()) {
                mLocationManager.removeUpdates(mLocationService);
            }

            mLocationManager.removeGpsStatusListener(mLocationService);
        }
    }

    public void unregister() {
        // Clearing mGpsStarted lets the next onResume register the platform providers again.
        if (mGpsStarted) {
            unregisterGpsListeners();
            mGpsStarted = false;
        }
    }

    public boolean clearAGPSCache() {
        // The conditions short-circuit, so delete_aiding_data is sent only when the manager
        // exists, GPS is on and permission is granted.
        return mLocationManager != null && isEnabled()  && hasLocationPermission()&& mLocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
    }

    public boolean updateAGPSData() {
        boolean isSuccessful = false;
        if (mLocationManager != null && isEnabled() && hasLocationPermission() && isOnline()) {
            final Bundle bundle = new Bundle();
            // Once the checks pass, both commands are always sent because each result is stored
            // before they are combined; success needs both to return true. The same empty Bundle
            // goes to each.
            final boolean isDownloadAGPSDataSuccess = mLocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", bundle);
            final boolean isInjectTimeSuccess = mLocationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", bundle);

            isSuccessful = isDownloadAGPSDataSuccess && isInjectTimeSuccess;
        }

        return isSuccessful;
    }

    /**
     * False when BrilabexMain has no instance.
     */
    private boolean isOnline() {
        boolean isOnline = false;
        BrilabexMain main = BrilabexMain.getInstance();
        if (main != null) {
            isOnline = main.getFeature().getNetFeature().isConnected();
        }

        return isOnline;
    }

    /**
     * Wraps the fused location client and acts as its connection, failure and location listener,
     * forwarding each fused fix to LocationService.
     */
    private class PlayServiceLocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

        private GoogleApiClient mLocationClient;
        /**
         * This field shadows the outer one, so it still holds the service after onDestroy nulls
         * the outer field.
         */
        private LocationService mLocationService;

        PlayServiceLocationManager(Context context, LocationService service) {
            // When Play services is unavailable both fields stay null; connect,
            // startLocationUpdates, stopLocationUpdates and disconnect all check mLocationClient,
            // so nothing fused happens.
            final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
            if (resultCode == ConnectionResult.SUCCESS) {
                mLocationService = service;
                mLocationClient = new GoogleApiClient.Builder(context.getApplicationContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
            }
        }

        void connect() {
            // Skips the call while already connected or connecting, so repeated open calls do not
            // restart the connection.
            if (mLocationClient != null && !mLocationClient.isConnected() && !mLocationClient.isConnecting() && hasLocationPermission()) {
                mLocationClient.connect();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onConnected(Bundle bundle) {
            // Updates start as soon as the client connects, and the last known fix, if any, is
            // pushed at once so LocationService has a position before the first update arrives.
            if (hasLocationPermission()) {
                startLocationUpdates();
                final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
                if (lastLocation != null) {
                    mLocationService.onLocationChanged(lastLocation);
                }
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
        }

        @Override
        public void onLocationChanged(Location location) {
            mLocationService.onLocationChanged(location);
        }

        @SuppressLint("MissingPermission")
        void startLocationUpdates() {
            if (mLocationClient != null && mLocationClient.isConnected() && hasLocationPermission()) {
                // A call made before the connection completes does nothing; onConnected starts the
                // updates instead.
                LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, getLocationRequest(), this);
            }
        }

        private LocationRequest getLocationRequest() {
            final LocationRequest locationRequest = new LocationRequest();
            // Asks for a fix about every 1000 ms, and high accuracy lets the fused provider use
            // GPS.
            locationRequest.setInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            return locationRequest;
        }

        void stopLocationUpdates() {
            // Does nothing unless the client is connected; onDestroy calls this before
            // disconnecting.
            if (mLocationClient != null && mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
            }
        }

        void disconnect() {
            if (mLocationClient != null) {
                mLocationClient.disconnect();
            }
        }
    }
}
