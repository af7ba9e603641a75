package com.brilabex.aura.dashboard;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;

/**
 * The core's dashboard widgets and what the licence allows of them.
 */
public class WidgetManager {

	/**
	 * Whether the head-up display may be used.
	 */
	public static boolean nativeIsHudAllowed() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsHudAllowed();
			}
		});
		return obj.execute().get(false);
	}

	private static native boolean IsHudAllowed();
}
