/*
 * Supplies the dialog preference with four string-resource keys for its stored values, a default
 * range of 06:45 to 09:15 and the analytics attribute key "get direction to work between".
 */
package com.brilabex.aura.settings.preferences.smart_bluetooth;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class LeaveHomeDialogPreference extends LeaveBaseDialogPreference {

    public LeaveHomeDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The keys are set after super returns; the base class reads them only in the bind and
        // close callbacks, which run after construction.
        mLeaveFromHoursSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_home_from_hours);
        mLeaveFromMinutesSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_home_from_minutes);
        mLeaveToHoursSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_home_to_hours);
        mLeaveToMinutesSettingsKey = context.getString(R.string.settings_smart_bluetooth_leave_home_to_minutes);
    }

    @Override
    int getDefaultLeaveFromHours() {
        // Default start is 06:45 and default end is 09:15, used until the user saves a range.
        return 6;
    }

    @Override
    int getDefaultLeaveFromMinutes() {
        return 45;
    }

    @Override
    int getDefaultLeaveToHours() {
        return 9;
    }

    @Override
    int getDefaultLeaveToMinutes() {
        return 15;
    }

    @Override
    protected String getInfinarioAttributeKey() {
        return "get direction to work between";
    }
}
