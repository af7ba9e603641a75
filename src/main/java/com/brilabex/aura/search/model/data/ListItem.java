package com.brilabex.aura.search.model.data;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * An entry of a list the core fills (search levels, favourites, POIs ...): the map selection it
 * stands for.
 */
public class ListItem {

	private final MapSelection mMapSel;

	public ListItem(MapSelection mapSel) {
		mMapSel = mapSel != null ? mapSel : MapSelection.EMPTY;
	}

	public MapSelection getMapSel() {
		return mMapSel;
	}

	public LongPosition getLongPosition() {
		return getMapSel().getPosition();
	}
}
