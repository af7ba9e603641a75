/*
 * Decides whether a calendar time falls inside a user-set leaving window: one for mornings, one
 * for after work. Both windows are read from the default shared preferences. Each public method
 * reads four ints (start hour, start minute, end hour, end minute) with defaults, then passes the
 * calendar's hour and minute to a shared range check. Only the morning check also excludes
 * Saturday and Sunday.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.util.Calendar;

public class TimeUtils {
	public static boolean isWorkDayMorning(Context context, final Calendar calendar){
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing stored, the morning window defaults to 6:45 to 9:15.
		final int fromHours = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_home_from_hours), 6);
		final int fromMinutes = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_home_from_minutes), 45);
		final int toHours = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_home_to_hours), 9);
		final int toMinutes = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_home_to_minutes), 15);

		// The weekend test comes first, so on Saturday or Sunday the range is never checked.
		return !isWeekend(calendar) && isTheTimeBetweenSelectedRange(calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), fromHours, fromMinutes, toHours, toMinutes);
	}

	public static boolean isAfterWork(Context context, final Calendar calendar) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing stored, the after-work window defaults to 16:30 to 18:30, and this check
		// has no weekend exclusion.
		final int fromHours = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_hours), 16);
		final int fromMinutes = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_work_from_minutes), 30);
		final int toHours = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_hours), 18);
		final int toMinutes = preferences.getInt(context.getString(R.string.settings_smart_bluetooth_leave_work_to_minutes), 30);

		return isTheTimeBetweenSelectedRange(calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), fromHours, fromMinutes, toHours, toMinutes);
	}

	private static boolean isWeekend(final Calendar calendar){
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day== Calendar.SUNDAY;
	}

	/**
	 * Compares hours first and looks at minutes only at the boundary hours; both ends are
	 * inclusive. With 6:45 to 9:15, 6:50 matches in the start-hour branch, 7:05 matches because
	 * its hour lies strictly inside, 9:20 fails in the end-hour branch, and 5:59 fails the hour
	 * test. A window whose start hour is later than its end hour, such as one crossing midnight,
	 * never matches.
	 */
	private static boolean isTheTimeBetweenSelectedRange(final int currentHours,
														 final int currentMinutes, final int leaveFromHours, final int leaveFromMinutes, final int leaveToHours, final int leaveToMinutes){
		boolean match = false;
		if (currentHours >= leaveFromHours && currentHours <= leaveToHours){
			if (currentHours == leaveFromHours){
				// the range may start and end within the same hour
				if (currentMinutes >= leaveFromMinutes
						&& (currentHours != leaveToHours || currentMinutes <= leaveToMinutes)){
					match = true;
				} else {
					match = false;
				}
			} else if (currentHours == leaveToHours){
				if (currentMinutes <= leaveToMinutes){
					match = true;
				} else {
					match = false;
				}

			} else {
				match = true;
			}

		} else {
			match = false;
		}

		return match;
	}
}
