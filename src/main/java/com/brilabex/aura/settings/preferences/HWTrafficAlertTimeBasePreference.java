package com.brilabex.aura.settings.preferences;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.TimePicker;

import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.trafficnotifications.TrafficAlarmReciever;

import java.util.Locale;

/**
 * Time of the daily traffic alert of one commute direction, stored as two ints under the keys the
 * subclass sets in its constructor. A click opens a time picker; a new time, and a change of the
 * switch the row depends on, schedule the direction's alarm again.
 */
public abstract class HWTrafficAlertTimeBasePreference extends CoreTitlePreference {

	protected String mHourSettingsKey;
	protected String mMinuteSettingsKey;

	public HWTrafficAlertTimeBasePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The alarm action of the direction, handled by TrafficAlarmReciever.
	 */
	protected abstract String getTrafficAction();

	protected abstract int getDefaultHour();

	protected abstract int getDefaultMinute();

	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		super.onAttachedToHierarchy(preferenceManager);
		updateSummary();
	}

	@Override
	protected void onClick() {
		final SharedPreferences preferences = getSharedPreferences();
		final int hour = preferences.getInt(mHourSettingsKey, getDefaultHour());
		final int minute = preferences.getInt(mMinuteSettingsKey, getDefaultMinute());
		new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				getSharedPreferences().edit()
						.putInt(mHourSettingsKey, hourOfDay)
						.putInt(mMinuteSettingsKey, minuteOfHour)
						.apply();
				updateSummary();
				TrafficAlarmReciever.setAlarm(getContext(), getTrafficAction());
			}
		}, hour, minute, is24HourFormat()).show();
	}

	@Override
	public void onDependencyChanged(Preference dependency, boolean disableDependent) {
		super.onDependencyChanged(dependency, disableDependent);
		// the switch of the direction was stored before it notifies its dependents
		TrafficAlarmReciever.setAlarm(getContext(), getTrafficAction());
	}

	private void updateSummary() {
		final SharedPreferences preferences = getSharedPreferences();
		final int hour = preferences.getInt(mHourSettingsKey, getDefaultHour());
		final int minute = preferences.getInt(mMinuteSettingsKey, getDefaultMinute());
		if (is24HourFormat()) {
			setSummary(String.format(Locale.US, "%02d:%02d", hour, minute));
		} else {
			setSummary(String.format(Locale.US, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute, hour < 12 ? "AM" : "PM"));
		}
	}

	/**
	 * Time units setting 0 is the 24-hour clock.
	 */
	private boolean is24HourFormat() {
		return SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eTimeUnits) == 0;
	}
}
