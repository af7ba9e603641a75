/*
 * Reacts to Bluetooth ACL connect and disconnect broadcasts. It records the connection state in
 * the default shared preferences. For a device whose address the user has selected, a connect logs
 * an analytics event and samples the proximity sensor for 300 ms. If the phone is then not covered
 * and the start setting allows it, the receiver launches NaviNativeActivity with the
 * bt_device_connected action. A disconnect of a selected device sends the local
 * bt_device_disconnected broadcast. The latest proximity reading is written by the sensor listener
 * and read by the delayed runnable.
 */
package com.brilabex.aura.connectivity.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.aura.utils.TimeUtils;
import com.brilabex.widget.WidgetDataProvider;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BluetoothAclReceiver extends BroadcastReceiver {

    /**
     * Created once with the receiver and handed to both TimeUtils checks in
     * isTheRightTimeAndPlace.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Starts at 1, so if no proximity event arrives during the wait the phone counts as not in a
     * pocket, because 1 is not below 0.01.
     */
    private float mLatestSensorEventValue = 1;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // For the proximity sensor values[0] is the distance reading; only the most recent one
            // is kept for deviceIsInPocket.
            mLatestSensorEventValue = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    @Override
    public void onReceive(final Context context, Intent intent) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the connect action and the two disconnect actions are handled; any other action
        // leaves the switch without effect.
        switch (intent.getAction()) {
            case BluetoothDevice.ACTION_ACL_CONNECTED: {
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The connected flag is stored only when a default adapter exists and is enabled;
                // otherwise the connect broadcast is ignored.
                if((adapter != null) && adapter.isEnabled()) {
                    // The flag is set for every device, before the selected-device check.
                    prefs.edit().putBoolean(context.getString(R.string.smart_bluetooth_device_connected), true).apply();
                    final BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only selected devices lead to analytics logging and the auto-start check.
                    if (isDeviceEnabled(context, prefs, connectedDevice)) {
                        logToInfinario(context);
                        waitForSensorData(context, prefs);
                    }
                }
                break;
            }
            // A disconnect request and an actual disconnect are handled alike: the flag is cleared
            // for any device, whatever the adapter state.
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
            case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                prefs.edit().putBoolean(context.getString(R.string.smart_bluetooth_device_connected), false).apply();
                final BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (isDeviceEnabled(context, prefs, connectedDevice)) {
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // app's process get it.
                    final Intent disconnectIntent = new Intent("bt_device_disconnected");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(disconnectIntent);
                }
            }
        }
    }

    private boolean isDeviceEnabled(Context context, SharedPreferences prefs, BluetoothDevice connectedDevice) {
        // Matching is by hardware address; when the preference is absent the empty default set
        // means no device is selected.
        final Set<String> enabledDevices = prefs.getStringSet(context.getString(R.string.settings_smart_bluetooth_devices_list_set), new HashSet<String>(0));
        return enabledDevices.contains(connectedDevice.getAddress());
    }

    // Reads the proximity sensor briefly so a phone in a pocket does not start navigation
    private void waitForSensorData(final Context context, final SharedPreferences prefs) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The listener is registered at SENSOR_DELAY_NORMAL, so only readings that arrive within
        // the 300 ms window affect the decision.
        sensorManager.registerListener(mSensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        // The Handler is bound to the looper of the thread running onReceive, and the runnable
        // runs there 300 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Unregistering before deciding stops further updates; the decision uses whatever
                // value was last written.
                sensorManager.unregisterListener(mSensorEventListener);
                if(!deviceIsInPocket()) {
                    MemoItem.EMemoType memoItem = getNearbyMemoItem(context);
                    // memoItem may be null here, and the "always" start setting still allows the
                    // launch.
                    if(isTheRightTimeAndPlace(context, prefs, memoItem)) {
                        Intent startIntent = new Intent(context, NaviNativeActivity.class);
                        // The location extra is added only when the phone is within 500 m of home
                        // or work.
                        if(memoItem != null) {
                            startIntent.putExtra("bt_auto_connect_location", (Parcelable) memoItem);
                        }
                        startIntent.setAction("bt_device_connected");
                        // NEW_TASK is needed because the activity is started from a receiver
                        // context rather than from an activity.
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(startIntent);
                    }
                }
            }
        }, 300);
    }

    private boolean deviceIsInPocket() {
        // A reading of 0 counts as in a pocket; a reading of 5, or the initial 1, does not.
        return mLatestSensorEventValue < 0.01f;
    }

    private MemoItem.EMemoType getNearbyMemoItem(Context context) {
        // Home is checked before work, so if both are within 500 m, memoHome is returned.
        final MemoItem.EMemoType[] itemsToCheck = new MemoItem.EMemoType[] { MemoItem.EMemoType.memoHome, MemoItem.EMemoType.memoWork };
        final ContentResolver contentResolver = context.getContentResolver();
        final Location lastLocation = getLastLocation(context);
        for(MemoItem.EMemoType itemToCheck : itemsToCheck) {
            // Selects widget provider rows whose memo_type equals the type's numeric value; only
            // the first row of each type is compared.
            final Cursor memoItems = contentResolver.query(WidgetDataProvider.getContentUri(), null, "memo_type=?", new String[]{ String.valueOf(itemToCheck.getValue()) }, null);
            if (memoItems != null) {
                if (memoItems.moveToFirst()) {
                    final Location location = new Location("Brilabex");
                    location.setLatitude(memoItems.getFloat(memoItems.getColumnIndex("lat")));
                    location.setLongitude(memoItems.getFloat(memoItems.getColumnIndex("lon")));
                    // distanceTo gives metres: a home 320 m away returns memoHome, while one 800 m
                    // away moves on to work. With no last location, no type matches.
                    if(lastLocation != null && lastLocation.distanceTo(location) < 500)  {
                        // The cursor is closed both on this early return and on the fall-through
                        // below.
                        memoItems.close();
                        return itemToCheck;
                    }
                }
                memoItems.close();
            }
        }
        return null;
    }

    private Location getLastLocation(Context context) {
        Location loc = null;
        // Either location permission is enough; without both, null is returned and
        // getNearbyMemoItem matches nothing.
        if(PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The passive provider returns only an already cached fix, which may be null; no new
            // location request is started.
            loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        return loc;
    }

    private boolean isTheRightTimeAndPlace(Context context, SharedPreferences prefs, MemoItem.EMemoType memoItem) {
        final String prefId = context.getString(R.string.settings_smart_bluetooth_when_start);
        // The setting is stored as a string and parsed to an int; when it is absent the method
        // returns false and navigation is never started.
        final String whenStart = prefs.getString(prefId, null);

        if(whenStart != null) {
            final int startValue = Integer.parseInt(whenStart);
            // Value 0 always allows the start, value 1 depends on time and place, and any other
            // value falls through to false.
            switch (startValue) {
                case 0: {
                    return true;
                }
                case 1: {
                    boolean isWorkDayMorning = TimeUtils.isWorkDayMorning(context, mCalendar);
                    final boolean nearHome = (memoItem != null) && (memoItem == MemoItem.EMemoType.memoHome);
                    // For example, memoHome on a work-day morning returns true, but memoHome after
                    // work does not.
                    if (isWorkDayMorning && nearHome) {
                        return true;
                    }
                    boolean isAfterWork = TimeUtils.isAfterWork(context, mCalendar);
                    final boolean nearWork = (memoItem != null) && (memoItem == MemoItem.EMemoType.memoWork);
                    // After work, being near work is the second way for setting 1 to pass;
                    // memoWork in the morning falls through to false.
                    if (isAfterWork && nearWork) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void logToInfinario(Context context) {
        final InfinarioLoggerInterface analyticsLogger = InfinarioAnalyticsLogger.getInstance(context);
        // Records a "Bluetooth connected" event with a single status attribute, only for selected
        // devices.
        analyticsLogger.track("Bluetooth connected", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attrList) {
                attrList.put("status", "device enabled");
            }
        });
    }

}
