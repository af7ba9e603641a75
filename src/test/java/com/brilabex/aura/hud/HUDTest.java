/*
 * Robolectric tests of the head-up display fragment. setUp places the vehicle in CoreState at a
 * fixed position before the activity starts. openHud adds HUDFragment to the dashboard layer on
 * the back stack under one tag and returns its view. One test first computes a car route and
 * expects the mirrored HUD to show the speed, its unit and the next manoeuvre. The other expects
 * only the speed without a route, and checks that the locked quick menu item opens the store page
 * for the HUD product instead.
 */
package com.brilabex.aura.hud;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.quickmenu.items.HudQuickMenuItem;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteNavigateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HUDTest {

    /**
     * Used both to add the HUD and to check that back removed it.
     */
    private static final String TAG = "fragment_hud_tag";

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        // The third value, 50, matches the "50" that both tests expect the HUD to show.
        CoreState.setVehicle(50.0755, 14.4378, 50, 5);
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** The HUD sits behind its licence, which the stand-in never grants: opened directly. */
    private View openHud() {
        // Added on the back stack so that onBackPressed pops it again.
        Fragments.getBuilder(mActivity, R.id.layer_dashboard).forClass(HUDFragment.class)
                .withTag(TAG).addToBackStack(true).add();
        CoreRun.settle();
        return mActivity.getSupportFragmentManager().findFragmentByTag(TAG).getView();
    }

    @Test
    public void theHudMirrorsTheSpeedAndTheNextManoeuvreOfTheRoute() {
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        // Clears waypoints left in the shared route data before inserting the single destination
        // at index 0.
        route.clearRouteWaypoints(mActivity);
        route.insertNewWaypoint(0, MapSelection.createSelectionFromPosition(new LongPosition(CoreState.fromDegrees(50.0900, 14.4000))), mActivity);
        // The listener adapter ignores the outcome. The settle after it is what waits for the
        // computation.
        new Router(route).computeRoute(0, RouteManager.RouteComputeMode.MODE_CAR, false, new Router.ComputeRouteListenerAdapter());
        CoreRun.settle();

        View hud = openHud();

        // A scaleY of exactly -1 flips the content vertically, which is the mirroring the test
        // name refers to.
        assertEquals(-1f, hud.findViewById(R.id.hudContent).getScaleY(), 0f);
        assertTrue(hud.getKeepScreenOn());
        assertEquals("50", ((TextView) hud.findViewById(R.id.hudSpeed)).getText().toString());
        assertEquals("km/h", ((TextView) hud.findViewById(R.id.hudSpeedUnit)).getText().toString());
        assertEquals(View.VISIBLE, hud.findViewById(R.id.hudDirectionGroup).getVisibility());
        // Digits with dots or commas followed by m or km, for example "1.2 km" or "350 m".
        assertTrue(((TextView) hud.findViewById(R.id.hudDistance)).getText().toString().matches("[0-9.,]+ k?m"));

        mActivity.onBackPressed();
        CoreRun.settle();
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void withoutARouteOnlyTheSpeedShowsAndWithoutTheLicenceTheItemOpensTheStore() {
        View hud = openHud();
        // Without a route the direction group is INVISIBLE rather than GONE, so it keeps its space
        // while the speed still shows.
        assertEquals(View.INVISIBLE, hud.findViewById(R.id.hudDirectionGroup).getVisibility());
        assertEquals("50", ((TextView) hud.findViewById(R.id.hudSpeed)).getText().toString());
        mActivity.onBackPressed();
        CoreRun.settle();

        HudQuickMenuItem item = new HudQuickMenuItem(mActivity);
        assertTrue(item.isLocked());
        // The item is locked, so its delayed action is expected to open the store screen with
        // product_id head-up-display instead of the HUD.
        item.getDelayedAction(mActivity, null).run();
        CoreRun.settle();

        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
        Fragment store = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_brilabex_store_tag");
        assertEquals("head-up-display", store.getArguments().getString("product_id"));
    }
}
