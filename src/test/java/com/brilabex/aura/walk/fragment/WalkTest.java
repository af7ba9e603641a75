/*
 * Checks walking navigation end to end through the screens. setUp starts the activity at a fixed
 * place with startAt. walkHome opens route selection toward home with driveHome, switches to
 * walking in the toolbar menu and presses Navigate. The tests then check arrival, dragging the
 * map, the quick menu, turning the phone and the switches between car and walking on Bluetooth
 * events. Results are read from the static CoreState and RouteState that the core's shadows share.
 */
package com.brilabex.aura.walk.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.connectivity.bluetooth.BluetoothAclReceiver;
import com.brilabex.aura.route.fragment.RouteTest;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static com.brilabex.aura.navigate.fragment.NavigateTest.dragMap;
import static com.brilabex.aura.navigate.fragment.NavigateTest.fingerTap;
import static com.brilabex.aura.navigate.fragment.NavigateTest.windowRect;
import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.clickText;
import static com.brilabex.aura.route.fragment.RouteTest.driveHome;
import static com.brilabex.aura.route.fragment.RouteTest.startAt;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static com.brilabex.aura.route.fragment.RouteTest.texts;
import static com.brilabex.aura.route.fragment.RouteTest.turnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walking navigation: chosen in route selection, it leads on foot to the destination. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    /**
     * Set again for each test by setUp, so no test sees another's activity.
     */
    NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        mActivity = startAt(PRAGUE_CASTLE);
    }

    /** Route selection, the menu's walking mode, then Navigate. */
    private Fragment walkHome() {
        Fragment selection = driveHome(mActivity);
        Toolbar toolbar = (Toolbar) selection.getView().findViewById(R.id.toolbar);
        // Runs the menu item as if the user picked it, and the assertion after settling confirms
        // the core now computes walking routes. A later failure then can't come from the wrong
        // mode.
        toolbar.getMenu().performIdentifierAction(R.id.action_switch_driving_mode, 0);
        CoreRun.settle();
        assertEquals(RouteState.MODE_PEDESTRIAN, RouteState.computeMode);
        clickText(selection.getView(), "Navigate");
        // Navigate on a walking route should show the walk fragment, found by its tag.
        return tagged(mActivity, "fragment_navigate_walk_tag");
    }

    @Test
    public void walkNavigationLeadsToTheDestination() {
        Fragment walk = walkHome();
        assertTrue(walk.isVisible());
        assertTrue(RouteState.navigating);
        assertTrue(texts(walk.getView()).toString(), texts(walk.getView()).contains("Arrive at Prague Castle"));

        // Puts the walker at the destination: 4 km/h is below DRIVING_SPEED (5), so no
        // driving-started event, and 10 m is within GOOD_ACCURACY (50), so the signal counts as
        // strong. Arrival then empties the routes and shows the walk map.
        CoreState.setVehicle(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1], 4, 10);
        CoreRun.settle();
        assertTrue(RouteState.routes.isEmpty());
        assertTrue(tagged(mActivity, "fragment_walk_map").isVisible());
    }

    @Test
    public void aDragOnTheMapMovesItAwayFromTheWalker() {
        walkHome();
        // Before the drag the view follows the walker, and its distance is kept to compare the
        // zoom afterwards.
        assertEquals(CoreState.vehiclePosition, CoreState.viewPosition);
        float distance = CoreState.viewDistance;

        dragMap(mActivity);
        // Positions are packed longs, so != compares them exactly.
        assertTrue(CoreState.vehiclePosition != CoreState.viewPosition);
        // The drag must also release the lock on the vehicle, not only move the view.
        assertEquals(CoreState.LOCK_NONE, CoreState.vehicleLockState);
        assertTrue("the map never zooms in", CoreState.viewDistance >= distance);
    }

    @Test
    public void theOpenQuickMenuDimsTheScreen() {
        View walk = walkHome().getView();
        walk.findViewById(R.id.quickMenuImageButton).performClick();
        // Lets the main looper run the tasks due within one second, so the grey layer's alpha is
        // read once it has had time to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View greyLayer = walk.findViewById(R.id.greyLayer);
        assertTrue(greyLayer.isShown());
        assertTrue(greyLayer.getAlpha() > 0);
    }

    @Test
    public void turningThePhoneKeepsTheWalkWithContinueOutOfViewAndItsMenuButton() {
        View walk = walkHome().getView();
        // Turns the activity to landscape through the shared controller, and back to portrait at
        // 180 before the tap.
        turnTo(RouteTest.sController, "+land");
        assertTrue(walk.isShown());
        assertTrue(texts(walk).toString(), texts(walk).contains("Arrive at Prague Castle"));
        // A right edge at or below 0 puts the resume button wholly left of the window.
        assertTrue(windowRect(walk.findViewById(R.id.resumeButton)).right <= 0);
        turnTo(RouteTest.sController, "+port");

        // A finger tap, unlike performClick, goes through the touch path of the turned-back
        // layout.
        fingerTap(mActivity, walk.findViewById(R.id.quickMenuImageButton));
        assertTrue(walk.findViewById(R.id.greyLayer).isShown());
    }

    @Test
    public void aCarsBluetoothConnectionTurnsTheWalkIntoADrive() {
        walkHome();

        // The connection arrives as a new intent with this action, delivered to the running
        // activity.
        Intent connected = new Intent(mActivity, NaviNativeActivity.class).setAction("bt_device_connected");
        RouteTest.sController.newIntent(connected);
        CoreRun.settle();

        assertTrue(tagged(mActivity, "fragment_navigate_car_tag").isVisible());
        assertEquals(RouteState.MODE_CAR, RouteState.computeMode);
        assertTrue(RouteState.navigating);
    }

    @Test
    public void thePairedCarsDisconnectionTurnsTheDriveIntoAWalk() {
        clickText(driveHome(mActivity).getView(), "Navigate");
        // A remote device with a fixed hardware address, whose address is stored in the smart
        // Bluetooth device set before the disconnect arrives.
        BluetoothDevice car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                .putStringSet(mActivity.getString(R.string.settings_smart_bluetooth_devices_list_set),
                        Collections.singleton(car.getAddress())).apply();

        // Calls the receiver directly with an ACL disconnect for that device instead of sending a
        // broadcast.
        new BluetoothAclReceiver().onReceive(mActivity, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        CoreRun.settle();

        assertTrue(tagged(mActivity, "fragment_navigate_walk_tag").isVisible());
        assertEquals(RouteState.MODE_PEDESTRIAN, RouteState.computeMode);
        assertTrue(RouteState.navigating);
    }
}
