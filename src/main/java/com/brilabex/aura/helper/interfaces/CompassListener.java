package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the map rotates; the rotation is in degrees.
 */
public interface CompassListener extends NativeMethodsHelper.CoreEventListener {
	public void onRotationChanged(Float rotation);
}
