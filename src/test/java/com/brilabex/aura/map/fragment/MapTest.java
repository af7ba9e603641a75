/*
 * Robolectric tests that start NaviNativeActivity, send synthetic touches and clicks to its map
 * surface and map fragment, and then read the results from the static fields of CoreState. Every
 * test goes through start, which builds the activity and calls CoreRun.settle. Most tests follow
 * each input with CoreRun.settle or wait, so the checks read the state after the input has gone
 * through. CoreState is static and shared across tests, so setUp resets it and grants fine
 * location before each one. A test that changes another static,
 * BrilabexFeatures.FEATURE_INCIDENTS, restores it in a finally block.
 */
package com.brilabex.aura.map.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.InputDevice;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.data.TrafficOverview;
import com.brilabex.aura.map.zoomcontrols.ZoomControlsMapViewModeButton;
import com.brilabex.aura.map.zoomcontrols.ZoomControlsMenuButton;
import com.brilabex.aura.map.zoomcontrols.ZoomControlsZoomInButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() {
        // Resetting first keeps vehicle, rotation, lock and view values left by a previous test
        // out of this one. The location grant is the default, which the permission test overrides
        // with denyPermissions.
        CoreState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static NaviNativeActivity start() {
        // setup() runs the activity through create, start and resume, so the map fragment can be
        // looked up by tag once this returns.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    private static View mapView(NaviNativeActivity activity) {
        // Returns the root view of the fragment tagged "fragment_walk_map". A NullPointerException
        // follows if no fragment currently has that tag.
        return activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map").getView();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and meta state 0 means no modifier
        // keys. Each call sends one single-pointer event, with coordinates relative to the given
        // view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched, so it must not be touched
        // after this line.
        event.recycle();
    }

    private static void wait(int millis) {
        CoreRun.settle();
        // Moves the main looper's clock forward by the given time so delayed posts and animations
        // run. CoreRun.settle is called before and after, so work queued on either side is
        // processed too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        CoreRun.settle();
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and then each child in index
     * order. The first match wins, so when two views match, the one earlier in the tree is
     * returned; the result is null when none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void browseTheMap() {
        // The zoom controls preference is committed before start. The zoom buttons searched for at
        // the end of this test come from the map view that start creates.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.settings_map_zoom_controls), true).commit();
        NaviNativeActivity activity = start();
        View surface = activity.findViewById(R.id.surface);
        View map = mapView(activity);
        // The starting latitude, read as the double y of the view position, is the baseline for
        // the drag check below.
        double latitude = new LongPosition(CoreState.viewPosition).getDoubleY();

        // A finger drawn down the map shows what lies north.
        touch(surface, MotionEvent.ACTION_DOWN, 200, 150);
        // The finger moves from y 150 to y 350 in two 100 px moves, dragging the map 200 px down.
        // The centre then shows a point further north, so its y, the latitude, must be larger.
        touch(surface, MotionEvent.ACTION_MOVE, 200, 250);
        touch(surface, MotionEvent.ACTION_MOVE, 200, 350);
        touch(surface, MotionEvent.ACTION_UP, 200, 350);
        CoreRun.settle();
        assertTrue(new LongPosition(CoreState.viewPosition).getDoubleY() > latitude);

        // The compass shows once the map is turned; a tap turns north up again and hides it.
        View compass = map.findViewById(R.id.controlCompass);
        // Alpha is checked rather than visibility: the compass starts fully transparent while the
        // map faces north.
        assertEquals(0f, compass.getAlpha(), 0f);
        // The core turns the view, as a two-finger turn or the vehicle's heading does.
        MapControlsManager.nativeAddUserRotationAsync(90f);
        // One simulated second lets the rotation reach the core and any compass animation finish
        // before the alpha is compared with exactly 1.
        wait(1000);
        assertEquals(1f, compass.getAlpha(), 0f);
        compass.performClick();
        wait(1000);
        assertEquals(0f, CoreState.rotation, 0f);
        assertEquals(0f, compass.getAlpha(), 0f);

        // The centre button locks the view on the vehicle.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        map.findViewById(R.id.centerButton).performClick();
        CoreRun.settle();
        assertEquals(CoreState.LOCK_VEHICLE, CoreState.vehicleLockState);
        // Locking makes the view position equal to the vehicle position as soon as the core has
        // settled.
        assertEquals(CoreState.vehiclePosition, CoreState.viewPosition);

        // The zoom menu opens, zooms in and switches between 2D and 3D.
        View menuButton = find(map, ZoomControlsMenuButton.class);
        View zoomIn = find(map, ZoomControlsZoomInButton.class);
        View mode = find(map, ZoomControlsMapViewModeButton.class);
        // Each zoom control gets a down and an up at (5, 5), a point inside the button, in place
        // of performClick.
        touch(menuButton, MotionEvent.ACTION_DOWN, 5, 5);
        touch(menuButton, MotionEvent.ACTION_UP, 5, 5);
        wait(1000);
        assertEquals(View.VISIBLE, zoomIn.getVisibility());
        // The distance is taken before the zoom-in tap; a smaller view distance afterwards means
        // the camera moved closer.
        float distance = CoreState.viewDistance;
        touch(zoomIn, MotionEvent.ACTION_DOWN, 5, 5);
        touch(zoomIn, MotionEvent.ACTION_UP, 5, 5);
        CoreRun.settle();
        assertTrue(CoreState.viewDistance < distance);
        // The map starts in 2D, so one tap on the mode button must leave it in 3D.
        assertTrue(CoreState.map2D);
        touch(mode, MotionEvent.ACTION_DOWN, 5, 5);
        touch(mode, MotionEvent.ACTION_UP, 5, 5);
        CoreRun.settle();
        assertFalse(CoreState.map2D);
    }

    @Test
    public void aTapOnTheMapShowsTheBubbleOfThePlace() {
        NaviNativeActivity activity = start();
        View surface = activity.findViewById(R.id.surface);

        touch(surface, MotionEvent.ACTION_DOWN, 160, 235);
        touch(surface, MotionEvent.ACTION_UP, 160, 235);
        wait(1000);

        // The expected label is built from the pin's own position, so the check holds wherever the
        // tap at (160, 235) lands on the map.
        String label = CoreState.positionString(CoreState.pin.getPosition().toNativeLong());
        // The bubble is taken as the first child of the map fragment's root view.
        View bubble = ((ViewGroup) mapView(activity)).getChildAt(0);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(label, ((TextView) find(bubble, TextView.class)).getText().toString());
    }

    @Test
    public void drivingOffOpensTheDriveScreen() {
        NaviNativeActivity activity = start();

        // With 40 as the third argument, the test expects the drive screen without a route, car
        // navigation and the auto-rotate lock.
        CoreState.setVehicle(50.0755, 14.4378, 40, 5);
        CoreRun.settle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_drive_no_route"));
        assertEquals(CoreState.NAVI_CAR, CoreState.naviType);
        assertEquals(CoreState.LOCK_AUTOROTATE, CoreState.vehicleLockState);
    }

    @Test
    public void withoutLocationPermissionTheCentreButtonAsksAndLocksOnceGranted() {
        // The permission is denied before start, and the vehicle is set too, so the missing
        // permission is the only thing keeping the lock off.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        NaviNativeActivity activity = start();

        mapView(activity).findViewById(R.id.centerButton).performClick();
        CoreRun.settle();
        assertEquals(CoreState.LOCK_NONE, CoreState.vehicleLockState);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the low 16 bits of the recorded request code are compared with 70; any bits above
        // them are ignored.
        assertEquals(70, request.requestCode & 0xffff);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test grants the permission itself and then passes the recorded code and permissions
        // to onRequestPermissionsResult, as a user's answer to the request would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        CoreRun.settle();
        assertEquals(CoreState.LOCK_VEHICLE, CoreState.vehicleLockState);
    }

    @Test
    public void theFirstTrafficShowsTheIncidentsBarWhoseButtonOpensTheTrafficTeaser() {
        // This is a static flag, so the finally block turns it off again even when an assertion
        // fails. Later tests then run with it off.
        BrilabexFeatures.FEATURE_INCIDENTS = true;
        try {
            NaviNativeActivity activity = start();

            // Two reports carry the same four values and differ only in the last argument, 120
            // then 60. The test expects one bar for both, with a title formatted with the count 2.
            MapEventsReceiver.onTrafficAdded(new TrafficOverview(new int[] {1442000, 5007000, 1444000, 5009000}, 120));
            MapEventsReceiver.onTrafficAdded(new TrafficOverview(new int[] {1442000, 5007000, 1444000, 5009000}, 60));
            wait(500);

            // The bar is looked up from the window's decor view, not from the map fragment.
            View content = activity.getWindow().getDecorView().findViewById(R.id.presentationViewMessage);
            assertNotNull("one bar for both", content);
            assertEquals(String.format(ResourceManager.getCoreString(activity, R.string.anui_trafficTeasing_title), 2), ((TextView) content).getText().toString());
            activity.getWindow().getDecorView().findViewById(R.id.presentationViewButton).performClick();
            wait(500);
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("traffic_teasing"));
        } finally {
            BrilabexFeatures.FEATURE_INCIDENTS = false;
        }
    }

    @Test
    public void augmentedRealityRefusesTheSwitchTo3D() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.settings_map_zoom_controls), true).commit();
        NaviNativeActivity activity = start();
        // Augmented reality is switched on in the core before the mode button is tapped.
        MapControlsManager.nativeSetAugmentedRealityAsync(true);
        CoreRun.settle();

        View mode = find(mapView(activity), ZoomControlsMapViewModeButton.class);
        touch(mode, MotionEvent.ACTION_DOWN, 5, 5);
        touch(mode, MotionEvent.ACTION_UP, 5, 5);
        CoreRun.settle();

        // The map stays 2D, and the latest toast is the augmented-reality 2D/3D message.
        assertTrue(CoreState.map2D);
        assertEquals(ResourceManager.getCoreString(activity, R.string.anui_realViewNavigation_zoomControls_2d_3d_toast), ShadowToast.getTextOfLatestToast());
    }

    /** Two fingers from (a0, a1) to (b0, b1), each {x, y}, in steps: down, moves, up. */
    private static void twoFingers(View view, float[] a0, float[] a1, float[] b0, float[] b1) {
        // All events share this down time, and event i is stamped down + i * 100 ms.
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        // Sends 14 events for 10 steps: i 0 is ACTION_DOWN with finger a alone, and i 1 adds
        // finger b with ACTION_POINTER_DOWN. Moves follow at i 2 to 11, then i 12 lifts finger b
        // and i 13 lifts finger a with ACTION_UP.
        for (int i = 0; i <= steps + 3; i++) {
            // t is clamp(i - 1, 0, 10) / 10. That gives 0 for both down events, 0.1 to 1.0 for the
            // moves at i 2 to 11, and 1 for both up events, so the fingers land at their start
            // points and lift at their end points.
            float t = Math.max(0, Math.min(steps, i - 1)) / (float) steps;
            int action;
            int pointers = 2;
            if (i == 0) {
                action = MotionEvent.ACTION_DOWN;
                pointers = 1;
            } else if (i == 1) {
                // Pointer index 1 is shifted into the action's index bits, so the event names the
                // second finger as the one going down. POINTER_UP at i 12 does the same for
                // lifting it.
                action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            } else if (i == steps + 2) {
                action = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            } else if (i == steps + 3) {
                action = MotionEvent.ACTION_UP;
                pointers = 1;
            } else {
                action = MotionEvent.ACTION_MOVE;
            }
            // When pointers is 1, only entry 0 of from and to is read, so the lone pointer of the
            // first and last events is finger a.
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
            float[][] from = {a0, a1};
            float[][] to = {b0, b1};
            for (int p = 0; p < pointers; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                properties[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = from[p][0] + (to[p][0] - from[p][0]) * t;
                coords[p].y = from[p][1] + (to[p][1] - from[p][1]) * t;
                coords[p].pressure = 1f;
                coords[p].size = 1f;
            }
            // The arguments after coords are meta state 0, button state 0, x and y precision 1,
            // device id 0, edge flags 0, the touchscreen source and flags 0.
            MotionEvent event = MotionEvent.obtain(down, down + i * 100L, action, pointers, properties, coords,
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        CoreRun.settle();
    }

    @Test
    public void twoFingersZoomTurnAndTiltTheMap() {
        NaviNativeActivity activity = start();
        View surface = activity.findViewById(R.id.surface);

        float distance = CoreState.viewDistance;
        // Both fingers stay on y 235 while their gap grows from 80 px to 240 px, a pure spread, so
        // rotation and tilt must stay 0.
        twoFingers(surface, new float[] {120, 235}, new float[] {200, 235}, new float[] {40, 235}, new float[] {280, 235});
        assertTrue("spreading the fingers zooms in", CoreState.viewDistance < distance);
        assertEquals(0f, CoreState.rotation, 0f);
        assertEquals(0f, CoreState.tilt, 0f);

        // The midpoint stays at (160, 235) and the gap stays near 120 px (60 across and 104 down,
        // about 120.1). The line between the fingers turns from flat to about 60 degrees, a turn
        // with almost no zoom.
        twoFingers(surface, new float[] {100, 235}, new float[] {220, 235}, new float[] {130, 183}, new float[] {190, 287});
        assertTrue("turning the fingers turns the map", CoreState.rotation != 0f);

        // Both fingers move straight up by 200 px while staying 120 px apart, a parallel vertical
        // drag that must tilt the map.
        twoFingers(surface, new float[] {100, 400}, new float[] {220, 400}, new float[] {100, 200}, new float[] {220, 200});
        assertTrue("pushing both fingers up tilts the map", CoreState.tilt > 0f);
    }
}
