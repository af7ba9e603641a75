/*
 * A preference row whose target fragment is the Bluetooth device-list settings screen and whose
 * summary reflects how many device addresses are stored in a string set in SharedPreferences. No
 * devices and several devices each map to a fixed core string, while exactly one shows a device
 * name stored under a separate key.
 */
package com.brilabex.aura.settings.preferences.smart_bluetooth;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.fragments.SmartBluetoothDeviceListSettingsFragment;
import com.brilabex.aura.settings.preferences.FragmentPreference;

import java.util.HashSet;
import java.util.Set;

public class SmartBluetoothPreference extends FragmentPreference {

    public SmartBluetoothPreference(final Context context) {
        super(context);
    }

    public SmartBluetoothPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartBluetoothPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPref(final Context context, final AttributeSet attrs) {
        super.initPref(context, attrs);
        // The base class is given the list fragment's class name through mClassName after its own
        // initialization runs.
        mClassName = SmartBluetoothDeviceListSettingsFragment.class.getName();
    }

    @Override
    protected String getSummaryString(final Context context) {
        // A missing set defaults to an empty HashSet, so an unsaved preference counts as zero
        // devices.
        final Set<String> selectedBluetoothDevicesMACSet = getSharedPreferences().getStringSet(context.getString(R.string.settings_smart_bluetooth_devices_list_set), new HashSet<String>());

        switch (selectedBluetoothDevicesMACSet.size()) {
            case 0:
                return ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_no_device_selected);

            case 1:
                // The single-device case reads the name from its own key rather than from the set,
                // and shows an empty summary if that name was never stored.
                return getSharedPreferences().getString(context.getString(R.string.settings_smart_bluetooth_checked_device_name), "");

            default:
                // Any count of two or more gives the same generic text.
                return ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_multiple_devices_selected);
        }
    }
}
