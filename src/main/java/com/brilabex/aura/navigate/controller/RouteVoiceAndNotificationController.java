/*
 * Keeps a route-guidance notification and a native eBatteryBack setting in step with two boolean
 * preferences. The constructor reads both preferences and, unless the trial has expired, switches
 * the setting on and starts listening for direction changes; later edits to either preference
 * toggle the matching feature. Each valid direction update caches the status and current
 * instruction, fills both notification layouts and reposts the notification. stopController undoes
 * all of this and should be called when the controller is no longer needed. All notification work
 * runs only on Lollipop or later.
 */
package com.brilabex.aura.navigate.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.interfaces.DirectionChangeListener;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.route.data.InstructionsItem;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;

public class RouteVoiceAndNotificationController implements SharedPreferences.OnSharedPreferenceChangeListener, DirectionChangeListener {

    /**
     * Latest status whose primary instruction is valid; together with mInstructionsItem it must be
     * non-null before any notification is drawn.
     */
    private DirectionStatus mDirectionStatus;
    /**
     * Last non-null instruction; if the native call returns null, the previous text stays in the
     * notification.
     */
    private InstructionsItem mInstructionsItem;
    private final Context mContext;
    /**
     * Expanded and collapsed layouts, always filled with the same icon, distance and text.
     */
    private final RemoteViews mBigNotificationView;
    private final RemoteViews mSmallNotificationView;
    private final SharedPreferences mSharedPreferences;
    /**
     * Preference key loaded from a string resource; its value drives the native eBatteryBack
     * setting.
     */
    private final String mVoiceGuidanceKey;
    private final String mNotificationKey;

    public RouteVoiceAndNotificationController(Context context) {
        // Holding the application context keeps the controller from retaining the passed-in
        // context.
        mContext = context.getApplicationContext();
        mBigNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.route_notification);
        mSmallNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.route_notification_small);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // SharedPreferences holds listeners weakly, so this object must stay referenced elsewhere
        // to keep getting changes.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        mVoiceGuidanceKey = mContext.getString(R.string.settings_battery_background);
        mNotificationKey = mContext.getString(R.string.settings_background_navigation_notification);

        // With an expired trial neither feature starts, and onSharedPreferenceChanged ignores
        // later edits too.
        if(!LicenseManager.isTrialExpired()) {
            // A missing preference counts as enabled here, while the change listener below treats
            // a missing value as false.
            if (mSharedPreferences.getBoolean(mVoiceGuidanceKey, true)) {
                setVoiceGuidance(true);
            }
            if (mSharedPreferences.getBoolean(mNotificationKey, true)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startNotifying();
            }
        }
    }

    private void startNotifying() {
        RouteEventsReceiver.registerDirectionChangeListener(this);
        // The listener is registered before the update is requested, so an update produced by this
        // request can reach onDirectionChange.
        RouteManager.nativeUpdateDirectionAsync();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(!LicenseManager.isTrialExpired()) {
            if (mVoiceGuidanceKey.equals(key)) {
                setVoiceGuidance(sharedPreferences.getBoolean(key, false));
            }

            if (mNotificationKey.equals(key) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (sharedPreferences.getBoolean(key, false)) {
                    startNotifying();
                } else {
                    // Turning the preference off also removes any notification already shown.
                    stopNotifying();
                }
            }
        }
    }

    @Override
    public void onDirectionChange(DirectionStatus directionStatus) {
        // Null or invalid statuses are ignored, leaving the last posted notification unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && directionStatus != null
                && directionStatus.bValidPrimary) {
            mDirectionStatus = directionStatus;
            InstructionsItem currentInstructionsItem = RouteSummary.nativeGetCurrentInstruction();
            if(currentInstructionsItem != null) {
                mInstructionsItem = currentInstructionsItem;
            }
            refreshRouteNotification();
        }
    }

    private void refreshRouteNotification() {
        if(mInstructionsItem != null && mDirectionStatus != null) {
            int icon = mDirectionStatus.getPrimaryInstructionDrawable();
            String distance = ResourceManager.nativeFormatDistance(mDirectionStatus.nDistance);
            refreshNotificationView(mSmallNotificationView, icon, distance, mInstructionsItem.getText());
            refreshNotificationView(mBigNotificationView, icon, distance, mInstructionsItem.getText());
            GuiUtils.showRouteNotification(mContext, icon, mBigNotificationView, mSmallNotificationView);
        }
    }

    private void refreshNotificationView(RemoteViews remoteViews, int icon, String distance, Spanned text) {
        remoteViews.setTextViewText(R.id.routeNotificationDistance, distance);
        remoteViews.setTextViewText(R.id.routeNotificationInstruction, text);
        // An icon of 0 means no drawable for the primary instruction, so the generic notification
        // icon is shown instead.
        remoteViews.setImageViewResource(R.id.routeNotificationSign, icon == 0 ? R.drawable.notification_icon : icon);
    }

    private void stopNotifying() {
        RouteEventsReceiver.unregisterDirectionChangeListener(this);
        GuiUtils.cancelNotification(mContext, GuiUtils.ROUTE_NOTIFICATION_ID);
    }

    private void setVoiceGuidance(boolean bValue) {
        SettingsManager.nativeSetSettingsAsync(SettingsManager.ESettingsType.eBatteryBack, bValue);
    }

    public void stopController() {
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        // The setting is forced off whatever the preference says, and cancelling is harmless if
        // notifying never started.
        setVoiceGuidance(false);
        stopNotifying();
    }
}
