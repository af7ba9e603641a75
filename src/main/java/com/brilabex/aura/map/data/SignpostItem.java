package com.brilabex.aura.map.data;

/**
 * One signpost ahead on the route as the core reports it: its text, the road number and exit
 * number shown on it (empty when the sign has none) and its colours.
 */
public class SignpostItem {

	private final String mText;
	private final String mRoadNumber;
	private final String mExitNumber;
	private final int mBackgroundColor;
	private final int mTextColor;

	public SignpostItem(String text, String roadNumber, String exitNumber, int backgroundColor, int textColor) {
		mText = text;
		mRoadNumber = roadNumber;
		mExitNumber = exitNumber;
		mBackgroundColor = backgroundColor;
		mTextColor = textColor;
	}

	public String getText() {
		return mText;
	}

	public String getRoadNumber() {
		return mRoadNumber;
	}

	public String getExitNumber() {
		return mExitNumber;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public int getTextColor() {
		return mTextColor;
	}
}
