package com.brilabex.aura.poi;

import com.brilabex.aura.data.LongPosition;

/**
 * Handed by the nearby-places screen to the pager fragment of each provider, through
 * PoiProvider.createFragment, as the source of that screen's nearby data: the core searches its
 * pages list. The screen keeps them while it lives, so a page that is recreated (when the pager
 * pages it out and back in) gets its search and results back.
 */
public interface NearbyPoiDataProvider {

	// sources of the places of a search
	int SOURCE_BRILABEX = 0;
	int SOURCE_FOURSQUARE = 1;
	int SOURCE_BOOKING = 2;
	int SOURCE_PARKOPEDIA = 3;
	int SOURCE_FUEL_PRICES = 4;

	/**
	 * The core search listing the group's places around the position from the source; 0 when the
	 * core has none.
	 */
	long getSearchRef(int source, LongPosition position, int groupId);
}
