package com.brilabex.aura.settings.preferences.road_numbers;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.preferences.StyleableSwitchPreference;

/**
 * Switch for reading road numbers aloud. Only a TTS voice can read them, so the switch is off and
 * disabled while a recorded voice is selected.
 */
public class RoadNumbersSwitchPreference extends StyleableSwitchPreference {

	public RoadNumbersSwitchPreference(Context context) {
		super(context);
	}

	public RoadNumbersSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoadNumbersSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		super.onAttachedToHierarchy(preferenceManager);
		langChanged(getSharedPreferences().getBoolean(getContext().getString(R.string.settings_regional_voice_is_tts), true));
	}

	/**
	 * @param isTTS whether the selected voice is a TTS voice
	 */
	public void langChanged(boolean isTTS) {
		setEnabled(isTTS);
		if (!isTTS) {
			setChecked(false);
		}
	}
}
