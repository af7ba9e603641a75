/*
 * Manages voice notification settings. The road-number switch is tied to the voice-instructions
 * switch, TTS changes are passed on to the road-number preference, and changes to selected sound
 * keys update a summary on the parent screen. onCreate builds a map from each sound preference key
 * to the string resource id handed to setParentPrefSummary.
 */
package com.brilabex.aura.settings.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.TwoStatePreference;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.VoiceEntry;
import com.brilabex.aura.settings.preferences.road_numbers.RoadNumbersSwitchPreference;

import java.util.HashMap;
import java.util.Map;

public class VoiceNotificationSettingsFragment extends SettingsFragment {
	private TwoStatePreference mRoadNumberPreference;
	/**
	 * Keys are resolved preference key strings; values are resource ids, which for most entries
	 * name a category string rather than the key itself.
	 */
	private final Map<String, Integer> mSoundsArray = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRoadNumberPreference = (TwoStatePreference) findPreferenceByKey(R.string.settings_sound_road_number);
		if (mRoadNumberPreference != null) {
			// With this dependency the switch is disabled whenever voice instructions are turned
			// off.
			mRoadNumberPreference.setDependency(getString(R.string.settings_sound_voice_instructions));
		}
		mSoundsArray.put(getString(R.string.settings_regional_voice), R.string.settings_regional_voice);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_traffic_sound), R.string.settings_sound_notifications_category_traffic);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_speed_limit_sound), R.string.settings_sound_notifications_category_speedLimits);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_speed_cam_sound), R.string.settings_sound_notifications_category_speedCameras);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_scout_compute_sound), R.string.settings_sound_notifications_scout_compute_sound);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_sharp_curve_sound), R.string.settings_sound_notifications_category_sharpCurve);
		mSoundsArray.put(getString(R.string.settings_sound_notifications_railway_sound), R.string.settings_sound_notifications_category_railway);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals(getString(R.string.settings_regional_voice_is_tts))) {
			// A missing value counts as TTS.
			boolean isTTS = sharedPreferences.getBoolean(key, true);
			if (mRoadNumberPreference != null && mRoadNumberPreference instanceof RoadNumbersSwitchPreference) {
				((RoadNumbersSwitchPreference) mRoadNumberPreference).langChanged(isTTS);
			}
		} else {
			if (key.equals(getString(R.string.settings_sound_voice_instructions))) {
				VoiceEntry ve = SettingsManager.nativeGetSelectedVoice();
				boolean enabled = sharedPreferences.getBoolean(key, true);
				// The switch ends up checked only when voice instructions are on and the selected
				// voice is TTS.
				mRoadNumberPreference.setChecked(enabled && ve.isTTS());
			}

			// The voice-instructions key is not in the map, so only sound keys reach this summary
			// update; a missing value passes an empty string.
			if (mSoundsArray.containsKey(key)) {
				String str = sharedPreferences.getString(key, "");
				super.setParentPrefSummary(str, mSoundsArray.get(key));
			}
		}
	}
}
