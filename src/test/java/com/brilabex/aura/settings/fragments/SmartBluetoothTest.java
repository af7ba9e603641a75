/*
 * Tests the smart Bluetooth settings against one bonded, enabled device named "Car kit", which
 * setUp puts on Robolectric's shadow Bluetooth adapter before each test. Each test reaches the
 * smart Bluetooth screens through the drawer. It then checks the device list, the device set saved
 * in the default shared preferences, the enabled ACL receiver component, the error view that turns
 * Bluetooth on, or the times the leave-home dialog saves. Where a test needs the screens that
 * follow a ticked device, home and work memos are added through MemoManager, and the device set is
 * either ticked in the list or written straight into the preferences.
 */
package com.brilabex.aura.settings.fragments;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartBluetoothTest {

    /**
     * The shadow device is created with this address, and the saved device set must contain
     * exactly this string.
     */
    private static final String CAR = "00:11:22:33:44:55";

    @Before
    public void setUp() {
        CoreState.reset();
        BluetoothDevice car = ShadowBluetoothDevice.newInstance(CAR);
        shadowOf(car).setName("Car kit");
        // The single bonded device is what the device list shows at position 0.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(car));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Job 6: a paired device ticked is saved and wakes the receiver; then the start and leave-time settings show. */
    @Test
    public void aTickedDeviceIsSavedAndOpensTheFurtherSettings() {
        NaviNativeActivity activity = SettingsRun.startApp();
        // Home and work memos are stored before the screen opens, so the screen has both addresses
        // when it decides which rows to show.
        MemoManager.nativeAddPlugin(activity, new LongPosition(1000, 2000), "Home", MemoItem.EMemoType.memoHome);
        MemoManager.nativeAddPlugin(activity, new LongPosition(3000, 4000), "Work", MemoItem.EMemoType.memoWork);
        SettingsFragment smart = SettingsRun.openFromMenu(activity, R.id.drawer_settings_smart_bluetooth);
        String whenStart = activity.getString(R.string.settings_smart_bluetooth_when_start);
        // Before any device is ticked, neither the start row nor the leave-home row exists.
        assertNull(smart.findPreference(whenStart));
        assertNull(smart.findPreference("settings_smart_bluetooth_leave_home"));

        SettingsRun.tap(smart, activity.getString(R.string.settings_smart_bluetooth_devices_list));
        RecyclerView devices = (RecyclerView) SettingsRun.found(activity, SmartBluetoothDeviceListSettingsFragment.class.getName())
                .getView().findViewById(R.id.settingsRecycler);
        View row = devices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Car kit", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        CoreRun.settle();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Ticking the device saves its address as the only member of the device set.
        assertEquals(Collections.singleton(CAR), preferences.getStringSet(activity.getString(R.string.settings_smart_bluetooth_devices_list_set), null));
        // Ticking also enables the BluetoothAclReceiver component in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(activity, BluetoothAclReceiver.class)));
        // With a device ticked, the further rows appear. With home and work already stored, no row
        // for setting addresses is expected.
        assertNotNull(smart.findPreference(whenStart));
        assertNotNull(smart.findPreference("settings_smart_bluetooth_leave_home"));
        assertNull(smart.findPreference("settings_smart_bluetooth_set_addresses"));
    }

    /** The ticked car shows its check, and the button to the Bluetooth settings shows its icon. */
    @Test
    public void theTickedCarShowsItsCheckAndTheButtonItsIcon() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment smart = SettingsRun.openFromMenu(activity, R.id.drawer_settings_smart_bluetooth);
        SettingsRun.tap(smart, activity.getString(R.string.settings_smart_bluetooth_devices_list));
        View screen = SettingsRun.found(activity, SmartBluetoothDeviceListSettingsFragment.class.getName()).getView();
        View row = ((RecyclerView) screen.findViewById(R.id.settingsRecycler)).findViewHolderForAdapterPosition(0).itemView;
        // The check must show on the same row view right after the click, without a settle.
        row.performClick();

        ImageView check = (ImageView) row.findViewById(R.id.check_icon);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertNotNull(check.getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.fab)).getDrawable());
    }

    /** With Bluetooth off the device list shows its error; a tap on it switches Bluetooth on and the list loads. */
    @Test
    public void bluetoothOffShowsTheErrorThatSwitchesItOn() {
        // Bluetooth is switched off before launch, so the device list opens in its error state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment smart = SettingsRun.openFromMenu(activity, R.id.drawer_settings_smart_bluetooth);
        SettingsRun.tap(smart, activity.getString(R.string.settings_smart_bluetooth_devices_list));
        View screen = SettingsRun.found(activity, SmartBluetoothDeviceListSettingsFragment.class.getName()).getView();
        RecyclerView devices = (RecyclerView) screen.findViewById(R.id.settingsRecycler);

        // The error is shown in the view with id smartProgressBar. It must be clickable while the
        // list is empty.
        View error = screen.findViewById(R.id.smartProgressBar);
        assertTrue(error.isClickable());
        assertEquals(0, devices.getAdapter().getItemCount());
        error.performClick();
        // The click must have turned the adapter on by itself.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // the system tells the app that Bluetooth is on
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        CoreRun.settle();
        // The state broadcast makes the list load, and it then shows the one bonded device.
        assertEquals(1, devices.getAdapter().getItemCount());
    }

    /** The leave-home window picked in its dialog is saved as four numbers when the dialog is saved. */
    @Test
    public void theLeaveHomeWindowIsSavedByTheDialog() {
        NaviNativeActivity activity = SettingsRun.startApp();
        MemoManager.nativeAddPlugin(activity, new LongPosition(1000, 2000), "Home", MemoItem.EMemoType.memoHome);
        MemoManager.nativeAddPlugin(activity, new LongPosition(3000, 4000), "Work", MemoItem.EMemoType.memoWork);
        // The device set is written with commit(), so it is stored before the screen opens. The
        // rows that need a ticked device then exist without using the list.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putStringSet(
                activity.getString(R.string.settings_smart_bluetooth_devices_list_set), Collections.singleton(CAR)).commit();
        SettingsFragment smart = SettingsRun.openFromMenu(activity, R.id.drawer_settings_smart_bluetooth);

        SettingsRun.tap(smart, "settings_smart_bluetooth_leave_home");
        AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
        // The from button opens a time picker on top of the window dialog. The picker is confirmed
        // first, and the window dialog is saved after it.
        window.findViewById(R.id.fromButton).performClick();
        TimePickerDialog from = (TimePickerDialog) ShadowDialog.getLatestDialog();
        from.updateTime(7, 30);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Hours and minutes are saved as separate ints for each end of the window, four values in
        // all, and -1 means missing.
        assertEquals(7, preferences.getInt(activity.getString(R.string.settings_smart_bluetooth_leave_home_from_hours), -1));
        assertEquals(30, preferences.getInt(activity.getString(R.string.settings_smart_bluetooth_leave_home_from_minutes), -1));
        // The to-time is never changed, so 9 and 15 are the values the dialog starts with.
        assertEquals(9, preferences.getInt(activity.getString(R.string.settings_smart_bluetooth_leave_home_to_hours), -1));
        assertEquals(15, preferences.getInt(activity.getString(R.string.settings_smart_bluetooth_leave_home_to_minutes), -1));
    }
}
