/*
 * Schedules a daily wake-up alarm for each commute direction (home to work, work to home). When an
 * alarm fires, it hands the work to TrafficNotificationService under a wake lock and re-arms the
 * alarm for the next day. Boot broadcasts rebuild both alarms. setAlarm first copies the home and
 * work coordinates from MemoManager into the default shared preferences, so isMemoKnown can fall
 * back to them when the native memo is absent. Each direction has one PendingIntent keyed by its
 * action string, so setAlarm and cancelAlarm always address the same alarm.
 */
package com.brilabex.aura.trafficnotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.MemoItem.EMemoType;

import java.util.Calendar;

public class TrafficAlarmReciever extends WakefulBroadcastReceiver {

    /**
     * Chosen by callers of updateMemo: DELETE removes the stored coordinate pair, and SAVE copies
     * it from the native memo.
     */
    public enum EMemoOperation {
        DELETE,
        SAVE
    }

    /**
     * getPendingIntent rebuilds an equal intent (same component and action), so this cancels the
     * alarm that setAlarm registered for this direction.
     */
    public static void cancelAlarm(Context context, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = getPendingIntent(context, action);
        alarmManager.cancel(alarmIntent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The action may be null, which is why every comparison below calls equals on the
        // constant.
        String action = intent.getAction();

        // Set the alarm here.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(action) ||
                "com.htc.intent.action.QUICKBOOT_POWERON".equals(action)) {
            // AlarmManager alarms are cleared on reboot, so both directions are rebuilt from the
            // stored settings.
            setAlarm(context, "ACTION_TRAFFIC_HOME_TO_WORK");
            setAlarm(context, "ACTION_TRAFFIC_WORK_TO_HOME");
            return;
        }

        // Any other action, including null, is ignored.
        if (!"ACTION_TRAFFIC_HOME_TO_WORK".equals(action) && !"ACTION_TRAFFIC_WORK_TO_HOME".equals(action))
            return;

        if (BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS) {
            Intent serviceIntent = new Intent(context, TrafficNotificationService.class);
            serviceIntent.setAction(action);
            // startWakefulService takes a partial wake lock, so the device stays awake while the
            // service handles the intent.
            startWakefulService(context, serviceIntent);

            // Alarms are one-shot, so each firing schedules the next day's run. With the feature
            // flag off, nothing is re-armed and the chain stops.
            setAlarm(context, action);
        }
    }

