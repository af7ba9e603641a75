/*
 * Robolectric tests of the app start that follows a Bluetooth car-kit connection. setUp resets
 * both stub states, puts the vehicle at OLD_TOWN_SQUARE and stores home at PRAGUE_CASTLE and work
 * at OLD_TOWN_SQUARE. setAfterWorkFrom keeps the after-work window in default shared preferences.
 * startOnConnection writes that window and builds the activity straight from a connection intent.
 * The longer test instead goes through BluetoothAclReceiver and hands the intent the receiver
 * starts to an activity that is already running. One test expects the trip home to be routed and
 * navigated; the other expects nothing to be offered outside the window.
 */
package com.brilabex.aura.drive.smart_bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.connectivity.bluetooth.BluetoothAclReceiver;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static com.brilabex.aura.route.fragment.RouteTest.OLD_TOWN_SQUARE;
import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.addMemo;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        setAfterWorkFrom(leaveWorkFromHours);
        // The intent carries the action bt_device_connected with the work memo type as the
        // location extra. The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviNativeActivity.class).setAction("bt_device_connected")
                .putExtra("bt_auto_connect_location", (Parcelable) MemoItem.EMemoType.memoWork);
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class, intent).setup().get();
        CoreRun.settle();
        return activity;
    }

    private static void setAfterWorkFrom(int leaveWorkFromHours) {
        Context context = RuntimeEnvironment.getApplication();
        // The window runs from the given hour at :00 to 23:59. A start of 0 covers the whole day;
        // a start of 24 lies after every time of day.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_hours), leaveWorkFromHours)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_minutes), 0)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_hours), 23)
                .putInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_minutes), 59).apply();
    }

    /**
     * Home and work set in the app reach the widget's places; the ticked car kit connects at work
     * after hours and the receiver starts the app, whose offer counts down (here the host runs the
     * countdown out at once) and then drives home.
     */
    @Test
    public void connectingAtWorkAfterHoursDrivesHomeWhenTheOfferCountsDown() {
        Context context = RuntimeEnvironment.getApplication();
        // The app is already running when the connection arrives, so the receiver's intent is
        // delivered later with newIntent.
        ActivityController<NaviNativeActivity> app = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        CoreRun.settle();
        // For home and then work, remove every memo of that type through MemoManager and add one
        // at PRAGUE_CASTLE or OLD_TOWN_SQUARE named after the type. This way the places the flow
        // reads are the ones set in the app.
        for (MemoItem.EMemoType type : new MemoItem.EMemoType[]{MemoItem.EMemoType.memoHome, MemoItem.EMemoType.memoWork}) {
            double[] where = type == MemoItem.EMemoType.memoHome ? PRAGUE_CASTLE : OLD_TOWN_SQUARE;
            MemoManager.nativeRemoveAllMemoByType(app.get(), type);
            MemoManager.nativeAddPlugin(app.get(), new LongPosition(CoreState.fromDegrees(where[0], where[1])), type.name(), type);
        }
        CoreRun.settle();
        setAfterWorkFrom(0);
        // A shadow device whose address is the only entry in the ticked-device set stored below.
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The device set holds only this car's address, and the when-start setting is stored as
        // the string "1".
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(context.getString(R.string.settings_smart_bluetooth_devices_list_set), Collections.singleton(car.getAddress()))
                .putString(context.getString(R.string.settings_smart_bluetooth_when_start), "1").apply();
        // The last known passive location is at work, the same place as the work memo.
        Location atWork = new Location(LocationManager.PASSIVE_PROVIDER);
        atWork.setLatitude(OLD_TOWN_SQUARE[0]);
        atWork.setLongitude(OLD_TOWN_SQUARE[1]);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, atWork);

        // Calls the receiver directly with an ACL-connected broadcast, then gives the looper 300
        // ms before taking the activity it started from the application.
        new BluetoothAclReceiver().onReceive(context, new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the receiver starts the app", started);
        app.newIntent(started);
        CoreRun.settle();
        NaviNativeActivity activity = app.get();

        // By now the offer dialog is gone and car navigation is visible. The route runs from work
        // (point 0) to home (point 1), and navigation has started.
        assertNull(tagged(activity, "smart_bluetooth_dialog"));
        assertTrue(tagged(activity, "fragment_navigate_car_tag").isVisible());
        assertEquals(CoreState.fromDegrees(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1]), RouteState.points.get(0).position);
        assertEquals(CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]), RouteState.points.get(1).position);
        assertTrue(RouteState.navigating);
    }

    @Test
    public void outsideTheAfterWorkWindowNothingIsOffered() {
        NaviNativeActivity activity = startOnConnection(24);

        // Nothing offered means no dialog, the walk map shown and no route computed.
        assertNull(tagged(activity, "smart_bluetooth_dialog"));
        assertTrue(tagged(activity, "fragment_walk_map").isVisible());
        assertTrue(RouteState.routes.isEmpty());
    }
}
