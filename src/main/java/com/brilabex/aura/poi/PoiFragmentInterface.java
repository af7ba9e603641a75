package com.brilabex.aura.poi;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.views.PoiDetailView;

/**
 * The nearby-places screen as the pages of its providers see it: told when a place of a page's
 * list is tapped, to show it in its detail sheet.
 */
public interface PoiFragmentInterface {

	void onPoiSelected(String title, MapSelection selection, PlaceInfo placeInfo);

	/**
	 * A place with what its provider tells of it.
	 */
	void onPoiSelected(PoiDetailView.Data data);
}
