/*
 * Robolectric tests for the quick menu bottom sheet on the walk map. Each test calls start, which
 * builds NaviNativeActivity, opens the sheet with the quick menu button and asserts that it is
 * expanded. The test then clicks menu cells found by their title text and checks CoreState,
 * RouteState or the fragments the activity shows. The activity and menu are kept in fields so that
 * cell and click can reach them, and start overwrites both, which lets a test finish one activity
 * and start another. setUp resets CoreState and grants fine location before each test.
 */
package com.brilabex.aura.map.fragment;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.QuickMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {

    /**
     * Both fields are set by start and stay null until it runs, so cell and click must only be
     * used after start.
     */
    private NaviNativeActivity mActivity;
    private QuickMenuView mMenu;

    @Before
    public void setUp() {
        CoreState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void start() {
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        View map = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map").getView();
        // The menu view is found inside the map fragment under the id quickMenuBottomSheet.
        mMenu = (QuickMenuView) map.findViewById(R.id.quickMenuBottomSheet);
        map.findViewById(R.id.quickMenuButton).performClick();
        settle();
        // A guard for every test: if the sheet did not expand, the failure is reported here and
        // not as a missing cell later.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, mMenu.getSheetBehavior().getState());
    }

    private static void settle() {
        CoreRun.settle();
        // Moves the main looper clock on by one second between two CoreRun.settle calls, so posted
        // work and animations started by a click have run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
    }

    /** The menu's cell with the item's title; null when the menu does not show it. */
    private View cell(int titleRes) {
        String title = ResourceManager.getCoreString(mActivity, titleRes);
        RecyclerView recycler = (RecyclerView) mMenu.findViewById(R.id.quickMenuRecycler);
        // Only children the RecyclerView currently holds are scanned, so an item outside the
        // laid-out range is reported as null, just like one the menu leaves out.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View cell = recycler.getChildAt(i);
            TextView text = (TextView) cell.findViewById(R.id.quickMenuText);
            if (text != null && title.equals(text.getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    private void click(int titleRes) {
        View cell = cell(titleRes);
        // A missing cell fails with the item's string as the message, before any click is
        // attempted.
        assertNotNull(mActivity.getString(titleRes), cell);
        cell.performClick();
        settle();
    }

    @Test
    public void theSoundsSubmenuMutesTheCore() {
        start();

        click(R.string.anui_quickMenu_sounds);
        assertNotNull("the submenu shows", cell(R.string.anui_quickMenu_sounds_soundsOff));
        click(R.string.anui_quickMenu_sounds_soundsOff);

        // Picking the submenu item is expected to mute the core, collapse the sheet and bring back
        // the main menu list.
        assertTrue(CoreState.muted);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, mMenu.getSheetBehavior().getState());
        assertNotNull("the main menu is back", cell(R.string.anui_quickMenu_sounds));
    }

    @Test
    public void driveOpensTheDriveScreenOnceTheMenuIsClosed() {
        start();

        click(R.string.anui_quickMenu_drivingMode);

        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_drive_no_route"));
        // The walk map fragment is expected to be gone once the drive screen shows.
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
        assertEquals(CoreState.NAVI_CAR, CoreState.naviType);
    }

    @Test
    public void cancelRouteIsOfferedOnlyWithARouteAndCancelsIt() {
        start();
        assertNull(cell(R.string.anui_quickMenu_cancelRoute));
        // The first activity is finished, and the second start builds a new one after the route
        // has been computed.
        mActivity.finish();

        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        // A single car route point, given in degrees, is computed from the vehicle position set
        // just above.
        RouteState.compute(Collections.singletonList(new RouteState.Point(CoreState.fromDegrees(50.08746, 14.42125), 0, 0L)),
                true, RouteState.MODE_CAR, false);
        start();
        click(R.string.anui_quickMenu_cancelRoute);

        assertFalse(RouteState.hasRoute());
    }

    @Test
    public void itemsBehindALicenceShowTheirLockAndOpenTheStore() {
        start();

        View hud = cell(R.string.anui_dashboard_hud);
        assertEquals(View.VISIBLE, hud.findViewById(R.id.quickMenuPremium).getVisibility());
        View sounds = cell(R.string.anui_quickMenu_sounds);
        View premium = sounds.findViewById(R.id.quickMenuPremium);
        // A cell may have no premium view at all, so null counts as showing no lock.
        assertTrue(premium == null || premium.getVisibility() != View.VISIBLE);

        click(R.string.anui_dashboard_hud);
        Fragment store = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_brilabex_store_tag");
        assertNotNull(store);
        // The store fragment gets the product id as an argument and shows the matching title, and
        // the HUD fragment itself is not opened.
        assertEquals("head-up-display", store.getArguments().getString("product_id"));
        assertEquals("Head-up display", ((TextView) store.getView().findViewById(R.id.productTitle)).getText().toString());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_hud_tag"));
    }

    /** During the trial the core allows the HUD and the dash cam as its other premium features. */
    @Test
    public void duringTheTrialTheHudAndTheDashCamAreOpen() {
        // This is set before start, so the menu is built while trial days are left.
        CoreState.trialDaysLeft = 3;
        start();
        View dashCam = cell(R.string.anui_dashboard_blackbox).findViewById(R.id.quickMenuPremium);
        assertTrue(dashCam == null || dashCam.getVisibility() != View.VISIBLE);

        click(R.string.anui_dashboard_hud);
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_hud_tag"));
    }

    @Test
    public void backLeavesTheSubmenuFirstThenClosesTheMenu() {
        start();
        click(R.string.anui_quickMenu_sounds);

        // The first back press leaves the submenu with the sheet still expanded. The second
        // collapses the sheet while the walk map stays.
        mActivity.onBackPressed();
        settle();
        assertNotNull(cell(R.string.anui_quickMenu_sounds));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, mMenu.getSheetBehavior().getState());

        mActivity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, mMenu.getSheetBehavior().getState());
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
    }
}
