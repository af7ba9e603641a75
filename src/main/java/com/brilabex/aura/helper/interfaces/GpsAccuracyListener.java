package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the GPS signal becomes strong enough for navigation, or stops being so.
 */
public interface GpsAccuracyListener extends NativeMethodsHelper.CoreEventListener {
	public void onGpsAccuracyChanged(Boolean isStrongEnough);
}
