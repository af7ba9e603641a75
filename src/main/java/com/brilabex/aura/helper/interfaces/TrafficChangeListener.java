package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.TrafficItem;

/**
 * Told when the traffic delay on the route changes.
 */
public interface TrafficChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onTrafficChange(TrafficItem trafficItem);
}
