/*
 * A time-picker preference for the work-to-home traffic alert, built on
 * HWTrafficAlertTimeBasePreference and supplying this route's storage keys, a 16:00 default and
 * its action name.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class WorkToHomeTrafficAlertTimePreference extends HWTrafficAlertTimeBasePreference
{

	public WorkToHomeTrafficAlertTimePreference( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		// The hour and minute storage keys come from string resources and are kept in the base
		// class's fields.
		mHourSettingsKey = context.getString( R.string.settings_route_traffic_notifications_work_to_home_hour );
		mMinuteSettingsKey = context.getString( R.string.settings_route_traffic_notifications_work_to_home_minute );
	}

	@Override
	protected int getDefaultHour()
	{
		// Together with the minute below, this gives a default alert time of 16:00.
		return 16;
	}

	@Override
	protected int getDefaultMinute()
	{
		return 0;
	}

	@Override
	protected String getTrafficAction()
	{
		return "ACTION_TRAFFIC_WORK_TO_HOME";
	}
}
