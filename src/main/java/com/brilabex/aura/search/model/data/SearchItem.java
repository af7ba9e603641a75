package com.brilabex.aura.search.model.data;

import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A named entry of the step-by-step search (a country, a city, a street ...): its name and the
 * core's tree entry under which the next level is searched.
 */
public class SearchItem extends ListItem {

	private final String mName;
	private final long mTreeEntry;

	public SearchItem(String name, MapSelection mapSel, long treeEntry) {
		super(mapSel);
		mName = name;
		mTreeEntry = treeEntry;
	}

	public String getName() {
		return mName;
	}

	public long getTreeEntry() {
		return mTreeEntry;
	}

	@Override
	public String toString() {
		return mName;
	}
}
