/*
 * One Robolectric test of demonstrating a route that starts away from the vehicle. It starts at
 * the castle with a second place, begins a drive home, moves the vehicle to the castle steps and
 * picks the work entry from search as the start, then checks the start point and that the route no
 * longer starts from the vehicle. Preview starts the demo at speed 100; the test polls the
 * remaining distance until the vehicle has moved, then pauses, speeds up and stops through the
 * preview controls on the navigation screen, ending with the vehicle back at the castle steps.
 */
package com.brilabex.aura.views;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.route.data.infobar_slots.RemainingDistanceSlot;
import com.brilabex.aura.search.fts.holders.WorkViewHolder;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.RouteState;

import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.clickText;
import static com.brilabex.aura.route.fragment.RouteTest.driveHome;
import static com.brilabex.aura.route.fragment.RouteTest.startAt;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static com.brilabex.aura.route.fragment.RouteTest.tapInSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A route that starts elsewhere than the vehicle is demonstrated: the preview drives the vehicle
 * along it, measured from where the demonstration is, with its controls on the navigation screen;
 * a stop gives the vehicle back its real fix.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    /**
     * Latitude and longitude in degrees, converted with CoreState.fromDegrees.
     */
    static final double[] SMICHOV_STATION = {50.06020, 14.40850};
    static final double[] CASTLE_STEPS = {50.08830, 14.40120};

    @Test
    public void aRouteFromAnotherStartIsDemonstrated() throws InterruptedException {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE, SMICHOV_STATION);
        Fragment selection = driveHome(activity);

        // Near home, search offers work rather than home as the start.
        CoreState.setVehicle(CASTLE_STEPS[0], CASTLE_STEPS[1], 0, 10);
        Toolbar toolbar = (Toolbar) selection.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_set_start, 0);
        CoreRun.settle();
        tapInSearch(activity, WorkViewHolder.class);
        // The start the route should have, in the stub's packed position form.
        final long start = CoreState.fromDegrees(SMICHOV_STATION[0], SMICHOV_STATION[1]);
        assertEquals(start, RouteState.points.get(0).position);
        assertFalse(RouteState.startFromVehicle);
        // Distance from the new start to PRAGUE_CASTLE, the reference the remaining distance is
        // compared with.
        final double length = CoreState.distance(start, CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]));

        clickText(selection.getView(), "Preview");
        assertTrue(CoreState.demoRunning);
        assertEquals(100, CoreState.demoSpeed);
        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        View preview = navigate.findViewById(R.id.routePreviewControls);
        assertTrue(preview.isShown());
        // the demonstration drives in real time: a short bounded wait for it to get under way
        int remaining = RemainingDistanceSlot.nativeGetRemainingDistance();
        // At most 150 rounds of 20 ms, about three seconds, stopping once at least 10 of the
        // length has been covered.
        for (int i = 0; i < 150 && remaining > length - 10; i++) {
            Thread.sleep(20);
            CoreRun.settle();
            remaining = RemainingDistanceSlot.nativeGetRemainingDistance();
        }
        // The demo must have moved at least 10 but less than 300, so it started from the new start
        // and not from the vehicle.
        assertTrue(remaining + " of " + length, remaining > length - 300 && remaining <= length - 10);

        preview.findViewById(R.id.previewPlayFrame).performClick();
        CoreRun.settle();
        assertTrue(CoreState.demoPaused);
        // Position is captured after pausing; unchanged after 600 ms, it shows the pause stopped
        // the vehicle.
        final long paused = CoreState.vehiclePosition;
        Thread.sleep(3 * 200);
        CoreRun.settle();
        assertEquals(paused, CoreState.vehiclePosition);
        preview.findViewById(R.id.previewSpeedUp).performClick();
        CoreRun.settle();
        // One speed-up raises the speed from 100 to 150.
        assertEquals(150, CoreState.demoSpeed);
        preview.findViewById(R.id.previewStopFrame).performClick();
        CoreRun.settle();
        assertFalse(CoreState.demoRunning);
        // After the stop, the vehicle is back at the fix set before the demo, not where the demo
        // left it.
        assertEquals(CoreState.fromDegrees(CASTLE_STEPS[0], CASTLE_STEPS[1]), CoreState.vehiclePosition);
    }
}
