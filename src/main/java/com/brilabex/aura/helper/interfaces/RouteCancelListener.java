package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the route is cancelled; mapClick is true when it was cancelled from the map pin.
 */
public interface RouteCancelListener extends NativeMethodsHelper.CoreEventListener {
	public void onRouteCanceled(Boolean mapClick);
}
