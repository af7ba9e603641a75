/*
 * Robolectric tests of how the app handles Android location. One test feeds a GPS fix through the
 * shadowed LocationManager and reads the core's last valid position and vehicle speed back. The
 * other turns the GPS provider off and checks which prompt LocationHelper shows on its first and
 * on its second call. Each test starts from a reset CoreState with fine location granted, starts
 * the activity through start(), and calls CoreRun.settle() after each step so the core has
 * finished before assertions read its state.
 */
package com.brilabex.aura.feature.gps;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.PositionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Shadowed location service of the test application. setUp fetches it so the tests can disable
     * providers or push fixes before or after the activity starts.
     */
    private LocationManager mLocationManager;

    @Before
    public void setUp() {
        // Clears the core's state, which is shared across tests, so a position or speed left by an
        // earlier test cannot leak into this one.
        CoreState.reset();
        // Granted before any activity is built, so the activity's location code runs with the
        // fine-location permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mLocationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private NaviNativeActivity start() {
        // setup() takes the activity through create, start, resume and visible. settle() then lets
        // the core finish whatever that startup queued.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    @Test
    public void aFixFromAndroidBecomesTheCoresVehiclePosition() {
        start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.0755);
        fix.setLongitude(14.4378);
        fix.setSpeed(10f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());

        // Delivers the fix to the listeners registered on the shadowed manager. settle() lets the
        // core take it in before it is read back.
        shadowOf(mLocationManager).simulateLocation(fix);
        CoreRun.settle();

        // Y carries the latitude and X the longitude, as the two assertions below pair them.
        LongPosition position = PositionInfo.nativeGetLastValidPosition();
        assertEquals(50.0755, position.getDoubleY(), 1e-4);
        assertEquals(14.4378, position.getDoubleX(), 1e-4);
        // Location speed is in metres per second, so the expected 36.0 is 10 m/s × 3.6, a km/h
        // value.
        assertEquals(36.0, PositionInfo.nativeGetCurrentVehicleSpeed(), 0.01);
    }

    @Test
    public void gpsOffAsksWithTheDialogFirstAndWithTheSnackbarAfter() {
        // Disabled before the activity starts, so the activity sees GPS off from the beginning.
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NaviNativeActivity activity = start();
        View layer = activity.findViewById(R.id.layer_base);

        // With GPS off, the first call is expected to show the fragment tagged dialog_gps and no
        // snackbar. idle() runs the main looper's pending tasks so the transaction or snackbar is
        // in place before the checks.
        new LocationHelper(activity).showNoGPSComponent(layer, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_gps"));
        assertNull(findSnackbar(activity.getWindow().getDecorView()));

        // The second call comes from a new LocationHelper yet must fall back to the snackbar, so
        // the choice does not rest on state held in one helper instance.
        new LocationHelper(activity).showNoGPSComponent(layer, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(findSnackbar(activity.getWindow().getDecorView()) != null);
    }

    /**
     * Searches the view tree depth-first for the first Snackbar layout and returns null when none
     * is attached, which the first assertNull relies on.
     */
    private static View findSnackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSnackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
