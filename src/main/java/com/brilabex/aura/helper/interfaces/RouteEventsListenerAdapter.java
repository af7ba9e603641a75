package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.route.data.RouteData;

import java.util.ArrayList;

/**
 * A RouteEventsListener whose callbacks do nothing, so a caller overrides only the ones it needs;
 * register() and unregister() add it to and remove it from the route events.
 */
public class RouteEventsListenerAdapter implements RouteEventsListener {

	public void register() {
		RouteEventsReceiver.registerRouteEventsListener(this);
	}

	public void unregister() {
		RouteEventsReceiver.unregisterRouteEventsListener(this);
	}

	@Override
	public void onStartComputingProgress() {
	}

	@Override
	public void onFinishComputingProgress() {
	}

	@Override
	public void onRouteComputeFinishedAll(ArrayList<RouteData> routes) {
	}

	@Override
	public void onRouteComputeError(String error) {
	}
}
