/*
 * Builds the notification shown for a commute traffic alert. The constructor fills a
 * NotificationCompat builder once from the action, the travel-time text and a traffic level, and
 * getNotification produces the Notification from it. The action picks the title and large icon.
 * The level picks how the content text is worded and the tint of the large icon, which is rendered
 * into a bitmap. Tapping runs the supplied content intent and dismisses the notification.
 */
package com.brilabex.aura.trafficnotifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

public class TrafficNotification {

    /**
     * Filled in the constructor; each getNotification call builds a new Notification from the same
     * settings.
     */
    private NotificationCompat.Builder mBuilder;

    private final String mAction;
    private final String mTravelTimeWithDelay;
    private final int mLevel;

    public TrafficNotification(Context context, String action, String travelTimeWithDelay, int level, PendingIntent contentIntent) {
        mAction = action;
        mTravelTimeWithDelay = travelTimeWithDelay;
        mLevel = level;
        mBuilder = new NotificationCompat.Builder(context);

        // The helper methods read the fields, so the fields must be assigned before this chain
        // runs.
        mBuilder.setContentTitle(context.getString(getTitleId()))
                .setContentText(getContentText(context))
                .setLargeIcon(getTintedBitmapFromLargeIcon(context))
                .setSmallIcon(getSmallIcon())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
    }

    public Notification getNotification() {
        return mBuilder.build();
    }

    private int getTitleId() {
        if (mAction.equals("ACTION_TRAFFIC_HOME_TO_WORK")) {
            return R.string.anui_trafficnotifications_notification_title_homeToWork;
        } else if (mAction.equals("ACTION_TRAFFIC_WORK_TO_HOME")) {
            return R.string.anui_trafficnotifications_notification_title_workToHome;
        }
        return 0;
    }

    /**
     * setLargeIcon takes a Bitmap, so the tinted vector drawable is drawn onto an ARGB canvas at
     * its intrinsic size.
     */
    private Bitmap getTintedBitmapFromLargeIcon(Context context) {
        Drawable bmpD = UiUtils.getVectorDrawableWithColorResTint(context, getLargeIcon(), getLevelColor());
        Bitmap bitmap = Bitmap.createBitmap(bmpD.getIntrinsicWidth(), bmpD.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bmpD.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        bmpD.draw(canvas);
        return bitmap;
    }

    private int getLargeIcon() {
        // Any action other than home-to-work gets the home icon.
        if (mAction.equals("ACTION_TRAFFIC_HOME_TO_WORK")) {
            return R.drawable.ic_work_circle;
        } else {
            return R.drawable.ic_home_circle;
        }
    }

    private int getSmallIcon() {
        return R.drawable.notification_icon;
    }

    private String getContentText(Context context) {
        // Levels 0 to 2 insert the travel time into the formatted traffic message. Any other
        // level, including a negative one, shows the travel time text unchanged.
        switch (mLevel) {
            case 0:
            case 1:
            case 2:
                return String.format(context.getString(R.string.anui_trafficnotifications_notification_content_traffic), mTravelTimeWithDelay);
            default:
                return mTravelTimeWithDelay;
        }
    }

    /**
     * Levels 0, 1 and 2 each map to their own resource; every other level shares the last one.
     */
    private int getLevelColor() {
        switch (mLevel) {
            case 0:
                return com.apolo.ads.admobsdk.R.drawable.notification_bg;
            case 1:
                return com.apolo.ads.admobsdk.R.drawable.notification_bg_low;
            case 2:
                return com.apolo.ads.admobsdk.R.drawable.notification_action_background;
            default:
                return com.apolo.ads.admobsdk.R.drawable.notification_bg_low_normal;
        }
    }
}
