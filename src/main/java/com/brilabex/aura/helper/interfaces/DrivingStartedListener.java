package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the vehicle starts moving while no route is set.
 */
public interface DrivingStartedListener extends NativeMethodsHelper.CoreEventListener {
	public void onDrivingStarted();
}
