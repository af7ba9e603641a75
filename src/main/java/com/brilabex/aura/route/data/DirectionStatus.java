package com.brilabex.aura.route.data;

/**
 * The next manoeuvre as the core sends it with a direction change: a turn code from Direction
 * with its roundabout exit number, and the distance to it in metres.
 */
public class DirectionStatus {
	public boolean bValidPrimary;
	public int nPrimaryDirection;
	public int nPrimaryExitNumber;
	public int nDistance;

	public DirectionStatus(boolean validPrimary, int primaryDirection, int primaryExitNumber, int distance) {
		bValidPrimary = validPrimary;
		nPrimaryDirection = primaryDirection;
		nPrimaryExitNumber = primaryExitNumber;
		nDistance = distance;
	}

	/**
	 * The icon of the manoeuvre; 0 when there is none.
	 */
	public int getPrimaryInstructionDrawable() {
		return bValidPrimary ? Direction.createInstructionDrawable(nPrimaryDirection, nPrimaryExitNumber) : 0;
	}
}
