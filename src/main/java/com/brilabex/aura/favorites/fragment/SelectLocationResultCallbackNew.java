package com.brilabex.aura.favorites.fragment;

import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * The map picker's result: besides the older call it tells how the location was chosen (search,
 * map, current position ...), for tracking.
 */
public interface SelectLocationResultCallbackNew extends SelectLocationResultCallback {

	void onLocationResult(MapSelection selection, MemoItem.EMemoType locationType, String locationName, String selectionMethod);
}
