package com.brilabex.aura.favorites.fragment;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Told the location picked for a home, work or favourite slot, with the slot, the POI category of
 * the place (0 when unknown) and the name to store it under.
 */
public interface SelectLocationResultCallback extends FragmentResultCallback {

	void onLocationResult(MapSelection selection, MemoItem.EMemoType locationType, int poiCategory, String locationName);
}
