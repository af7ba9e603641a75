package com.brilabex.aura.route.data;

import com.brilabex.aura.data.LongPosition;

/**
 * A speed camera on the selected route.
 */
public class SpeedCamItem {
	private final LongPosition mPosition;

	public SpeedCamItem(LongPosition position) {
		mPosition = position;
	}

	public LongPosition getPosition() {
		return mPosition;
	}
}
