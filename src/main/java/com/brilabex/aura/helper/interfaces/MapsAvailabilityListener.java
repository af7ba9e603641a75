package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when maps become installed or none are left.
 */
public interface MapsAvailabilityListener extends NativeMethodsHelper.CoreEventListener {
	public void onMapsAvailabilityChanged(Boolean mapsAvailable);
}
