package com.brilabex.aura.poi;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;

/**
 * The core's places of interest: their groups, descriptions and the places the route
 * notifications point at.
 */
public class PoiManager {

	/**
	 * The listener gets null for an unknown group id.
	 */
	public static void nativeGetPoiGroupByIdAsync(final int groupId, final ResultListener<NearbyPoiGroup> listener) {
		ObjectHandler<NearbyPoiGroup> obj = new ObjectHandler<NearbyPoiGroup>(new Callback<NearbyPoiGroup>() {
			@Override
			public NearbyPoiGroup getMethod() {
				return GetPoiGroupById(groupId);
			}
		});
		obj.execute(listener);
	}

	/**
	 * The name of the place at the position; null when there is none.
	 */
	public static String nativeGetPoiDescription(final LongPosition position) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetPoiDescription(position.toNativeLong());
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The selection of the place a "place on route" notification item shows; null when the item
	 * is gone.
	 */
	public static MapSelection nativeGetNavselFromPorNotifItem(final int itemId) {
		ObjectHandler<MapSelection> obj = new ObjectHandler<MapSelection>(new Callback<MapSelection>() {
			@Override
			public MapSelection getMethod() {
				return GetNavselFromPorNotifItem(itemId);
			}
		});
		return obj.execute().get(null);
	}


	/**
	 * All groups the nearby-places screen offers, in the core's order.
	 */
	public static void nativeGetPoiGroupsAsync(final ResultListener<NearbyPoiGroup[]> listener) {
		ObjectHandler<NearbyPoiGroup[]> obj = new ObjectHandler<NearbyPoiGroup[]>(new Callback<NearbyPoiGroup[]>() {
			@Override
			public NearbyPoiGroup[] getMethod() {
				return GetPoiGroups();
			}
		});
		obj.execute(listener);
	}

	/**
	 * Creates the core search that lists the group's places around the position from the given
	 * source (one of NearbyPoiDataProvider's SOURCE_ values); its reference is used with
	 * SearchManager and freed with nativeDestroyPoiSearchAsync. 0 when it could not be created.
	 */
	public static long nativeCreatePoiSearch(final int source, final LongPosition position, final int groupId) {
		ObjectHandler<Long> obj = new ObjectHandler<Long>(new Callback<Long>() {
			@Override
			public Long getMethod() {
				return CreatePoiSearch(source, position.toNativeLong(), groupId);
			}
		});
		return obj.execute().get(0L);
	}

	public static void nativeDestroyPoiSearchAsync(final long searchRef) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				DestroyPoiSearch(searchRef);
			}
		});
	}

	//native methods
	private static native NearbyPoiGroup GetPoiGroupById(int groupId);
	private static native String GetPoiDescription(long nPosition);
	private static native MapSelection GetNavselFromPorNotifItem(int itemId);
	private static native NearbyPoiGroup[] GetPoiGroups();
	private static native long CreatePoiSearch(int source, long position, int groupId);
	private static native void DestroyPoiSearch(long searchRef);
}
