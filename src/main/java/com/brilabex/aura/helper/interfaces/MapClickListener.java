package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Told when the user taps the map: the title of what was hit, its selection and what is known of the
 * place.
 */
public interface MapClickListener extends NativeMethodsHelper.CoreEventListener {
	public void onMapClicked(String title, MapSelection selection, PlaceInfo placeInfo);
}
