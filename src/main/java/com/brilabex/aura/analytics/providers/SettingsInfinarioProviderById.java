/*
 * Puts a single settings attribute into an analytics map, choosing the key from the XML resource
 * id of the settings category it was built with. The value is the inherited mAttributeValue, which
 * the superclass constructor receives as settingsValue.
 */
package com.brilabex.aura.analytics.providers;

import android.support.annotation.NonNull;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.util.Map;

public class SettingsInfinarioProviderById extends SettingsInfinarioProvider {
    private final int mPreferenceId;

    public SettingsInfinarioProviderById(final int prefId, @NonNull final String settingsValue) {
        super(settingsValue);
        mPreferenceId = prefId;
    }

    @Override
    public void fillAttributes(@NonNull Map<String, Object> attr) {
        // Ten category ids map to one key each, all carrying the same value; any other id leaves
        // attr unchanged, so an event from an unlisted screen carries no settings key.
        switch (mPreferenceId) {
            case R.xml.settings_category_route_planning:
                attr.put("settings_route planning", mAttributeValue);
                break;
            case R.xml.settings_category_navigation:
                attr.put("settings_navigation", mAttributeValue);
                break;
            case R.xml.settings_category_blackbox:
                attr.put("settings_dashcam", mAttributeValue);
                break;
            case R.xml.settings_category_smart_bluetooth:
                attr.put("settings_smart bluetooth", mAttributeValue);
                break;
            case R.xml.settings_category_battery_managment:
                attr.put("settings_battery management", mAttributeValue);
                break;
            case R.xml.settings_category_sounds_and_notifications:
                attr.put("settings_notifications and sounds", mAttributeValue);
                break;
            case R.xml.settings_category_map:
                attr.put("settings_map", mAttributeValue);
                break;
            case R.xml.settings_category_regional:
                attr.put("settings_regional", mAttributeValue);
                break;
            case R.xml.settings_category_app_info:
                attr.put("settings_info", mAttributeValue);
                break;
            case R.xml.settings_category_voice_commands:
                attr.put("settings_voice commands", mAttributeValue);
                break;
        }
    }
}
