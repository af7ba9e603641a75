/*
 * Robolectric test that, during a restored car navigation, the navigation screen's notification
 * center lists the stub core's items, keeps its parking row clear of the toolbar, and opens the
 * action control when a place row is tapped. setUp builds the same navigation state as the restore
 * tests, plus a location-sharing licence. The test accepts the restore dialog first so that the
 * car navigation fragment is shown. hasText finds items by their exact text anywhere in a view
 * tree.
 */
package com.brilabex.aura.map.notification.data;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.map.notification.NotificationCenterView;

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

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Before
    public void setUp() {
        CoreState.reset();
        // The licence is added after reset(), so no other test's core holds it.
        CoreState.licences.add("locationshare"); // bought, in this test only
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        CoreState.naviType = CoreState.NAVI_CAR;
        RouteState.compute(Collections.singletonList(new RouteState.Point(CoreState.fromDegrees(50.08746, 14.42125), 0, 0L)),
                true, RouteState.MODE_CAR, false);
        RouteState.startNavigate();
    }

    /**
     * Depth-first walk of the view tree. It returns true at the first TextView whose whole text
     * equals the given text; a partial match does not count. A group with no children, or any
     * other view, gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCoresNotificationsShowWhileNavigatingAndATapOpensTheirScreen() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        AlertDialog restore = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the restore is what brings up the car navigation fragment, which holds the
        // notification center.
        restore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();
        ViewGroup center = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_car_tag")
                .getView().findViewById(R.id.notificationCenter);

        // the core's items from its state: sharing, the places near the route ahead, parking near the destination
        assertTrue(hasText(center, "Share your drive"));
        assertTrue(hasText(center, "National Museum"));
        assertTrue(hasText(center, "Garage Old Town, 35 free"));
        // the parking row, which a tap does nothing on, is dark under its white icon, and clear of the action control
        View parking = center.getChildAt(center.getChildCount() - 1);
        // getCurrent() resolves a state-list background to the drawable in use. The cast requires
        // a solid color there, and that color must not be white.
        assertNotEquals(Color.WHITE, ((ColorDrawable) parking.getBackground().getCurrent()).getColor());
        int[] rowAt = new int[2];
        parking.getLocationOnScreen(rowAt);
        int[] controlAt = new int[2];
        ((View) center.getParent()).findViewById(R.id.abc_screen_toolbar).getLocationOnScreen(controlAt);
        // The row's bottom must not pass the toolbar's top on screen. For example, a row at y 900
        // that is 100 high needs the toolbar to start at 1000 or lower.
        assertTrue(rowAt[1] + parking.getHeight() <= controlAt[1]);
        // Child 1 is the second row, the place near the route; a click on it opens the action
        // control.
        View row = center.getChildAt(1);
        assertTrue(hasText(row, "National Museum"));
        row.performClick();
        CoreRun.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("action_control"));
    }
}
