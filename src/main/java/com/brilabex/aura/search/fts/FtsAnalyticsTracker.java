package com.brilabex.aura.search.fts;

import android.content.Context;
import android.os.SystemClock;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.search.fts.data.SearchResult;

import java.util.Map;

/**
 * Tracks one visit of the search screen: where it was opened from, what was typed, how long the
 * searches took, whether the list was scrolled, and how the screen was left (with the chosen
 * result, if any). The visit is sent when it ends; voice search, the clear button, the POI panel
 * and result clicks are sent as they happen.
 */
public class FtsAnalyticsTracker {

    private static final String EVENT_SEARCH = "Search";

    private final Context mContext;

    private String mSource;
    private boolean mMapInstalled;
    private String mSearchText = "";
    private boolean mScrolled;
    private boolean mHasHistory;
    private int mClearClicks;
    private long mSearchStart;
    private long mSearchingStart;
    private long mLastSearchingDuration = -1;
    private int mLastResultCount = -1;
    private boolean mExited;

    public FtsAnalyticsTracker(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setMapInstalled(boolean mapInstalled) {
        mMapInstalled = mapInstalled;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText != null ? searchText : "";
    }

    public void setScrolled(boolean scrolled) {
        mScrolled = scrolled;
    }

    public void setHasHistory(boolean hasHistory) {
        mHasHistory = hasHistory;
    }

    /**
     * The screen was opened; a new visit begins.
     */
    public void searchStart() {
        mSearchStart = SystemClock.elapsedRealtime();
        mExited = false;
        mClearClicks = 0;
        mSearchingStart = 0;
        mLastSearchingDuration = -1;
        mLastResultCount = -1;
    }

    /**
     * A full-text search was sent to the core.
     */
    public void searchingStart() {
        mSearchingStart = SystemClock.elapsedRealtime();
    }

    /**
     * The core answered the last full-text search with this many results.
     */
    public void searchingStop(int resultCount) {
        if (mSearchingStart > 0) {
            mLastSearchingDuration = SystemClock.elapsedRealtime() - mSearchingStart;
        }
        mLastResultCount = resultCount;
    }

    public void clearButtonClicked() {
        mClearClicks++;
        track("clear button", null);
    }

    public void voiceSearchStart() {
        track("voice search start", null);
    }

    /**
     * @param length length of the recognized text, 0 when nothing was recognized
     */
    public void voiceSearchExit(final int length) {
        track("voice search exit", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("recognized_length", length);
            }
        });
    }

    public void poiPanelClicked(final String poiName) {
        track("poi panel", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("poi", poiName);
            }
        });
    }

    /**
     * The search key was pressed with this many results listed.
     */
    public void onSearchClicked(final int resultCount) {
        track("search key", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("results", resultCount);
            }
        });
    }

    /**
     * The list was left through the given way ("search", "poi panel" ...).
     */
    public void onSearchClosed(final String how) {
        track("closed", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("closed_by", how);
            }
        });
    }

    /**
     * A result was chosen at the given place of a list of the given length.
     */
    public void onResultClicked(final int position, final int count, final boolean byEnter,
                                SearchResult result, final String list) {
        final String title = result.getTrackingTitle();
        final String type = result.getTrackingType();
        track("result clicked", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("position", position);
                attributes.put("results", count);
                attributes.put("by_enter", byEnter);
                attributes.put("result", title);
                attributes.put("result_type", type);
                attributes.put("list", list);
            }
        });
    }

    public void searchExit(String action) {
        searchExit(action, null);
    }

    /**
     * The visit ends; only the first exit of a visit is sent.
     */
    public void searchExit(final String action, final String resultTitle) {
        if (mExited) {
            return;
        }
        mExited = true;
        final long duration = mSearchStart > 0 ? SystemClock.elapsedRealtime() - mSearchStart : -1;
        final int clearClicks = mClearClicks;
        final long searchingDuration = mLastSearchingDuration;
        final int resultCount = mLastResultCount;
        track("exit", new Filler() {
            @Override
            public void fill(Map<String, Object> attributes) {
                attributes.put("exit_action", action);
                if (resultTitle != null) {
                    attributes.put("result", resultTitle);
                }
                attributes.put("duration", duration);
                attributes.put("clear_clicks", clearClicks);
                attributes.put("searching_duration", searchingDuration);
                attributes.put("results", resultCount);
            }
        });
    }

    private interface Filler {
        void fill(Map<String, Object> attributes);
    }

    /**
     * Sends an event with what is known of the visit at this moment.
     */
    private void track(final String action, final Filler filler) {
        final String source = mSource;
        final boolean mapInstalled = mMapInstalled;
        final String text = mSearchText;
        final boolean scrolled = mScrolled;
        final boolean hasHistory = mHasHistory;
        InfinarioAnalyticsLogger.getInstance(mContext).track(EVENT_SEARCH, new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("action", action);
                attributes.put("source", source);
                attributes.put("map_installed", mapInstalled);
                attributes.put("text", text);
                attributes.put("text_length", text.length());
                attributes.put("scrolled", scrolled);
                attributes.put("history", hasHistory);
                if (filler != null) {
                    filler.fill(attributes);
                }
            }
        });
    }
}