    public static void setAlarm(Context context, String action) {
        String hourKey;
        String minuteKey;
        String enableKey;
        int defaultHour;
        EMemoType memoType;
        if ("ACTION_TRAFFIC_HOME_TO_WORK".equals(action)) {
            hourKey = context.getString(R.string.settings_route_traffic_notifications_home_to_work_hour);
            minuteKey = context.getString(R.string.settings_route_traffic_notifications_home_to_work_minute);
            enableKey = context.getString(R.string.settings_route_traffic_notifications_home_to_work);
            defaultHour = 8;
            // The memo type is the destination: home-to-work needs the work location to be known.
            memoType = EMemoType.memoWork;
        } else if ("ACTION_TRAFFIC_WORK_TO_HOME".equals(action)) {
            hourKey = context.getString(R.string.settings_route_traffic_notifications_work_to_home_hour);
            minuteKey = context.getString(R.string.settings_route_traffic_notifications_work_to_home_minute);
            enableKey = context.getString(R.string.settings_route_traffic_notifications_work_to_home);
            defaultHour = 16;
            memoType = EMemoType.memoHome;
        } else {
            return;
        }
        // Store the current home and work coordinates in the preferences
        TrafficAlarmReciever.updateMemo(context, EMemoType.memoHome, EMemoOperation.SAVE);
        // If a native memo is null, saveMemo writes nothing, so coordinates stored earlier stay in
        // place.
        TrafficAlarmReciever.updateMemo(context, EMemoType.memoWork, EMemoOperation.SAVE);

        // Cancelling first means no alarm stays pending when any of the conditions below fails,
        // for example after the direction is disabled.
        cancelAlarm(context, action);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS && isMemoKnown(context, memoType)
                && preferences.getBoolean(enableKey, false)) {
            // If no time is stored, the one the setting shows: 8:00 to work, 16:00 home.
            int hour = preferences.getInt(hourKey, defaultHour);
            int minute = preferences.getInt(minuteKey, 0);

            AlarmManager alarmManager;
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent alarmIntent = getPendingIntent(context, action);

            // Only hour, minute and second are replaced, so the date and milliseconds come from
            // now. For example, at 17:30 with the default 16:00, today's 16:00 is not later than
            // now, so the alarm moves to 16:00 tomorrow. A time exactly equal to now also moves to
            // tomorrow.
            Calendar calendar = Calendar.getInstance();
            long currentTime = System.currentTimeMillis();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // If the time has already passed today, schedule for tomorrow
            if (calendar.getTimeInMillis() <= currentTime) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // From KitKat on, set() may be delayed and batched by the system, so setExact keeps
            // the alarm at the chosen minute.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            else
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }
    }

    /**
     * Both directions use request code 0. Their actions differ, so they still get distinct
     * PendingIntents. FLAG_UPDATE_CURRENT reuses an existing matching one instead of creating
     * another.
     */
    private static PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, TrafficAlarmReciever.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns true as soon as the native memo exists; otherwise it checks the coordinates saved by
     * saveMemo. Memo types other than home and work are never known.
     */
    private static boolean isMemoKnown(Context context, EMemoType memoType) {
        MemoItem memoItem;
        if (memoType == EMemoType.memoWork) {
            memoItem = MemoManager.nativeGetWork();
        } else if (memoType == EMemoType.memoHome) {
            memoItem = MemoManager.nativeGetHome();
        } else {
            return false;
        }

        if (memoItem != null) {
            return true;
        }

        // -181 marks coordinates that were never stored
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both latitude and longitude must be stored; either key missing yields the default and
        // makes the location unknown.
        if (memoType == EMemoType.memoHome) {
            return preferences.getFloat(context.getString(R.string.settings_route_traffic_notifications_home_lat), -181f) != -181 &&
                    preferences.getFloat(context.getString(R.string.settings_route_traffic_notifications_home_lon), -181f) != -181;

        } else {
            return preferences.getFloat(context.getString(R.string.settings_route_traffic_notifications_work_lat), -181f) != -181 &&
                    preferences.getFloat(context.getString(R.string.settings_route_traffic_notifications_work_lon), -181f) != -181;
        }
    }

    /**
     * Maps the memo type to its two preference keys and its native memo. Any other type returns
     * without touching preferences.
     */
    public static void updateMemo(Context context, EMemoType memoType, EMemoOperation memoOperation) {
        String lat;
        String lon;
        MemoItem memoItem;
        if (memoType == EMemoType.memoHome) {
            lat = context.getString(R.string.settings_route_traffic_notifications_home_lat);
            lon = context.getString(R.string.settings_route_traffic_notifications_home_lon);
            memoItem = MemoManager.nativeGetHome();
        } else if (memoType == EMemoType.memoWork) {
            lat = context.getString(R.string.settings_route_traffic_notifications_work_lat);
            lon = context.getString(R.string.settings_route_traffic_notifications_work_lon);
            memoItem = MemoManager.nativeGetWork();
        } else {
            return;
        }

        if (memoOperation == EMemoOperation.DELETE) {
            deleteMemo(context, lat, lon);
        } else if (memoOperation == EMemoOperation.SAVE) {
            saveMemo(context, memoItem, lat, lon);
        }
    }

    /**
     * The position's Y is stored as latitude and X as longitude, both narrowed to float. apply()
     * writes asynchronously.
     */
    private static void saveMemo(Context context, MemoItem memoItem, String lat, String lon) {
        if (memoItem != null) {
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
            LongPosition pos = memoItem.getLongPosition();
            preferences.putFloat(lat, (float) pos.getDoubleY());
            preferences.putFloat(lon, (float) pos.getDoubleX());
            preferences.apply();
        }
    }

    /**
     * After removal, isMemoKnown reads the -181 default, so without a native memo this destination
     * counts as unknown.
     */
    private static void deleteMemo(Context context, String lat, String lon) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.remove(lat);
        preferences.remove(lon);
        preferences.apply();
    }
}
