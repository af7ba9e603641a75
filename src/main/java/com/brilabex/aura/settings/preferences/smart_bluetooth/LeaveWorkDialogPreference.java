/*
 * Supplies the dialog preference with four string-resource keys for its stored values, a default
 * range of 16:30 to 18:30 and the analytics attribute key "get direction to home between".
 */
package com.brilabex.aura.settings.preferences.smart_bluetooth;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class LeaveWorkDialogPreference extends LeaveBaseDialogPreference {

    public LeaveWorkDialogPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The keys are set after super returns; the base class reads them only in the bind and
        // close callbacks, which run after construction.
        mLeaveFromHoursSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_work_from_hours);
        mLeaveFromMinutesSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_work_from_minutes);
        mLeaveToHoursSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_work_to_hours);
        mLeaveToMinutesSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_work_to_minutes);
    }

    @Override
    int getDefaultLeaveFromHours() {
        // Default start is 16:30 and default end is 18:30; with format 2 the summary would read
        // "04:30 PM - 06:30 PM" in an English locale.
        return 16;
    }

    @Override
    int getDefaultLeaveFromMinutes() {
        return 30;
    }

    @Override
    int getDefaultLeaveToHours() {
        return 18;
    }

    @Override
    int getDefaultLeaveToMinutes() {
        return 30;
    }

    @Override
    protected String getInfinarioAttributeKey() {
        return "get direction to home between";
    }
}
