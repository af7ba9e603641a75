package com.brilabex.aura.map;

import android.content.Context;
import android.net.Uri;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * The places the core remembers for the user: home, work, favourites, recent destinations and
 * plug-in places. The changes wait until the core has them, so a read right after sees them.
 */
public class MemoManager {

	/**
	 * Told of each change of home or work, so that the places of WidgetDataProvider follow.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.offlinegps.streetviews.offlinenavigation.offline.maps.widgetdata/memo");

	/**
	 * May return null when no home is set.
	 */
	public static MemoItem nativeGetHome() {
		ObjectHandler<MemoItem> obj = new ObjectHandler<MemoItem>(new Callback<MemoItem>() {
			@Override
			public MemoItem getMethod() {
				return GetHome();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * May return null when no work place is set.
	 */
	public static MemoItem nativeGetWork() {
		ObjectHandler<MemoItem> obj = new ObjectHandler<MemoItem>(new Callback<MemoItem>() {
			@Override
			public MemoItem getMethod() {
				return GetWork();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The map selection of a remembered place. Falls back to MapSelection.EMPTY.
	 */
	public static MapSelection nativeGetMapSel(final long memoId) {
		ObjectHandler<MapSelection> obj = new ObjectHandler<MapSelection>(new Callback<MapSelection>() {
			@Override
			public MapSelection getMethod() {
				return GetMapSel(memoId);
			}
		});
		return obj.execute().get(MapSelection.EMPTY);
	}

	public static boolean nativeIsItemFavorite(final LongPosition position) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsItemFavorite(position.toNativeLong());
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Remembers a place of the given type (home, work, ...) under the name.
	 */
	public static void nativeAddPlugin(Context context, final LongPosition position, final String name,
			final MemoItem.EMemoType type) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				AddPlugin(position.toNativeLong(), name, type.getValue());
			}
		});
		context.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	public static void nativeAddFavorite(Context context, final LongPosition position, final String name,
			final int poiCategory) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				AddFavorite(position.toNativeLong(), name, poiCategory);
			}
		});
	}

	/**
	 * Adds a recent destination with the selection type it was chosen by.
	 */
	public static void nativeAddRecent(final LongPosition position, final String name, final int poiCategory,
			final int selType) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				AddRecent(position.toNativeLong(), name, poiCategory, selType);
			}
		});
	}

	public static void nativeRemoveMemoHistory(Context context, final LongPosition position) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				RemoveMemoHistory(position.toNativeLong());
			}
		});
	}

	public static void nativeRemoveAllMemoByType(Context context, final MemoItem.EMemoType type) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				RemoveAllMemoByType(type.getValue());
			}
		});
		context.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	private static native MemoItem GetHome();
	private static native MemoItem GetWork();
	private static native MapSelection GetMapSel(long memoId);
	private static native boolean IsItemFavorite(long position);
	private static native void AddPlugin(long position, String name, int memoType);
	private static native void AddFavorite(long position, String name, int poiCategory);
	private static native void AddRecent(long position, String name, int poiCategory, int selType);
	private static native void RemoveMemoHistory(long position);
	private static native void RemoveAllMemoByType(int memoType);
}
