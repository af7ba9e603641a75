package com.brilabex.aura.search.data;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.QuickSearchItem;

/**
 * The core's step-by-step (quick) search: a search object, known by its reference, is set to a
 * kind of list (countries, cities, streets of a city ...) under a tree entry; its items are then
 * fetched by range while the core fills the list, until the task reports it is done.
 */
public class SearchManager {

	public static void nativeCancelSearchAsync(final long searchRef) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CancelSearch(searchRef);
			}
		});
	}

	/**
	 * The item type is sent as its ordinal.
	 */
	public static void nativeSetQuickSearchItemAsync(final long searchRef, final QuickSearchItem.ItemType type,
													 final long treeEntry) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetQuickSearchItem(searchRef, type.ordinal(), treeEntry);
			}
		});
	}

	/**
	 * Starts the online part of the search.
	 */
	public static void nativeStartSearchTaskAsync(final long searchRef) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				StartSearchTask(searchRef);
			}
		});
	}

	/**
	 * How many items the list holds so far; 0 when unknown.
	 */
	public static int nativeGetCount(final long searchRef) {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetCount(searchRef);
			}
		});
		return obj.execute().get(0);
	}

	public static ListItem[] nativeGetItems(final long searchRef, final int from, final int count) {
		ObjectHandler<ListItem[]> obj = new ObjectHandler<ListItem[]>(new Callback<ListItem[]>() {
			@Override
			public ListItem[] getMethod() {
				return GetItems(searchRef, from, count);
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * 1 while the core still fills the list, 0 when done, negative on an error.
	 */
	public static int nativeIsSearchTaskProcessing(final long searchRef) {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return IsSearchTaskProcessing(searchRef);
			}
		});
		return obj.execute().get(-1);
	}

	public static void nativeShowOnMapAsync(final MapSelection mapSel) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ShowOnMap(mapSel.getPosition().toNativeLong(), mapSel.getNavSelType(), mapSel.getData());
			}
		});
	}

	/**
	 * Creates a quick search (offline, or also asking the online services), used with the calls
	 * above and freed with nativeDestroyQuickSearchAsync; 0 when it could not be created.
	 */
	public static long nativeCreateQuickSearch(final boolean online) {
		ObjectHandler<Long> obj = new ObjectHandler<Long>(new Callback<Long>() {
			@Override
			public Long getMethod() {
				return CreateQuickSearch(online);
			}
		});
		return obj.execute().get(0L);
	}

	public static void nativeDestroyQuickSearchAsync(final long searchRef) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				DestroyQuickSearch(searchRef);
			}
		});
	}

	private static native void CancelSearch(long searchRef);
	private static native void SetQuickSearchItem(long searchRef, int itemType, long treeEntry);
	private static native void StartSearchTask(long searchRef);
	private static native int GetCount(long searchRef);
	private static native ListItem[] GetItems(long searchRef, int from, int count);
	private static native int IsSearchTaskProcessing(long searchRef);
	private static native void ShowOnMap(long position, int selType, long selData);
	private static native long CreateQuickSearch(boolean online);
	private static native void DestroyQuickSearch(long searchRef);
}
