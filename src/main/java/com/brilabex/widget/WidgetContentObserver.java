/*
 * Reacts to content changes by asking WidgetDataProvider, through ContentResolver.call, to run
 * "updatePlacesData". It then tells every TrafficWidgetProvider widget instance to reload the
 * collection behind its flipper view.
 */
package com.brilabex.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class WidgetContentObserver extends ContentObserver {

    private final Context mContext;
    /**
     * Matches every placed TrafficWidgetProvider widget, so getAppWidgetIds returns all of their
     * ids.
     */
    private final ComponentName mComponentName;
    private final AppWidgetManager mAppWidgetManager;

    public WidgetContentObserver(Context context, Handler handler) {
        super(handler);

        mContext = context;
        mAppWidgetManager = AppWidgetManager.getInstance(context);
        mComponentName = new ComponentName(context, TrafficWidgetProvider.class);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Delegates with a null URI, which the two-argument form does not use.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        final ContentResolver cr = mContext.getContentResolver();
        cr.call(WidgetDataProvider.getContentUri(), "updatePlacesData", null, null);

        // notify only the flipper view
        mAppWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetManager.getAppWidgetIds(mComponentName), R.id.flipper);
    }
}
