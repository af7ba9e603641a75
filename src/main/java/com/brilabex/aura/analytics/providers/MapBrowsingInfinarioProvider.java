package com.brilabex.aura.analytics.providers;

import android.content.Context;
import android.os.SystemClock;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Counts what the user does on the map (move, zoom in, zoom out ...) while the map is shown and,
 * when it goes, tracks one "Map browsing" event with the base attributes, each action's count and
 * the seconds the map was shown. Nothing is tracked for a showing without actions.
 */
public class MapBrowsingInfinarioProvider extends BaseInfinarioProvider {

    private final Map<String, Integer> mActionCounts = new HashMap<>();
    private long mStartTime;
    private long mDurationSeconds;

    public MapBrowsingInfinarioProvider(Context context) {
        super(context);
    }

    /** A finished showing, handed to the logger so that counting can go on meanwhile. */
    private MapBrowsingInfinarioProvider(Context context, Map<String, Integer> actionCounts, long durationSeconds) {
        super(context);
        mActionCounts.putAll(actionCounts);
        mDurationSeconds = durationSeconds;
    }

    public synchronized void trackEvent(String action) {
        Integer count = mActionCounts.get(action);
        mActionCounts.put(action, count == null ? 1 : count + 1);
    }

    public synchronized void onTrackStart() {
        mActionCounts.clear();
        mStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized void onTrackStop() {
        if (!mActionCounts.isEmpty()) {
            long durationSeconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            InfinarioAnalyticsLogger.getInstance(mContext).track("Map browsing",
                    new MapBrowsingInfinarioProvider(mContext, mActionCounts, durationSeconds));
            mActionCounts.clear();
        }
    }

    @Override
    public synchronized void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        for (Map.Entry<String, Integer> entry : mActionCounts.entrySet()) {
            attributes.put(entry.getKey().toLowerCase(Locale.US) + " count", entry.getValue());
        }
        attributes.put("duration (s)", mDurationSeconds);
    }
}
