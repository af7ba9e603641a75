package com.google.android.gms;

/**
 * Stand-in for a library's R class that can't be had: each field that the app uses keeps its name
 * and holds the app resource, named after the field, of the kind its caller needs.
 */
public final class R {

    public static final class drawable {
        public static final int common_google_signin_btn_icon_dark_normal_background = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.array.common_google_signin_btn_icon_dark_normal_background;
        public static final int common_google_signin_btn_icon_disabled = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.array.common_google_signin_btn_icon_disabled;
        public static final int common_google_signin_btn_icon_light_focused = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.array.common_google_signin_btn_icon_light_focused;
    }
}
