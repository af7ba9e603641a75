package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.TrafficOverview;

/**
 * Told when traffic information for the shown route has arrived.
 */
public interface TrafficAddedListener extends NativeMethodsHelper.CoreEventListener {
	public void onTrafficAdded(TrafficOverview trafficOverview);
}
