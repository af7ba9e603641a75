package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.map.data.LaneAssistItem;

import java.util.ArrayList;

/**
 * Told when the lanes to take at the next junction change; an empty list hides them.
 */
public interface LaneAssistChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onLaneAssistChange(ArrayList<LaneAssistItem> laneAssistItems);
}
