/*
 * Labels both ends of a journey with a short kind word for the journey analytics provider, fixed
 * when the object is built. The start is "current position" when the journey begins at the
 * device's position, otherwise it and the destination are each told by kindOf from the last search
 * entry.
 */
package com.brilabex.aura.utils;

import com.brilabex.aura.analytics.providers.JourneyInfinarioProvider;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;
import com.brilabex.aura.search.model.data.PoiListItem;

/**
 * Where a journey starts and ends, told from the core's search entries of both ends (widest level
 * first, so the last entry is the place itself).
 */
public class StartDestInfoImpl implements JourneyInfinarioProvider.StartDestInfo {

	private final String mStartInfo;
	private final String mDestInfo;

	private StartDestInfoImpl(String startInfo, String destInfo) {
		mStartInfo = startInfo;
		mDestInfo = destInfo;
	}

	/**
	 * When isStartCurrentPosition is true, startEntries are not looked at and may be null.
	 */
	public static StartDestInfoImpl from(boolean isStartCurrentPosition, ListItem[] startEntries, ListItem[] endEntries) {
		return new StartDestInfoImpl(isStartCurrentPosition ? "current position" : kindOf(startEntries), kindOf(endEntries));
	}

	@Override
	public String getStartInfo() {
		return mStartInfo;
	}

	@Override
	public String getDestInfo() {
		return mDestInfo;
	}

	/**
	 * Only the last entry decides; offline and online POIs both give "POI", and any type not
	 * tested here falls through to "address".
	 */
	private static String kindOf(ListItem[] entries) {
		if (entries == null || entries.length == 0) {
			return "unknown";
		}
		final ListItem place = entries[entries.length - 1];
		if (place instanceof PoiListItem || place instanceof OnlinePoiListItem) {
			return "POI";
		}
		if (place instanceof ContactListItem) {
			return "contact";
		}
		if (place instanceof FavoritesItem) {
			return "favorite";
		}
		return "address";
	}
}
