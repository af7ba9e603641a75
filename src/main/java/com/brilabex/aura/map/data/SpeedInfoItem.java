package com.brilabex.aura.map.data;

/**
 * The speed limit of the road the vehicle is on, as the core reports it: the limit in the units
 * the settings say and whether the sign is drawn the American way.
 */
public class SpeedInfoItem {

	private final int mSpeed;
	private final boolean mAmerica;

	public SpeedInfoItem(int speed, boolean america) {
		mSpeed = speed;
		mAmerica = america;
	}

	public int getSpeed() {
		return mSpeed;
	}

	public boolean isAmerica() {
		return mAmerica;
	}
}
