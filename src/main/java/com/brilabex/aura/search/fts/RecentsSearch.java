package com.brilabex.aura.search.fts;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.search.fts.data.RecentResult;

/**
 * Searches the places the user went to or looked at lately, newest first, a page at a time:
 * {@link #search} gives the first page, {@link #nextResults} each following one, until
 * {@link #isCompleted()}. Each page is delivered on its own.
 */
public class RecentsSearch {

    public interface ResultsInterface {
        void onResults(String searchText, RecentResult[] results, boolean completed);
    }

    private final ResultsInterface mListener;
    private String mText = "";
    /**
     * How many recents have been asked for so far for the current text.
     */
    private int mOffset;
    private boolean mCompleted;
    private int mRequest;
    private boolean mDestroyed;

    public RecentsSearch(ResultsInterface listener) {
        mListener = listener;
    }

    /**
     * Starts again with a new text; an empty text lists all recents.
     */
    public void search(String text, int count) {
        mText = text;
        mOffset = 0;
        mCompleted = false;
        ++mRequest;
        load(count);
    }

    public void nextResults(int count) {
        if (!mCompleted) {
            load(count);
        }
    }

    /**
     * Whether the last page has been delivered.
     */
    public boolean isCompleted() {
        return mCompleted;
    }

    /**
     * No result is delivered after this.
     */
    public void destroy() {
        mDestroyed = true;
    }

    private void load(final int count) {
        final int request = mRequest;
        final String text = mText;
        final int offset = mOffset;
        mOffset += count;
        new ObjectHandler<RecentResult[]>(new Callback<RecentResult[]>() {
            @Override
            public RecentResult[] getMethod() {
                return Search(text, offset, count);
            }
        }).execute(new ResultListener<RecentResult[]>() {
            @Override
            public void onResult(RecentResult[] results) {
                if (!mDestroyed && request == mRequest) {
                    if (results == null) {
                        results = new RecentResult[0];
                    }
                    // A page shorter than asked for is the last one.
                    mCompleted = results.length < count;
                    mListener.onResults(text, results, mCompleted);
                }
            }
        });
    }

    private static native RecentResult[] Search(String text, int offset, int count);
}
