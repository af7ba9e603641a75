package com.brilabex.aura.poi;

import com.brilabex.aura.data.LongPosition;

import java.util.HashMap;
import java.util.Map;

/**
 * The core searches of one nearby-places screen, created on first request and freed together
 * when the screen closes.
 */
public class NearbyPoiSearches implements NearbyPoiDataProvider {

	private final Map<String, Long> mSearchRefs = new HashMap<>();

	@Override
	public long getSearchRef(int source, LongPosition position, int groupId) {
		final String key = source + ":" + position.toNativeLong() + ":" + groupId;
		Long searchRef = mSearchRefs.get(key);
		if (searchRef == null) {
			searchRef = PoiManager.nativeCreatePoiSearch(source, position, groupId);
			if (searchRef != 0L) {
				mSearchRefs.put(key, searchRef);
			}
		}
		return searchRef;
	}

	public void destroy() {
		for (Long searchRef : mSearchRefs.values()) {
			PoiManager.nativeDestroyPoiSearchAsync(searchRef);
		}
		mSearchRefs.clear();
	}
}
