/*
 * Keeps remembered places as CoreState.Memo entries in CoreState.memos, inserting each new one at
 * index 0 with an id taken from CoreState.nextMemoId, so find returns the newest entry of a type
 * first. Each shadowed method locks CoreState.class, and the private helpers removeByType, add and
 * find rely on the caller already holding that lock. Removing home or work reports onRemoveHome or
 * onRemoveWork once instead of onMemoRemoved per entry, while AddPlugin drops the old home or work
 * silently before reporting the add.
 */
package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

import java.util.Iterator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of MemoManager: the remembered places in CoreState.memos. There is one
 * home and one work place; a recent destination chosen again moves to the front. The app hears of
 * what is added and removed. CoreState.memos is guarded by CoreState.class.
 */
@Implements(className = "com.brilabex.aura.map.MemoManager", isInAndroidSdk = false)
public class ShadowMemoManager {

    /** The selection type of a remembered place: its data is the memo's id. */
    private static final int SEL_TYPE_MEMO = 5;

    private static final int HISTORY = MemoItem.EMemoType.memoHistory.getValue();
    private static final int FAVORITES = MemoItem.EMemoType.memoFavorites.getValue();
    private static final int HOME = MemoItem.EMemoType.memoHome.getValue();
    private static final int WORK = MemoItem.EMemoType.memoWork.getValue();

    @Implementation
    protected static MemoItem GetHome() {
        synchronized (CoreState.class) {
            return toItem(find(HOME));
        }
    }

    @Implementation
    protected static MemoItem GetWork() {
        synchronized (CoreState.class) {
            return toItem(find(WORK));
        }
    }

    @Implementation
    protected static MapSelection GetMapSel(long memoId) {
        synchronized (CoreState.class) {
            for (CoreState.Memo memo : CoreState.memos) {
                if (memo.id == memoId) {
                    return new MapSelection(memo.position, SEL_TYPE_MEMO, memo.id);
                }
            }
            return MapSelection.EMPTY;
        }
    }

    @Implementation
    protected static boolean IsItemFavorite(long position) {
        synchronized (CoreState.class) {
            for (CoreState.Memo memo : CoreState.memos) {
                if (memo.type == FAVORITES && memo.position == position) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Home and work replace the one there was. */
    @Implementation
    protected static void AddPlugin(long position, String name, int memoType) {
        synchronized (CoreState.class) {
            if (memoType == HOME || memoType == WORK) {
                removeByType(memoType, false);
            }
            add(memoType, position, name, SEL_TYPE_MEMO, 0);
            final LongPosition longPosition = new LongPosition(position);
            if (memoType == HOME) {
                MapEventsReceiver.onAddHome(longPosition, name);
            } else if (memoType == WORK) {
                MapEventsReceiver.onAddWork(longPosition, name);
            } else if (memoType == FAVORITES) {
                MapEventsReceiver.onAddFavorite(longPosition, name);
            }
        }
    }

    @Implementation
    protected static void AddFavorite(long position, String name, int poiCategory) {
        synchronized (CoreState.class) {
            add(FAVORITES, position, name, SEL_TYPE_MEMO, poiCategory);
            MapEventsReceiver.onAddFavorite(new LongPosition(position), name);
        }
    }

    @Implementation
    protected static void AddRecent(long position, String name, int poiCategory, int selType) {
        synchronized (CoreState.class) {
            for (Iterator<CoreState.Memo> it = CoreState.memos.iterator(); it.hasNext(); ) {
                final CoreState.Memo memo = it.next();
                if (memo.type == HISTORY && memo.position == position) {
                    it.remove();
                }
            }
            add(HISTORY, position, name, selType, poiCategory);
        }
    }

    @Implementation
    protected static void RemoveMemoHistory(long position) {
        synchronized (CoreState.class) {
            for (Iterator<CoreState.Memo> it = CoreState.memos.iterator(); it.hasNext(); ) {
                final CoreState.Memo memo = it.next();
                if (memo.type == HISTORY && memo.position == position) {
                    it.remove();
                    MapEventsReceiver.onMemoRemoved((int) memo.id);
                }
            }
        }
    }

    @Implementation
    protected static void RemoveAllMemoByType(int memoType) {
        synchronized (CoreState.class) {
            removeByType(memoType, true);
        }
    }

    private static void removeByType(int memoType, boolean tell) {
        boolean removed = false;
        for (Iterator<CoreState.Memo> it = CoreState.memos.iterator(); it.hasNext(); ) {
            final CoreState.Memo memo = it.next();
            if (memo.type == memoType) {
                it.remove();
                removed = true;
                if (tell && memoType != HOME && memoType != WORK) {
                    MapEventsReceiver.onMemoRemoved((int) memo.id);
                }
            }
        }
        if (tell && removed) {
            if (memoType == HOME) {
                MapEventsReceiver.onRemoveHome();
            } else if (memoType == WORK) {
                MapEventsReceiver.onRemoveWork();
            }
        }
    }

    private static void add(int memoType, long position, String name, int selType, int poiCategory) {
        CoreState.memos.add(0, new CoreState.Memo(CoreState.nextMemoId++, memoType, position, name,
                CoreState.positionString(position), selType, poiCategory));
    }

    private static CoreState.Memo find(int memoType) {
        for (CoreState.Memo memo : CoreState.memos) {
            if (memo.type == memoType) {
                return memo;
            }
        }
        return null;
    }

    private static MemoItem toItem(CoreState.Memo memo) {
        return memo == null ? null : new MemoItem(memo.id, memo.position, memo.name, memo.origText, memo.selType);
    }
}
