/*
 * Handles a location-sharing item in the notification center. A click runs the base handling
 * first. Then, only when the context is an Activity, it logs an analytics event marked with a
 * notification-center source and opens the route-sharing screen on the overlay layer.
 */
package com.brilabex.aura.map.notification.data;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.share.ShareRouteFragment;

import java.util.Map;

public class LocationSharingNotificationItem extends NotificationCenterItem {

    protected LocationSharingNotificationItem(int id, int notificationType, int type, String text) {
        super(id, notificationType, type, text);
    }

    @Override
    public void onClick(final Context context) {
        super.onClick(context);

        // With a non-Activity context only the base click handling runs, so no event is logged and
        // no screen opens.
        if (context instanceof Activity) {
            InfinarioAnalyticsLogger.getInstance(context).track("Glympse", new SimpleRouteInfoInfinarioProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attrs) {
                    super.fillAttributes(attrs);
                    attrs.put("source", "notification center");
                }
            });

            // The screen is added on top of the overlay layer rather than replacing it, and it is
            // put on the back stack so Back removes it.
            Fragments.getBuilder((Activity) context, R.id.layer_overlay).forClass(ShareRouteFragment.class)
                     .withTag("share_route_fragment")
                     .addToBackStack(true)
                     .add();
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_share;
    }
}
