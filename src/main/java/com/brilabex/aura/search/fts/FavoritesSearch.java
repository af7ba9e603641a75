package com.brilabex.aura.search.fts;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.search.fts.data.FavoriteResult;

/**
 * Searches the user's favourite places and routes in the core's memo store by name. Each search
 * replaces the one before it.
 */
public class FavoritesSearch {

    public interface ResultsInterface {
        void onResults(String searchText, FavoriteResult[] results, boolean bFinished);
    }

    private final ResultsInterface mListener;
    private int mRequest;
    private boolean mDestroyed;

    public FavoritesSearch(ResultsInterface listener) {
        mListener = listener;
    }

    /**
     * @param maxCount the most favourites to give
     */
    public void search(final String text, final int maxCount) {
        final int request = ++mRequest;
        new ObjectHandler<FavoriteResult[]>(new Callback<FavoriteResult[]>() {
            @Override
            public FavoriteResult[] getMethod() {
                return Search(text, maxCount);
            }
        }).execute(new ResultListener<FavoriteResult[]>() {
            @Override
            public void onResult(FavoriteResult[] results) {
                if (!mDestroyed && request == mRequest) {
                    mListener.onResults(text, results != null ? results : new FavoriteResult[0], true);
                }
            }
        });
    }

    /**
     * No result is delivered after this.
     */
    public void destroy() {
        mDestroyed = true;
    }

    private static native FavoriteResult[] Search(String text, int maxCount);
}
