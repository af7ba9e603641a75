/*
 * Stores the warning kind given at construction and maps it to the icon of a notification-center
 * item, sharing one drawable among related kinds.
 */
package com.brilabex.aura.map.notification.data;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RadarNotificationItem extends NotificationCenterItem {

    /**
     * These are source-only int codes for the warning kind, and the annotation does not stop other
     * ints from being passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface RadarType {
        int RADAR_DANGEROUS_PLACE = 0;
        int RADAR_STATIC_SPEED = 1;
        int RADAR_STATIC_RED_LIGHT = 2;
        int RADAR_SEMI_MOBILE_SPEED = 3;
        int RADAR_STATIC_AVERAGE_SPEED = 4;
        int RADAR_MOBILE_SPEED = 5;
        int RADAR_STATIC_RED_LIGHT_SPEED = 6;
        int RADAR_MOBILE_RED_LIGHT = 7;
        int RADAR_MOBILE_AVERAGE_SPEED = 8;
        int FAV_COPS_PLACE = 9;
        int INFO_CAMERA = 10;
        int DANGEROUS_PLACE = 11;
        int CONGESTION = 12;
        int WEIGHT_CHECK = 13;
        int DISTANCE_CHECK = 14;
        int CLOSURE = 15;
        int SCHOOL_ZONE = 16;
        int RADAR_UNKNOWN = -1;
    }

    private final @RadarType int mRadarType;

    protected RadarNotificationItem(int id, int notificationType, int type, @RadarType int radarType, String text) {
        super(id, notificationType, type, text);
        mRadarType = radarType;
    }

    @Override
    public int getIcon() {
        final int res;
        switch (mRadarType) {
            case RadarType.RADAR_DANGEROUS_PLACE:
                res = R.drawable.ic_radar_dangerous_place;
                break;
            // Fixed, semi-mobile and average-speed cameras share the speed-camera icon, and the
            // info camera below gets it too.
            case RadarType.RADAR_STATIC_SPEED:
            case RadarType.RADAR_SEMI_MOBILE_SPEED:
            case RadarType.RADAR_STATIC_AVERAGE_SPEED:
                res = R.drawable.ic_speedcam;
                break;
            // All three red-light kinds, including the combined red-light and speed camera, use
            // the red-light icon.
            case RadarType.RADAR_STATIC_RED_LIGHT:
            case RadarType.RADAR_STATIC_RED_LIGHT_SPEED:
            case RadarType.RADAR_MOBILE_RED_LIGHT:
                res = R.drawable.ic_red_light;
                break;
            // Mobile speed checks and favourite police places are shown with the police-report
            // icon.
            case RadarType.RADAR_MOBILE_SPEED:
            case RadarType.RADAR_MOBILE_AVERAGE_SPEED:
            case RadarType.FAV_COPS_PLACE:
                res = R.drawable.ic_report_police;
                break;
            case RadarType.INFO_CAMERA:
                res = R.drawable.ic_speedcam;
                break;
            case RadarType.CONGESTION:
                res = R.drawable.ic_traffic;
                break;
            case RadarType.CLOSURE:
                res = R.drawable.ic_report_closure;
                break;
            case RadarType.SCHOOL_ZONE:
                res = R.drawable.ic_report_school;
                break;
            // Codes without a case of their own fall back to the same icon as
            // RADAR_DANGEROUS_PLACE. These are DANGEROUS_PLACE, WEIGHT_CHECK, DISTANCE_CHECK,
            // RADAR_UNKNOWN and any unlisted value, so code 13, for example, gives the
            // dangerous-place drawable.
            default:
                res = R.drawable.ic_radar_dangerous_place;
                break;
        }

        return res;
    }
}
