/*
 * Edits and stores two start/end times of day, each held as four integers in the preference
 * manager's SharedPreferences under keys that subclasses assign. Binding the row loads the stored
 * values, or the subclass defaults, into working fields and shows them as a range in the summary.
 * The dialog's two buttons open time pickers that change only those fields. Closing with the
 * positive button writes all four values, redraws the summary and sends an analytics event.
 * Closing any other way reloads the fields from storage, which discards the picker changes.
 */
package com.brilabex.aura.settings.preferences.smart_bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.StyleablePreference;
import com.brilabex.aura.settings.data.SettingsManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

abstract class LeaveBaseDialogPreference extends DialogPreference implements View.OnClickListener, StyleablePreference {

    /**
     * These four keys are null in this class; each subclass constructor assigns them right after
     * super returns, and every read and write of the stored times goes through them.
     */
    String mLeaveFromHoursSettingsKey;
    String mLeaveFromMinutesSettingsKey;
    String mLeaveToHoursSettingsKey;
    String mLeaveToMinutesSettingsKey;
    /**
     * Working copy of both times: picker edits land here and reach SharedPreferences only when the
     * dialog closes with the positive button.
     */
    private int mLeaveFromHours;
    private int mLeaveFromMinutes;
    private int mLeaveToHours;
    private int mLeaveToMinutes;
    private Button mFromButton;
    private Button mToButton;
    private TextView mSummary;
    /**
     * Read once in the constructor, so a later change to the time-units setting shows only in
     * preferences created afterwards. Values 0, 1 and 2 select a format in getFormattedTime, and 0
     * also makes both pickers 24-hour.
     */
    private final int mTimeFormat;

    LeaveBaseDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The title from the XML attributes is resolved through ResourceManager and reused as the
        // dialog title.
        String title = ResourceManager.getCoreString(getTitle());
        setTitle(title);
        setDialogTitle(title);

