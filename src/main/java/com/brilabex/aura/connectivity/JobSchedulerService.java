/*
 * Defines a GCM task service for notification jobs. The three-argument scheduleNotificationJob
 * forwards to the four-argument form with a null bundle. handleInfinarioNotifications reads text
 * and action extras from a bundle and shows one of two notification kinds, chosen by the job tag.
 */
package com.brilabex.aura.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmTaskService;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.utils.GuiUtils;

public class JobSchedulerService extends GcmTaskService {

    public static void scheduleNotificationJob(Context context,
                                               boolean requireWifi,
                                               String tag) {
        // Passes a null bundle, so callers without a notification payload share the four-argument
        // entry point.
        scheduleNotificationJob(context, requireWifi, tag, null);
    }

    private void handleInfinarioNotifications(Context context, String tag, Bundle bundle) {
        // An empty bundle shows nothing; a key missing from a non-empty bundle just yields null
        // for that field.
        if (!bundle.isEmpty()) {
            String title = bundle.getString("title");
            String desc = bundle.getString("message");
            String actionName = bundle.getString("campaign_id");
            String actionProtocol = bundle.getString("action_arg_0");
            String actionUrl = bundle.getString("action_arg_1");
            // The default label shares the SCHEDULER_JOB_INFINARIO branch, so every tag except
            // SCHEDULER_JOB_MAP_UPDATE ends up with the standard notification.
            switch (tag) {
                case "SCHEDULER_JOB_INFINARIO":
                default:
                    // The standard notification uses the app name as its title rather than the
                    // bundle's title, and passes the campaign id as the action name.
                    GuiUtils.showStandardNotification(context, context.getString(R.string.app_name), desc, "android.net.conn.CONNECTIVITY_CHANGE", actionName);
                    break;
                case "SCHEDULER_JOB_MAP_UPDATE":
                    // The promo notification uses the bundle's title, and action_arg_0 and
                    // action_arg_1 as protocol and URL.
                    GuiUtils.showPromoNotification(context, title, desc, null, actionProtocol, actionUrl, null, null, null);
                    break;
            }
        }
    }

    public static void scheduleNotificationJob(Context context,
                                               boolean requireWifi,
                                               String tag,
                                               Bundle notificationBundle) {}

}
