package com.brilabex.aura.map.data;

/**
 * One lane of the lane assistant: the directions it leads to as bit flags, whether it is drawn
 * mirrored (left-hand traffic), whether it is a lane to take, and the raw lane data the core sent,
 * which tells two lanes apart.
 */
public class LaneAssistItem {

	private final int mLaneDirection;
	private final boolean mInverse;
	private final boolean mHighlighted;
	private final int mLandData;

	public LaneAssistItem(int laneDirection, boolean inverse, boolean highlighted, int landData) {
		mLaneDirection = laneDirection;
		mInverse = inverse;
		mHighlighted = highlighted;
		mLandData = landData;
	}

	public int getLaneDirection() {
		return mLaneDirection;
	}

	public boolean isInverse() {
		return mInverse;
	}

	public boolean isHighlighted() {
		return mHighlighted;
	}

	public int getLandData() {
		return mLandData;
	}
}
