package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told while the user moves the map and when the move has ended.
 */
public interface MapMoveListener extends NativeMethodsHelper.CoreEventListener {
	public void onMapMove();

	public void onMapMoveDone();
}
