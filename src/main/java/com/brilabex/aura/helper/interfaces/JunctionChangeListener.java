package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the junction view is shown or hidden.
 */
public interface JunctionChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onJunctionViewChanged(Boolean shown);
}
