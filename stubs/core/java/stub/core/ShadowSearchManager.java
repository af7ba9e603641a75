package stub.core;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.data.ListItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of SearchManager: showing a selection on the map moves the view to it
 * and pins it. The list searches (the quick search and the nearby POI searches of PoiManager) are
 * those of PoiSearchState.
 */
@Implements(className = "com.brilabex.aura.search.data.SearchManager", isInAndroidSdk = false)
public class ShadowSearchManager {

    @Implementation
    protected static void ShowOnMap(long position, int selType, long selData) {
        CoreState.pin = new MapSelection(position, selType, selData);
        CoreState.moveView(position);
    }

    @Implementation
    protected static long CreateQuickSearch(boolean online) {
        return PoiSearchState.createQuickSearch();
    }

    @Implementation
    protected static void DestroyQuickSearch(long searchRef) {
        PoiSearchState.destroy(searchRef);
    }

    @Implementation
    protected static void SetQuickSearchItem(long searchRef, int itemType, long treeEntry) {
        PoiSearchState.setQuickSearchItem(searchRef, itemType, treeEntry);
    }

    @Implementation
    protected static void StartSearchTask(long searchRef) {
        PoiSearchState.start(searchRef);
    }

    @Implementation
    protected static void CancelSearch(long searchRef) {
        PoiSearchState.cancel(searchRef);
    }

    @Implementation
    protected static int GetCount(long searchRef) {
        return PoiSearchState.count(searchRef);
    }

    @Implementation
    protected static ListItem[] GetItems(long searchRef, int from, int count) {
        return PoiSearchState.items(searchRef, from, count);
    }

    /** 0: the list is complete (it is filled at once); -1 for an unknown search. */
    @Implementation
    protected static int IsSearchTaskProcessing(long searchRef) {
        return PoiSearchState.isKnown(searchRef) ? 0 : -1;
    }
}
