/*
 * Header for a bottom sheet that shrinks its padding and resizes its title as the sheet slides.
 * The constructor inflates the header layout into this view and reads density, orientation and
 * RTL. onAttachedToWindow loads the padding dimensions and how far each one shrinks. After layout,
 * updatePeekValues records the peek heights. refreshLayoutParams picks width values for the
 * current orientation, and each onBottomSheetSlide call applies padding and title width for a 0–1
 * offset. Subclasses may override the layout, the top padding and the width computations.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

public abstract class BottomSheetHeadView extends RelativeLayout {

	private boolean mIsRtl;
	protected float mDensity;
	protected LayoutInflater mInflater;
	protected int mOrientation;
	protected View mSheetHead;
	protected TextView mSheetTitle;
	private int mSubtitleDefaultColor;
	protected TextView mSheetSubtitle;
	protected int mSheetTextViewMaxWidth;
	private int mSheetTextViewWidth;
	protected int mSheetTextViewHeight;
	/**
	 * Added to the base title width in proportion to the slide offset; both compute methods here
	 * return 0, so the title width stays fixed unless a subclass overrides them.
	 */
	private float mSheetTextViewWidthAnimDistance;
	protected int mPeekHeightLandscape;
	protected int mPeekHeightPortrait;
	/**
	 * Pixels of vertical padding currently removed by sliding; callers read it through
	 * getRemainder.
	 */
	private int mRemainder;
	protected int mHeaderTopPadding;
	protected int mHeaderBottomPadding;
	protected int mHeaderStartPadding;
	protected int mHeaderEndPadding;
	protected float mHeaderTopPaddingAnimDistance;
	protected float mHeaderBottomPaddingAnimDistance;
	private float mHeaderStartPaddingAnimDistance;

	public BottomSheetHeadView(Context context) {
		this(context, null);
	}

	public BottomSheetHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomSheetHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Runs inside the constructor, so an overridden headLayout executes before the subclass's
		// own field initializers.
		initInternal(context, attrs);
	}

	protected void initInternal(Context context, AttributeSet attrs) {

		mInflater = LayoutInflater.from(context);
		// Attaches the layout to this view; it must contain bottomSheetHead, bottomSheetHeadTitle
		// and bottomSheetHeadSubTitle or the lookups below fail with a NullPointerException.
		mInflater.inflate(headLayout(), this, true);

		mSheetHead = findViewById(R.id.bottomSheetHead);
		mSheetTitle = (TextView) mSheetHead.findViewById(R.id.bottomSheetHeadTitle);
		mSheetSubtitle = (TextView) mSheetHead.findViewById(R.id.bottomSheetHeadSubTitle);
		// Captured once so the one-argument setSubtitle can restore the layout's color after a
		// custom color was used.
		mSubtitleDefaultColor = mSheetSubtitle.getCurrentTextColor();

		final Resources res = getResources();
		mDensity = res.getDisplayMetrics().density;
		mOrientation = res.getConfiguration().orientation;
		mIsRtl = UiUtils.isRtl(context);
	}

	@LayoutRes
	protected int headLayout() {
		return R.layout.layout_bottom_sheet_head_internal;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Resources res = getResources();

		// Padding values stay 0 until the view is attached, so sliding before then animates
		// nothing.
		mHeaderTopPadding = getHeaderTopPadding(res);
		mHeaderBottomPadding = res.getDimensionPixelSize(R.dimen.poiDetailViewBottomPadding);
		mHeaderStartPadding = res.getDimensionPixelSize(R.dimen.poiDetailViewStartPadding);
		mHeaderEndPadding = res.getDimensionPixelSize(R.dimen.poiDetailViewEndPadding);

		// At full slide each padding shrinks to a fixed floor of 16dp (10dp for bottom); with
		// density 2 and top padding 40px the top distance is 8px.
		mHeaderStartPaddingAnimDistance = mHeaderStartPadding - 16 * mDensity;

		mHeaderTopPaddingAnimDistance = mHeaderTopPadding - 16 * mDensity;
		mHeaderBottomPaddingAnimDistance = mHeaderBottomPadding - 10 * mDensity;
	}

	protected int getHeaderTopPadding(Resources res) {
		return res.getDimensionPixelSize(R.dimen.poiDetailViewTopPadding);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mOrientation = newConfig.orientation;
	}

	public void onBottomSheetSlide(float slideOffsetNorm) {
		// Padding animates only in portrait; the title width updates in every orientation.
		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			calculatePadding(slideOffsetNorm);
		}
		calculateSheetTextViewsMaxWidth(slideOffsetNorm);
	}

	public View getSheetHead() {
		return mSheetHead;
	}

	public int getRemainder() {
		return mRemainder;
	}

	public int getMaxRemainder() {
		// The remainder reached at offset 1, before rounding.
		return (int) (mHeaderTopPaddingAnimDistance + mHeaderBottomPaddingAnimDistance);
	}

	public void updatePeekValues() {
		// Must run after layout, since getHeight returns 0 earlier; the landscape peek is the
		// portrait peek minus both padding shrink distances.
		mSheetTextViewHeight = mSheetSubtitle.getHeight();
		mPeekHeightPortrait = getHeight();
		mPeekHeightLandscape = (int) (mPeekHeightPortrait - mHeaderTopPaddingAnimDistance - mHeaderBottomPaddingAnimDistance);
	}

	public int getPeekHeightPortrait() {
		return mPeekHeightPortrait;
	}

	public int getPeekHeightLandscape() {
		return mPeekHeightLandscape;
	}

	public void calculatePadding(float slideOffsetNorm) {
		// Top 40px, distance 8, offset 0.5 gives (int)(40 - 4.5) = 35, so topRemainder is 5.
		int start = (int) (mHeaderStartPadding - (mHeaderStartPaddingAnimDistance * slideOffsetNorm + 0.5f));
		int top = (int) (mHeaderTopPadding - (mHeaderTopPaddingAnimDistance * slideOffsetNorm + 0.5f));
		int topRemainder = mHeaderTopPadding - top;
		int bottom = (int) (mHeaderBottomPadding - (mHeaderBottomPaddingAnimDistance * slideOffsetNorm + 0.5f));
		int bottomRemainder = mHeaderBottomPadding - bottom;

		// Under RTL the animated start padding goes on the right and the fixed end padding on the
		// left.
		if (mIsRtl) {
			mSheetHead.setPadding(mHeaderEndPadding, top, start, bottom);
		} else {
			mSheetHead.setPadding(start, top, mHeaderEndPadding, bottom);
		}
		mRemainder = topRemainder + bottomRemainder;
	}

	protected void calculateSheetTextViewsMaxWidth(float slideOffsetNorm) {
		// Only the title is limited; the subtitle width is left alone.
		mSheetTextViewMaxWidth = (int) (mSheetTextViewWidth + (mSheetTextViewWidthAnimDistance * slideOffsetNorm + 0.5f));
		mSheetTitle.setMaxWidth(mSheetTextViewMaxWidth);
	}

	public void refreshLayoutParams(Configuration newConfig) {
		mOrientation = newConfig.orientation;

		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mSheetTextViewWidth = computeSheetTextViewWidthPortrait(newConfig);
			mSheetTextViewWidthAnimDistance = computeSheetTextViewWidthAnimDistancePortrait();
			// Uses the peek heights from the latest updatePeekValues; landscape leaves mRemainder
			// as it was.
			mRemainder = getPeekHeightPortrait() - getPeekHeightLandscape();
		} else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mSheetTextViewWidth = computeSheetTextViewWidthLandscape(newConfig);
			mSheetTextViewWidthAnimDistance = computeSheetTextViewWidthAnimDistanceLandscape();
		}
	}

	protected float computeSheetTextViewWidthAnimDistanceLandscape() {
		return 0;
	}

	protected int computeSheetTextViewWidthLandscape(Configuration newConfig) {
		// 360dp at density 3 with 48px on each side gives 1080 - 96 = 984px.
		return (int) (newConfig.screenWidthDp * mDensity) - mHeaderStartPadding - mHeaderEndPadding;
	}

	protected int computeSheetTextViewWidthAnimDistancePortrait() {
		return 0;
	}

	protected int computeSheetTextViewWidthPortrait(Configuration newConfig) {
		return (int) (newConfig.screenWidthDp * mDensity) - mHeaderStartPadding - mHeaderEndPadding;
	}

	public void setTitle(CharSequence mainText) {
		mSheetTitle.setText(mainText);
	}

	public void setTitle(CharSequence mainText, @ColorInt int mainTextColor) {
		mSheetTitle.setText(mainText);
		mSheetTitle.setTextColor(mainTextColor);
	}

	public void setSubtitle(CharSequence subTitle) {
		setSubtitle(subTitle, mSubtitleDefaultColor);
	}

	public void setSubtitle(CharSequence subTitle, @ColorInt int subTitleColor) {
		mSheetSubtitle.setText(subTitle);
		mSheetSubtitle.setTextColor(subTitleColor);
	}
}
