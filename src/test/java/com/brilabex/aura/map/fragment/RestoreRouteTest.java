/*
 * Robolectric tests of what the activity does on start when the stubbed core still holds a car
 * navigation in progress: it offers a restore dialog naming the destination, and the dialog's
 * buttons or the location state decide which screen follows. setUp resets the core and route
 * stubs, grants fine location, places the vehicle, computes a one-point car route and starts
 * navigating it. Each test then builds the activity through start(), which also settles the core,
 * and acts on the dialog that restoreDialog checks and returns. Tests that turn off GPS or deny
 * the permission do so before start(), so the activity sees that state while it is set up.
 */
package com.brilabex.aura.map.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoreRouteTest {

    @Before
    public void setUp() {
        // Both stubs are reset first so that no vehicle, route or navigation from an earlier test
        // reaches this one.
        CoreState.reset();
        RouteState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The core was driving to the Old Town Square when the app was closed.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        CoreState.naviType = CoreState.NAVI_CAR;
        // A single destination point, converted from degrees by the core stub; startNavigate then
        // leaves the route being driven, which is the state the tests expect the restore dialog to
        // pick up.
        RouteState.compute(Collections.singletonList(new RouteState.Point(CoreState.fromDegrees(50.08746, 14.42125), 0, 0L)),
                true, RouteState.MODE_CAR, false);
        RouteState.startNavigate();
    }

    private static NaviNativeActivity start() {
        // setup() takes the activity through create, start and resume; settle then lets the core's
        // pending work finish before any check runs.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    private static AlertDialog restoreDialog(NaviNativeActivity activity) {
        // The restore fragment must be attached under its tag, and the latest AlertDialog must be
        // showing and name the destination in its message; the dialog is returned for a button
        // click.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_restore_route_tag"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Old Town Square"));
        return dialog;
    }

    @Test
    public void continueTheUnfinishedRoute() {
        NaviNativeActivity activity = start();

        // The positive button continues the route; settle lets the fragment change and the core's
        // callbacks complete.
        restoreDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        FragmentManager fragments = activity.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("fragment_navigate_car_tag"));
        assertNull(fragments.findFragmentByTag("fragment_restore_route_tag"));
        assertTrue(RouteState.hasRoute());
        // After continuing, the car navigation fragment replaces the restore fragment, the route
        // remains, and the activity is no longer in its restoring state.
        assertFalse(activity.isRestoringRoute());
    }

    @Test
    public void cancelTheUnfinishedRoute() {
        NaviNativeActivity activity = start();

        // The negative button drops the route.
        restoreDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CoreRun.settle();

        // After cancelling, the walk map is shown and the core holds no route.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
        assertFalse(RouteState.hasRoute());
        assertFalse(activity.isRestoringRoute());
    }

    @Test
    public void withGpsOffTheRouteIsPlannedAgain() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off on the shadow location manager before the activity starts.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NaviNativeActivity activity = start();

        restoreDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        // With GPS off, continuing leads to route selection instead of navigation, and the route
        // is kept so that it can be planned again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag"));
        assertTrue(RouteState.hasRoute());
    }

    @Test
    public void withoutLocationPermissionTheRouteIsDroppedAndTheMapShown() {
        // This overrides the grant made in setUp; no button is clicked, because without the
        // permission the route is expected to be dropped and the walk map shown directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NaviNativeActivity activity = start();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
        assertFalse(RouteState.hasRoute());
        assertFalse(activity.isRestoringRoute());
    }
}
