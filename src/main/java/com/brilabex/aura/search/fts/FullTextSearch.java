package com.brilabex.aura.search.fts;

import android.content.Context;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.search.fts.data.SearchResult;

/**
 * The core's full-text search over the installed maps: places, streets, addresses and POIs that
 * match the typed words, nearest to the given position first. Each search replaces the one
 * before it: the answer to an older search is not delivered once a newer one has been started.
 */
public class FullTextSearch {

    public interface ResultsInterface {
        void onResults(String searchText, SearchResult[] results, boolean bFinished);
    }

    private final ResultsInterface mListener;
    private final long mSearchRef;
    private int mRequest;
    private boolean mDestroyed;

    public FullTextSearch(ResultsInterface listener) {
        mListener = listener;
        final FullTextSearch self = this;
        mSearchRef = new ObjectHandler<Long>(new Callback<Long>() {
            @Override
            public Long getMethod() {
                return Create(self);
            }
        }).execute().get(0L);
    }

    /**
     * Searches without a position to order the results by.
     */
    public void search(String text) {
        search(text, LongPosition.Invalid);
    }

    public void search(final String text, final LongPosition position) {
        final int request = ++mRequest;
        final long nativePosition = position.toNativeLong();
        new ObjectHandler<SearchResult[]>(new Callback<SearchResult[]>() {
            @Override
            public SearchResult[] getMethod() {
                return Search(mSearchRef, text, nativePosition);
            }
        }).execute(new ResultListener<SearchResult[]>() {
            @Override
            public void onResult(SearchResult[] results) {
                if (!mDestroyed && request == mRequest) {
                    mListener.onResults(text, results != null ? results : new SearchResult[0], true);
                }
            }
        });
    }

    /**
     * Frees the core's search; no result is delivered after this.
     */
    public void destroy() {
        mDestroyed = true;
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                Destroy(mSearchRef);
            }
        });
    }

    /**
     * The place behind a hit; null when the core can't find it any more.
     */
    public static SearchDetail getDetail(final ResultId id) {
        return new ObjectHandler<SearchDetail>(new Callback<SearchDetail>() {
            @Override
            public SearchDetail getMethod() {
                return GetDetail(id);
            }
        }).execute().get(null);
    }

    /**
     * Lets the core put together what is recorded about a chosen hit (the typed text, the hit,
     * where the user was); the listener gets it on the UI thread.
     */
    public static void collectTrackingDataAsync(Context context, final String searchText, final String resultTitle,
                                                final String resultType, final String source, final String iso,
                                                final LongPosition resultPosition, final int resultIndex,
                                                ResultListener<SearchTrackingData> listener) {
        final long nativePosition = resultPosition.toNativeLong();
        new ObjectHandler<SearchTrackingData>(new Callback<SearchTrackingData>() {
            @Override
            public SearchTrackingData getMethod() {
                return CollectTrackingData(searchText, resultTitle, resultType, source, iso, nativePosition, resultIndex);
            }
        }).execute(listener);
    }

    private static native long Create(FullTextSearch search);
    private static native SearchResult[] Search(long searchRef, String text, long position);
    private static native void Destroy(long searchRef);
    private static native SearchDetail GetDetail(ResultId id);
    private static native SearchTrackingData CollectTrackingData(String searchText, String resultTitle, String resultType,
                                                                 String source, String iso, long resultPosition, int resultIndex);
}
