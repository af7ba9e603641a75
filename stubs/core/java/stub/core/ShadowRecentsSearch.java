package stub.core;

import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.search.fts.data.RecentResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The core stand-in's part of RecentsSearch: the history among the remembered places
 * (CoreState.memos, newest first) whose name or address the typed words start, a page at a time.
 * The stand-in keeps no time for a memo, so a recent has no "created" text.
 */
@Implements(className = "com.brilabex.aura.search.fts.RecentsSearch", isInAndroidSdk = false)
public class ShadowRecentsSearch {

    private static final int HISTORY = MemoItem.EMemoType.memoHistory.getValue();

    @Implementation
    protected static RecentResult[] Search(String text, int offset, int count) {
        final String[] words = SearchState.words(text);
        final List<CoreState.Memo> found = new ArrayList<>();
        synchronized (CoreState.class) {
            for (CoreState.Memo memo : CoreState.memos) {
                if (memo.type == HISTORY && SearchState.matches(words, memo.name, memo.origText)) {
                    found.add(memo);
                }
            }
        }
        final int from = Math.min(Math.max(0, offset), found.size());
        final int to = Math.min(found.size(), from + Math.max(0, count));
        final RecentResult[] results = new RecentResult[to - from];
        for (int i = from; i < to; i++) {
            final CoreState.Memo memo = found.get(i);
            results[i - from] = new RecentResult(memo.id, SearchState.highlighted(memo.name, words), memo.origText,
                    memo.position, memo.selType, memo.poiCategory, SearchState.categoryColor(memo.poiCategory), null);
        }
        return results;
    }
}
