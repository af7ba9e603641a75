package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the destination is reached; soft when it is reached only approximately.
 */
public interface RouteFinishListener extends NativeMethodsHelper.CoreEventListener {
	public void onRouteFinished();

	public void onRouteFinishedSoft();
}
