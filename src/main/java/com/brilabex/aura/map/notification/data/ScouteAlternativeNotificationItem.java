/*
 * Shows scout route alternatives from a notification-center item marked with the scout icon.
 */
package com.brilabex.aura.map.notification.data;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.navigate.ScoutActionControlHolder;

public class ScouteAlternativeNotificationItem extends NotificationCenterItem {

    protected ScouteAlternativeNotificationItem(int id, int notificationType, int type, String text) {
        super(id, notificationType, type, text);
    }

    /**
     * Unlike the other items, this does not call the base click handling; the click only asks the
     * scout action-control holder to show the alternatives.
     */
    @Override
    public void onClick(Context context) {
        ScoutActionControlHolder.showScoutAlternatives(context);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_scout_compute;
    }
}
