package com.brilabex.aura.helper;

/**
 * One fast-scroll section of an alphabetical list: its letter and the position of its first item.
 * The fast scroller shows toString().
 */
public class SectionsHelper {

	private final char mInitial;
	private final int mStartPosition;

	public SectionsHelper(char initial, int startPosition) {
		mInitial = initial;
		mStartPosition = startPosition;
	}

	public int getStartPosition() {
		return mStartPosition;
	}

	@Override
	public String toString() {
		return String.valueOf(mInitial);
	}
}
