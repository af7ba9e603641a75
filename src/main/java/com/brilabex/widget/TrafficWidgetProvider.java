package com.brilabex.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

/**
 * The traffic widget: shows the way home and to work. Its places are the rows of
 * WidgetDataProvider, kept under the home and work keys.
 */
public class TrafficWidgetProvider extends AppWidgetProvider {

    public static final String PREFERENCE_HOME_KEY = "widget_place_home";
    public static final String PREFERENCE_WORK_KEY = "widget_place_work";

    /**
     * Refreshes the places from the app's home and work, then redraws the widgets' flipper.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.getContentResolver().call(WidgetDataProvider.getContentUri(), "updatePlacesData", null, null);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.flipper);
    }
}
