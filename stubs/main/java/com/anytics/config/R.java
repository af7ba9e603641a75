package com.anytics.config;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout;

/**
 * Stand-in for a library's R class that can't be had: each field that the app uses keeps its name
 * and holds the app resource, named after the field, of the kind its caller needs.
 */
public final class R {

    public static final class id {
        public static final int beginning = layout.beginning;
    }
}
