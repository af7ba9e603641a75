/*
 * Robolectric runs this shadow's static Search in place of FavoritesSearch.Search. It filters
 * CoreState.memos under the CoreState lock, sorts them by SearchState.orderDistance from the
 * search position, and keeps at most maxCount; a negative maxCount gives none.
 */
package stub.core;

import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.search.fts.data.FavoriteResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The core stand-in's part of FavoritesSearch: the favourites among the remembered places
 * (CoreState.memos) whose name or address the typed words start, nearest the search position
 * first.
 */
@Implements(className = "com.brilabex.aura.search.fts.FavoritesSearch", isInAndroidSdk = false)
public class ShadowFavoritesSearch {

    private static final int FAVORITES = MemoItem.EMemoType.memoFavorites.getValue();

    @Implementation
    protected static FavoriteResult[] Search(String text, int maxCount) {
        final String[] words = SearchState.words(text);
        final long from = SearchState.searchPosition();
        final List<CoreState.Memo> found = new ArrayList<>();
        synchronized (CoreState.class) {
            for (CoreState.Memo memo : CoreState.memos) {
                if (memo.type == FAVORITES && SearchState.matches(words, memo.name, memo.origText)) {
                    found.add(memo);
                }
            }
        }
        Collections.sort(found, new Comparator<CoreState.Memo>() {
            @Override
            public int compare(CoreState.Memo lhs, CoreState.Memo rhs) {
                return Double.compare(SearchState.orderDistance(from, lhs.position), SearchState.orderDistance(from, rhs.position));
            }
        });
        final int count = Math.min(found.size(), Math.max(0, maxCount));
        final FavoriteResult[] results = new FavoriteResult[count];
        for (int i = 0; i < count; i++) {
            final CoreState.Memo memo = found.get(i);
            results[i] = new FavoriteResult(memo.id, SearchState.highlighted(memo.name, words), memo.origText,
                    memo.position, memo.selType, memo.poiCategory, SearchState.categoryColor(memo.poiCategory), null,
                    SearchState.distanceString(from, memo.position));
        }
        return results;
    }
}
