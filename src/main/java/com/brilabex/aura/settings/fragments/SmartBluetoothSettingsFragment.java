/*
 * Shapes the smart Bluetooth settings screen by removing or restoring preference categories. Two
 * conditions decide what is shown: whether the saved device set is non-empty, and whether both a
 * home and a work location exist. onCreate evaluates both conditions, caches the preference
 * references, sets the promo flag and prunes the screen. onSharedPreferenceChanged repeats the
 * pruning or restoring whenever the device set changes.
 */
package com.brilabex.aura.settings.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.settings.preferences.SPreferenceCategory;
import com.brilabex.aura.settings.preferences.SmartBluetoothListPreference;
import com.brilabex.aura.settings.preferences.smart_bluetooth.SmartBluetoothPreference;

import java.util.HashSet;

public class SmartBluetoothSettingsFragment extends SettingsFragment {
	private SPreferenceCategory mSmartBluetoothAllowedDevicesHeaderPreference;
	private SPreferenceCategory mSmartBluetoothHomeWorkNotSetHeaderPreference;
	private SPreferenceCategory mSmartBluetoothHomeWorkHeaderPreference;
	private SmartBluetoothListPreference mSmartBluetoothWhenStartPreference;
	private SmartBluetoothPreference mSmartBluetoothDevicesListPreference;
	/**
	 * Evaluated only in onCreate, so a home or work change made while this fragment is alive is
	 * not reflected in onSharedPreferenceChanged.
	 */
	private boolean mIsHomeWorkSet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mIsHomeWorkSet = (MemoManager.nativeGetHome() != null) && (MemoManager.nativeGetWork() != null);

		// References are kept in fields because once removePreference runs the screen no longer
		// holds them, yet onSharedPreferenceChanged must be able to add them back.
		mSmartBluetoothAllowedDevicesHeaderPreference = (SPreferenceCategory) findPreferenceByKey(R.string.settings_smart_bluetooth_allowed_devices_header);
		mSmartBluetoothHomeWorkNotSetHeaderPreference = (SPreferenceCategory) findPreferenceByKey(R.string.settings_smart_bluetooth_home_work_not_set_header);
		mSmartBluetoothHomeWorkHeaderPreference = (SPreferenceCategory) findPreferenceByKey(R.string.settings_smart_bluetooth_home_work_header);

		mSmartBluetoothDevicesListPreference = (SmartBluetoothPreference) findPreferenceByKey(R.string.settings_smart_bluetooth_devices_list);
		mSmartBluetoothWhenStartPreference = (SmartBluetoothListPreference) findPreferenceByKey(R.string.settings_smart_bluetooth_when_start);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Smart Bluetooth counts as enabled when the saved device set has at least one entry; a
		// missing key falls back to an empty set and so reads as disabled.
		boolean smartBluetoothIsEnabled = !sharedPreferences.getStringSet(getString(R.string.settings_smart_bluetooth_devices_list_set), new HashSet<>()).isEmpty();

		// Written as true every time this screen is created, whether or not any device is chosen.
		sharedPreferences.edit()
				.putBoolean(getString(R.string.smart_bluetooth_promo_dialog), true)
				.apply();

		PreferenceScreen preferenceScreen = getPreferenceScreen();
		if (preferenceScreen != null) {
			// When enabled, the allowed-devices category stays intact and only one of the two
			// home/work headers is kept: with home and work set the not-set header goes, otherwise
			// the home/work header goes.
			if (smartBluetoothIsEnabled) {
				if (mIsHomeWorkSet) {
					if (mSmartBluetoothHomeWorkNotSetHeaderPreference != null) {
						preferenceScreen.removePreference(mSmartBluetoothHomeWorkNotSetHeaderPreference);
					}
				} else {
					if (mSmartBluetoothHomeWorkHeaderPreference != null) {
						preferenceScreen.removePreference(mSmartBluetoothHomeWorkHeaderPreference);
					}
				}
			} else {
				// When disabled, the when-start list is taken out of the allowed-devices category
				// and both home/work headers are dropped, but the headers are removed only when
				// both references were found.
				if (mSmartBluetoothAllowedDevicesHeaderPreference != null && mSmartBluetoothWhenStartPreference != null) {
					mSmartBluetoothAllowedDevicesHeaderPreference.removePreference(mSmartBluetoothWhenStartPreference);
				}
				if (mSmartBluetoothHomeWorkNotSetHeaderPreference != null && mSmartBluetoothHomeWorkHeaderPreference != null) {
					preferenceScreen.removePreference(mSmartBluetoothHomeWorkNotSetHeaderPreference);
					preferenceScreen.removePreference(mSmartBluetoothHomeWorkHeaderPreference);
				}
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals(getString(R.string.settings_smart_bluetooth_devices_list_set))) {
			if (mSmartBluetoothDevicesListPreference != null) {
				mSmartBluetoothDevicesListPreference.setSummary();
			}
			boolean smartBluetoothIsEnabled = !sharedPreferences.getStringSet(key, new HashSet<>()).isEmpty();
			PreferenceScreen preferenceScreen = getPreferenceScreen();

			// Screen edits happen only while the fragment is attached and has a screen; the
			// summary refresh above runs even when it is not.
			if (isAdded() && preferenceScreen != null) {
				// Example, first device added with no home or work set: the when-start list and
				// the home/work header are added, then the home/work header is removed again and
				// the not-set header added, so the not-set header ends up visible.
				if (smartBluetoothIsEnabled) {
					if (mSmartBluetoothAllowedDevicesHeaderPreference != null && mSmartBluetoothWhenStartPreference != null) {
						mSmartBluetoothAllowedDevicesHeaderPreference.addPreference(mSmartBluetoothWhenStartPreference);
					}
					if (mSmartBluetoothHomeWorkHeaderPreference != null) {
						preferenceScreen.addPreference(mSmartBluetoothHomeWorkHeaderPreference);
					}

					if (mIsHomeWorkSet) {
						if (mSmartBluetoothHomeWorkNotSetHeaderPreference != null && mSmartBluetoothHomeWorkHeaderPreference != null) {
							preferenceScreen.removePreference(mSmartBluetoothHomeWorkNotSetHeaderPreference);
							preferenceScreen.addPreference(mSmartBluetoothHomeWorkHeaderPreference);
						}
					} else {
						if (mSmartBluetoothHomeWorkNotSetHeaderPreference != null && mSmartBluetoothHomeWorkHeaderPreference != null) {
							preferenceScreen.removePreference(mSmartBluetoothHomeWorkHeaderPreference);
							preferenceScreen.addPreference(mSmartBluetoothHomeWorkNotSetHeaderPreference);
						}
					}
				} else {
					if (mSmartBluetoothAllowedDevicesHeaderPreference != null && mSmartBluetoothWhenStartPreference != null) {
						mSmartBluetoothAllowedDevicesHeaderPreference.removePreference(mSmartBluetoothWhenStartPreference);
					}
					if (mSmartBluetoothHomeWorkNotSetHeaderPreference != null && mSmartBluetoothHomeWorkHeaderPreference != null) {
						preferenceScreen.removePreference(mSmartBluetoothHomeWorkNotSetHeaderPreference);
						preferenceScreen.removePreference(mSmartBluetoothHomeWorkHeaderPreference);
					}
				}
			}
		}
	}
}
