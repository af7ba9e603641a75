package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when a waypoint of the route is passed.
 */
public interface RouteWaypointReachedListener extends NativeMethodsHelper.CoreEventListener {
	public void onWaypointReached();
}
