/*
 * Alert-time preference for the home-to-work traffic notification. It gives its base class this
 * direction's hour and minute settings keys and its traffic action name, and sets a default time
 * of 08:00.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class HomeToWorkTrafficAlertTimePreference extends HWTrafficAlertTimeBasePreference {
	public HomeToWorkTrafficAlertTimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These keys are assigned after super returns, so code in the base constructor still sees
		// their earlier values.
		mHourSettingsKey = context.getString(R.string.settings_route_traffic_notifications_home_to_work_hour);
		mMinuteSettingsKey = context.getString(R.string.settings_route_traffic_notifications_home_to_work_minute);
	}

	@Override
	protected String getTrafficAction() {
		return "ACTION_TRAFFIC_HOME_TO_WORK";
	}

	@Override
	protected int getDefaultHour() {
		return 8;
	}

	@Override
	protected int getDefaultMinute() {
		return 0;
	}
}
