package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.RouteData;

import java.util.ArrayList;

/**
 * Progress of a route computation, from its start to all routes computed or an error.
 */
public interface RouteEventsListener extends NativeMethodsHelper.CoreEventListener {
	public void onStartComputingProgress();

	/**
	 * One more route, or an alternative, has been computed.
	 */
	public void onFinishComputingProgress();

	public void onRouteComputeFinishedAll(ArrayList<RouteData> routes);

	public void onRouteComputeError(String error);
}