        setDialogLayoutResource(R.layout.leave_base_dialog);
        setNegativeButtonText(ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_cancel));
        setPositiveButtonText(ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_save));

        mTimeFormat = SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eTimeUnits);
    }

    /**
     * Each default is used when its key has no stored value, both when the row is bound and when a
     * dismissed dialog reverts the fields.
     */
    abstract int getDefaultLeaveFromHours();

    abstract int getDefaultLeaveFromMinutes();

    abstract int getDefaultLeaveToHours();

    abstract int getDefaultLeaveToMinutes();

    abstract String getInfinarioAttributeKey();

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Reloading on every bind drops any unsaved picker values and shows the stored times, or
        // the defaults when none are stored.
        final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

        mLeaveFromHours = sharedPreferences.getInt(mLeaveFromHoursSettingsKey, getDefaultLeaveFromHours());
        mLeaveFromMinutes = sharedPreferences.getInt(mLeaveFromMinutesSettingsKey, getDefaultLeaveFromMinutes());
        mLeaveToHours = sharedPreferences.getInt(mLeaveToHoursSettingsKey, getDefaultLeaveToHours());
        mLeaveToMinutes = sharedPreferences.getInt(mLeaveToMinutesSettingsKey, getDefaultLeaveToMinutes());

        // mSummary stays null until the row view has been bound, and setSummary checks for that.
        mSummary = (TextView) view.findViewById(android.R.id.summary);

        setSummary();
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        mFromButton = (Button) view.findViewById(R.id.fromButton);
        mToButton = (Button) view.findViewById(R.id.toButton);

        // The buttons are looked up each time the dialog view is bound, and their labels come from
        // the working fields, so reopening after a cancel shows the reverted times.
        mFromButton.setOnClickListener(this);
        mToButton.setOnClickListener(this);

        mFromButton.setText(getFormattedTime(mLeaveFromHours, mLeaveFromMinutes));
        mToButton.setText(getFormattedTime(mLeaveToHours, mLeaveToMinutes));
    }

    @Override
    public void onClick(final View v) {
        final Context context = getContext();
        // With a null context or a finishing Activity the click does nothing, so no picker window
        // is opened for a screen that is going away.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        switch (v.getId()) {
            case R.id.fromButton:
                // The callback updates only the working fields and the button label; nothing is
                // saved until the outer dialog closes with the positive button.
                TimePickerDialog leaveFromTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
                        mLeaveFromHours = hourOfDay;
                        mLeaveFromMinutes = minute;

                        mFromButton.setText(getFormattedTime(hourOfDay, minute));
                    }
                }, mLeaveFromHours, mLeaveFromMinutes, mTimeFormat == 0);
                leaveFromTimePicker.setTitle(ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_from));
                leaveFromTimePicker.show();
                break;

            case R.id.toButton:
                TimePickerDialog leaveToTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
                        mLeaveToHours = hourOfDay;
                        mLeaveToMinutes = minute;

                        mToButton.setText(getFormattedTime(hourOfDay, minute));
                    }
                }, mLeaveToHours, mLeaveToMinutes, mTimeFormat == 0);
                leaveToTimePicker.setTitle(ResourceManager.getCoreString(context, R.string.anui_smart_bluetooth_settings_to));
                leaveToTimePicker.show();
                break;
        }
    }

    @SuppressLint("DefaultLocale, SimpleDateFormat")
    private String getFormattedTime(final int hours, final int minutes) {
        // The numbers are joined as "%d:%d" and parsed with "HH:mm", so hours 7 and minutes 5 give
        // "7:5", which parses as 07:05. Format 0 yields "07:05", format 1 "07:05" and format 2
        // "07:05 AM" in an English locale; for 16:30, format 1 gives "04:30" with no marker. A
        // parse error is printed, and it returns "", as does any format value other than 0, 1 or
        // 2.
        try {
            final SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
            final Date _24HourDt = _24HourSDF.parse(String.format("%d:%d", hours, minutes));
            switch (mTimeFormat) {
                case 0:
                    return _24HourSDF.format(_24HourDt);

                case 1:
                    return new SimpleDateFormat("hh:mm").format(_24HourDt);

                case 2:
                    return new SimpleDateFormat("hh:mm a").format(_24HourDt);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDialogClosed(final boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

        // All four values are written in one apply, then the summary is redrawn and the event
        // logged; the early return skips the revert below.
        if (positiveResult) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt(mLeaveFromHoursSettingsKey, mLeaveFromHours);
            editor.putInt(mLeaveFromMinutesSettingsKey, mLeaveFromMinutes);
            editor.putInt(mLeaveToHoursSettingsKey, mLeaveToHours);
            editor.putInt(mLeaveToMinutesSettingsKey, mLeaveToMinutes);

            editor.apply();

            setSummary();

            logToInfinario();

            return;
        }

        // After any other close the working copy is reset from storage, so times picked in the
        // dialog are thrown away.
        mLeaveFromHours = sharedPreferences.getInt(mLeaveFromHoursSettingsKey, getDefaultLeaveFromHours());
        mLeaveFromMinutes = sharedPreferences.getInt(mLeaveFromMinutesSettingsKey, getDefaultLeaveFromMinutes());
        mLeaveToHours = sharedPreferences.getInt(mLeaveToHoursSettingsKey, getDefaultLeaveToHours());
        mLeaveToMinutes = sharedPreferences.getInt(mLeaveToMinutesSettingsKey, getDefaultLeaveToMinutes());
    }

    private void logToInfinario() {
        // Tracks a "Bluetooth settings" event with one attribute, keyed by the subclass, whose
        // value is the summary text, for example "06:45 - 09:15" with format 0.
        InfinarioAnalyticsLogger.getInstance(getContext()).track("Bluetooth settings",
            new InfinarioAnalyticsLogger.AttributeProvider() {
                @Override
                public void fillAttributes(final Map<String, Object> attributes) {
                    attributes.put(getInfinarioAttributeKey(), getFormattedSummaryString());
                }
            });
    }

    private void setSummary() {
        // The time range is written only after the row has been bound and when no static summary
        // is set, which would otherwise take precedence.
        if (mSummary != null && getSummary() == null) {
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText(getFormattedSummaryString());
        }
    }

    private String getFormattedSummaryString() {
        return String.format("%s - %s", getFormattedTime(mLeaveFromHours, mLeaveFromMinutes), getFormattedTime(mLeaveToHours, mLeaveToMinutes));
    }

    /**
     * No extra styling is applied to this preference's view.
     */
    @Override
    public void style(final View view) {

    }
}
