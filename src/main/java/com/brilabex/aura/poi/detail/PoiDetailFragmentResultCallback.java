package com.brilabex.aura.poi.detail;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Told which action was chosen for a place in a POI detail sheet, with the place and the name of
 * the screen it was chosen on (for tracking).
 */
public interface PoiDetailFragmentResultCallback extends FragmentResultCallback {

	void onPoiDetailFragmentResult(PoiDetailActions action, MapSelection selection, String source);
}
