package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.DirectionStatus;

/**
 * Told when the next manoeuvre of the route changes.
 */
public interface DirectionChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onDirectionChange(DirectionStatus directionStatus);
}
