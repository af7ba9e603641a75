package com.brilabex.aura.drive.smart_bluetooth;

import android.Manifest;
import android.content.Intent;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.map.data.MemoItem;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.core.CoreState;
import stub.core.RouteState;

import static com.brilabex.aura.route.fragment.RouteTest.OLD_TOWN_SQUARE;
import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.addMemo;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car's Bluetooth connects at work after hours: the app starts, offers the trip home and
 * drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartBluetoothTest {

    @Before
    public void setUp() {
        CoreState.reset();
        RouteState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1], 0, 10);
        addMemo(MemoItem.EMemoType.memoHome, PRAGUE_CASTLE, "Home");
        addMemo(MemoItem.EMemoType.memoWork, OLD_TOWN_SQUARE, "Work");
    }

    /** The app as the Bluetooth receiver starts it, with the after-work window set to the whole day. */
    private NaviNativeActivity startOnConnection(int leaveWorkFromHours) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_hours), leaveWorkFromHours)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_minutes), 0)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_hours), 23)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_minutes), 59).apply();
        Intent intent = new Intent(context, NaviNativeActivity.class).setAction("bt_device_connected")
                .putExtra("bt_auto_connect_location", (Parcelable) MemoItem.EMemoType.memoWork);
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class, intent).setup().get();
        CoreRun.settle();
        return activity;
    }

    /** The offer counts down (here the host runs the countdown out at once) and then drives home. */
    @Test
    public void connectingAtWorkAfterHoursDrivesHomeWhenTheOfferCountsDown() {
        NaviNativeActivity activity = startOnConnection(0);

        assertNull(tagged(activity, "smart_bluetooth_dialog"));
        assertTrue(tagged(activity, "fragment_navigate_car_tag").isVisible());
        assertEquals(CoreState.fromDegrees(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1]), RouteState.points.get(0).position);
        assertEquals(CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]), RouteState.points.get(1).position);
        assertTrue(RouteState.navigating);
    }

    @Test
    public void outsideTheAfterWorkWindowNothingIsOffered() {
        NaviNativeActivity activity = startOnConnection(24);

        assertNull(tagged(activity, "smart_bluetooth_dialog"));
        assertTrue(tagged(activity, "fragment_walk_map").isVisible());
        assertTrue(RouteState.routes.isEmpty());
    }
}
