/*
 * Shows a sharp curve ahead as a notification-center item whose icon gives the turn direction.
 */
package com.brilabex.aura.map.notification.data;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharpCurveNotificationItem extends NotificationCenterItem {

    @Retention(RetentionPolicy.SOURCE)
    private @interface TurnType {
        int DANGER_TURN_LEFT = 1;
        int DANGER_TURN_RIGHT = 2;
    }

    private final @TurnType int mTurnType;

    protected SharpCurveNotificationItem(int id, int notificationType, int type, @TurnType int turnType, String text) {
        super(id, notificationType, type, text);
        mTurnType = turnType;
    }

    @Override
    public int getIcon() {
        // Only DANGER_TURN_LEFT (1) gives the left-turn drawable, and every other value, 2 or an
        // unlisted one such as 0, gives the right-turn drawable.
        return mTurnType == TurnType.DANGER_TURN_LEFT ? R.drawable.ic_sharp_turn_left : R.drawable.ic_sharp_turn_right;
    }
}
