package com.brilabex.aura.map;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

public class PositionInfo {

	public static void nativeDisableMapViewAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				DisableMapView();
			}
		});
	}

	private static native void DisableMapView();
}
