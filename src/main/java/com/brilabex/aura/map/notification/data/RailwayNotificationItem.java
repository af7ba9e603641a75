/*
 * Supplies the railway drawable as the icon for a notification-center item and keeps all other
 * base behaviour.
 */
package com.brilabex.aura.map.notification.data;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class RailwayNotificationItem extends NotificationCenterItem {

    protected RailwayNotificationItem(int id, int notificationType, int type, String text) {
        super(id, notificationType, type, text);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_railway;
    }
}
