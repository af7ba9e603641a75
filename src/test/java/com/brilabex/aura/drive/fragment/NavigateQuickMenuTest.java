/*
 * Robolectric tests of the quick menu in car navigation. setUp gives the stub core a car route
 * from the vehicle to a single point and starts navigating before the activity exists. It then
 * accepts the start dialog's offer to continue, opens the quick menu from the car navigation
 * fragment and keeps the menu in mMenu. click finds a menu cell by its title and clicks it. Tests
 * check that the menu and report sheets are opaque, that cancelling the route ends navigation, and
 * that walking recomputes the route on foot and opens walk navigation.
 */
package com.brilabex.aura.drive.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigateQuickMenuTest {

    private NaviNativeActivity mActivity;
    private QuickMenuView mMenu;

    @Before
    public void setUp() {
        CoreState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        CoreState.naviType = CoreState.NAVI_CAR;
        // Order matters here: the route exists and navigation is running before the activity is
        // built below.
        RouteState.compute(Collections.singletonList(new RouteState.Point(CoreState.fromDegrees(50.08746, 14.42125), 0, 0L)),
                true, RouteState.MODE_CAR, false);
        RouteState.startNavigate();
        // The start offers the unfinished route; continuing it opens car navigation.
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // The positive button of the latest alert dialog accepts the offer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        View screen = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_car_tag").getView();
        mMenu = (QuickMenuView) screen.findViewById(R.id.quickMenuBottomSheet);
        // The menu is opened here, so every test starts with it open.
        screen.findViewById(R.id.quickMenuImageButton).performClick();
        settle();
    }

    private static void settle() {
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
    }

    private void click(int titleRes) {
        // Only cells the RecyclerView has attached are searched. The matching cell is clicked and
        // the full settle runs. If no cell matches, an AssertionError is thrown.
        String title = ResourceManager.getCoreString(mActivity, titleRes);
        RecyclerView recycler = (RecyclerView) mMenu.findViewById(R.id.quickMenuRecycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = (TextView) recycler.getChildAt(i).findViewById(R.id.quickMenuText);
            if (text != null && title.equals(text.getText().toString())) {
                recycler.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    @Test
    public void theMenuAndTheReportSheetCoverWhatLiesUnderThem() {
        // OPAQUE from getOpacity means the background drawable has no transparent pixels, so
        // nothing under the sheet shows through.
        assertEquals(PixelFormat.OPAQUE, mMenu.getBackground().getOpacity());
        // The report sheet is looked up in the menu's parent, where it sits beside the menu.
        View report = ((View) mMenu.getParent()).findViewById(R.id.reportingMenuBottomSheet);
        assertEquals(PixelFormat.OPAQUE, report.getBackground().getOpacity());
    }

    @Test
    public void cancelRouteEndsNavigation() {
        click(R.string.anui_quickMenu_cancelRoute);

        // Cancelling clears the stub route and removes the car navigation fragment.
        assertFalse(RouteState.hasRoute());
        assertEquals(null, mActivity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_car_tag"));
    }

    @Test
    public void walkingComputesTheRouteOnFootAndOpensWalkNavigation() {
        click(R.string.anui_quickMenu_pedestrianMode);

        // Walking recomputes the route in pedestrian mode and opens walk navigation.
        assertEquals(RouteState.MODE_PEDESTRIAN, RouteState.computeMode);
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_walk_tag"));
    }
}
