package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.TrafficItem;

/**
 * Told when the user picks another of the computed routes; the index is the route's position among
 * them and the traffic item its delay.
 */
public interface AlternativeRouteSelectedListener extends NativeMethodsHelper.CoreEventListener {
	public void onAlternativeRouteSelected(Integer index, TrafficItem trafficItem);
}
