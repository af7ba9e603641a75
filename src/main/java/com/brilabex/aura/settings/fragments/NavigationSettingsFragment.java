/*
 * Navigation settings screen that ties the background navigation notification switch to the
 * background battery setting. On Lollipop and later, the switch depends on that setting and is
 * unchecked whenever the setting turns off. Below Lollipop, the switch is removed from its group
 * before the base class binds preferences.
 */
package com.brilabex.aura.settings.fragments;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class NavigationSettingsFragment extends SettingsFragment {

    private TwoStatePreference mNotificationPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the navigation notification depends on the background battery setting
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Making the switch depend on the battery key lets the preference framework disable it
            // while that setting is off.
            mNotificationPreference = (TwoStatePreference) findPreferenceByKey(R.string.settings_background_navigation_notification);
            if (mNotificationPreference != null) {
                mNotificationPreference.setDependency(getString(R.string.settings_battery_background));
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (key.equals(getString(R.string.settings_battery_background))) {
                // A missing value counts as on, so only an explicit false unchecks the
                // notification switch.
                boolean backgroudValue = sharedPreferences.getBoolean(key, true);
                if (!backgroudValue) {
                    if (mNotificationPreference != null) {
                        mNotificationPreference.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    protected void bindPreferences() {
        // the navigation notification is not offered before Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Each lookup is null-checked, so a screen that lacks the group or the switch is left
            // unchanged.
            PreferenceScreen screen = getPreferenceScreen();
            if (screen != null) {
                if (getActivity() != null) {
                    PreferenceGroup group = (PreferenceGroup) findPreference(getString(R.string.settings_background_group));
                    if (group != null) {
                        Preference preference = group.findPreference(getString(R.string.settings_background_navigation_notification));
                        if (preference != null) {
                            group.removePreference(preference);
                        }
                    }
                }
            }
        }
        // The base binding runs on every version; only the removal above is limited to versions
        // before Lollipop.
        super.bindPreferences();
    }
}
