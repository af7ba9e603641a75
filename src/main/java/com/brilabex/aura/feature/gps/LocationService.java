/*
 * Takes location fixes, GPS satellite status events and orientation sensor readings from the
 * platform, copies the numbers it needs out of each, and posts a task through ObjectHandler that
 * passes them to the native core. The two setters send flags to the core the same way. Nothing in
 * this class registers it, so the caller must add it as a location, GPS status and sensor
 * listener. Each listener callback first checks mLocationManager, so once destroy has cleared it,
 * later fixes, satellite counts and headings are ignored.
 */
package com.brilabex.aura.feature.gps;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

/**
 * Hands Android's location fixes, the satellites in use and the compass heading on to the core.
 */
public class LocationService implements LocationListener, GpsStatus.Listener, SensorEventListener {

    /**
     * Also works as an alive flag: it is null after destroy, and the listener callbacks then
     * return early. onGpsStatusChanged reads the satellite status from it.
     */
    private LocationManager mLocationManager;

    public LocationService(LocationManager locationManager) {
        mLocationManager = locationManager;
    }

    /**
     * Tells the core whether the GPS receiver is on.
     */
    public void setGpsEnabled(final boolean enabled) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                SetGpsEnabled(enabled);
            }
        });
    }

    /**
     * Tells the core whether a route is being followed.
     */
    public void setHasRoute(final boolean hasRoute) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                SetHasRoute(hasRoute);
            }
        });
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Drops a null location, and drops every fix that arrives after destroy.
        if (mLocationManager == null || location == null) {
            return;
        }
        // Every field is read here, on the calling thread, so the posted task captures plain
        // values and never touches the Location object later.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        final double altitude = location.getAltitude();
        final float speed = location.getSpeed();
        final float bearing = location.getBearing();
        final float accuracy = location.getAccuracy();
        final long time = location.getTime();
        final String provider = location.getProvider();
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                SetPosition(latitude, longitude, altitude, speed, bearing, accuracy, time, provider);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGpsStatusChanged(int event) {
        // Only satellite-status events carry a new satellite list; start, stop and first-fix
        // events are ignored.
        if (mLocationManager == null || event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        // With a null argument the platform creates a new GpsStatus on each call instead of
        // filling an existing one.
        final GpsStatus status = mLocationManager.getGpsStatus(null);
        if (status == null) {
            return;
        }
        // Counts only the satellites used in the fix, not all those in view. For example, 11
        // reported satellites with 7 marked usedInFix gives 7.
        int used = 0;
        for (GpsSatellite satellite : status.getSatellites()) {
            if (satellite.usedInFix()) {
                used++;
            }
        }
        // Copied into a final local so the anonymous callback can capture it.
        final int satellites = used;
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                SetSatellitesInFix(satellites);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the orientation sensor is read; events from any other sensor this object is
        // registered for are ignored.
        if (mLocationManager == null || event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        // For the orientation sensor, values[0] is the azimuth in degrees from 0 to 360, measured
        // from magnetic north.
        final float heading = event.values[0];
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                SetCompassHeading(heading);
            }
        });
    }

    /**
     * These overrides are left empty: sensor accuracy, provider status and provider enable or
     * disable events are not forwarded to the core.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Nothing reaches the core after this.
     */
    public void destroy() {
        // Only clears the reference. It does not unregister this object, so callbacks keep
        // arriving and are simply dropped.
        mLocationManager = null;
    }

    /**
     * Native entry points into the core. In this class each one is called only from a task posted
     * through ObjectHandler.
     */
    private static native void SetPosition(double latitude, double longitude, double altitude, float speed,
                                           float bearing, float accuracy, long time, String provider);

    private static native void SetSatellitesInFix(int satellites);

    private static native void SetCompassHeading(float heading);

    private static native void SetHasRoute(boolean hasRoute);

    private static native void SetGpsEnabled(boolean enabled);
}
