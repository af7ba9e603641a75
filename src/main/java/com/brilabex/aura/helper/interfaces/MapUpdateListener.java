package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told how many installed maps have an update.
 */
public interface MapUpdateListener extends NativeMethodsHelper.CoreEventListener {
	public void onMapUpdateCount(Integer count);
}
