package com.brilabex.aura.map.notification.data;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.map.notification.NotificationCenterView;

import java.util.Map;

/**
 * One entry of the notification center shown during navigation. The core creates the entries:
 * id identifies the entry in the core, notificationType is the kind of notification (traffic,
 * radar, ...), type is what a tap does, 0 for nothing, and text is what the row says.
 */
public class NotificationCenterItem {

    private final int mId;
    private final int mNotificationType;
    private final int mType;
    private final String mText;

    protected NotificationCenterItem(int id, int notificationType, int type, String text) {
        mId = id;
        mNotificationType = notificationType;
        mType = type;
        mText = text;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    /**
     * Rows of items that can't be tapped are drawn disabled.
     */
    public boolean isClickable() {
        return mType != 0;
    }

    /**
     * Subclasses run their action after this; here the tap is only tracked.
     */
    public void onClick(Context context) {
        if (context != null) {
            InfinarioAnalyticsLogger.getInstance(context).track("Notification center", new SimpleRouteInfoInfinarioProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attributes) {
                    super.fillAttributes(attributes);
                    attributes.put("notification type", mNotificationType);
                    attributes.put("action", "tapped");
                }
            });
        }
    }

    @DrawableRes
    public int getIcon() {
        return R.drawable.ic_notification_info;
    }

    public boolean hasBlinkingText() {
        return false;
    }

    /**
     * Adds the item's row to the notification center and answers whether it was added; an item
     * may refuse when its row doesn't fit.
     */
    public boolean addViewToHierarchy(NotificationCenterView parent, View itemView) {
        parent.addViewSafely(itemView, -1);
        return true;
    }
}
