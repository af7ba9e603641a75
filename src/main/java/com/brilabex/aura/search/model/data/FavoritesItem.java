package com.brilabex.aura.search.model.data;

import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * An entry of the favourites screen: a saved place, route or contact, shown under its name and
 * known to the core's memo store by its id.
 */
public class FavoritesItem extends ListItem {

	private final String mDisplayName;
	private final long mMemoId;

	public FavoritesItem(String displayName, MapSelection mapSel, long memoId) {
		super(mapSel);
		mDisplayName = displayName != null ? displayName : "";
		mMemoId = memoId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public long getMemoId() {
		return mMemoId;
	}

	@Override
	public String toString() {
		return mDisplayName;
	}
}
