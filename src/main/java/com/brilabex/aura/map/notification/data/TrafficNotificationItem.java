/*
 * Supplies the traffic drawable as the icon for a notification-center item and keeps all other
 * base behaviour.
 */
package com.brilabex.aura.map.notification.data;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class TrafficNotificationItem extends NotificationCenterItem {

    protected TrafficNotificationItem(int id, int notificationType, int type, String text) {
        super(id, notificationType, type, text);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_traffic;
    }
}
