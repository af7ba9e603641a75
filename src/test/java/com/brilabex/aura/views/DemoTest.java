package com.brilabex.aura.views;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.search.fts.holders.HomeViewHolder;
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
 * A route that starts elsewhere than the vehicle is demonstrated: the preview drives it with its
 * controls on the navigation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Test
    public void aRouteFromAnotherStartIsDemonstrated() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        Fragment selection = driveHome(activity);

        Toolbar toolbar = (Toolbar) selection.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_set_start, 0);
        CoreRun.settle();
        // Search offers home only here, so the start is the destination: a route of no length,
        // enough for the preview.
        tapInSearch(activity, HomeViewHolder.class);
        assertEquals(CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]), RouteState.points.get(0).position);
        assertFalse(RouteState.startFromVehicle);

        clickText(selection.getView(), "Preview");
        assertTrue(CoreState.demoRunning);
        assertEquals(100, CoreState.demoSpeed);
        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        View preview = navigate.findViewById(R.id.routePreviewControls);
        assertTrue(preview.isShown());

        preview.findViewById(R.id.previewPlayFrame).performClick();
        CoreRun.settle();
        assertTrue(CoreState.demoPaused);
        preview.findViewById(R.id.previewSpeedUp).performClick();
        CoreRun.settle();
        assertEquals(150, CoreState.demoSpeed);
        preview.findViewById(R.id.previewStopFrame).performClick();
        CoreRun.settle();
        assertFalse(CoreState.demoRunning);
    }
}
