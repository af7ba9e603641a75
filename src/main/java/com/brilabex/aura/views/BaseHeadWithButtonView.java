/*
 * A bottom sheet head that adds a main floating action button and keeps its position and the text
 * area in step with orientation and slide. initInternal inflates the buttons layout into the
 * head's button container, finds the button and saves its original left margin. On a configuration
 * change, the button moves to that saved margin in portrait or to half the screen width in
 * landscape, and then the parent refreshes. The width hooks read the button's params so the head
 * text is sized around it. Sliding passes the offset on to the button's animation.
 */
package com.brilabex.aura.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

@SuppressLint("ViewConstructor")
class BaseHeadWithButtonView extends BottomSheetHeadView {

	protected ExtendedFloatingActionButton mButton;
	protected int mButtonDefaultMarginLeft;

	public BaseHeadWithButtonView(@NonNull Context context) {
		super(context);
	}

	@CallSuper
	@Override
	protected void initInternal(Context context, AttributeSet attributeSet) {
		super.initInternal(context, attributeSet);
		RelativeLayout buttonsLayout = (RelativeLayout) findViewById(R.id.bottomSheetHeadButtons);
		// The layout returned by getButtonsLayoutId must contain a view with id
		// poiBottomSheetButton of type ExtendedFloatingActionButton, or the cast below fails.
		mInflater.inflate(getButtonsLayoutId(), buttonsLayout, true);
		mButton = (ExtendedFloatingActionButton) findViewById(R.id.poiBottomSheetButton);
		// save original margin to restore it in portrait orientation
		mButtonDefaultMarginLeft = ((ViewGroup.MarginLayoutParams) mButton.getLayoutParams()).leftMargin;
	}

	@CallSuper
	@Override
	public void onBottomSheetSlide(float slideOffsetNorm) {
		super.onBottomSheetSlide(slideOffsetNorm);
		mButton.setAnimationValue(slideOffsetNorm);
	}

	@CallSuper
	@Override
	public void refreshLayoutParams(Configuration newConfig) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mButton.getLayoutParams();
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutParams.leftMargin = mButtonDefaultMarginLeft;
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape puts the button's left edge at the middle of the screen. For example,
			// screenWidthDp 800 at density 2 gives a margin of 800 px.
			layoutParams.leftMargin = (int) (newConfig.screenWidthDp * mDensity * 0.5f);
		}
		// From API 17 on, the start margin is set to match the left margin.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.setMarginStart(layoutParams.leftMargin);
		}
		mButton.requestLayout();
		// The button params are updated first, because computeSheetTextViewWidthLandscape reads
		// the left margin set here.
		super.refreshLayoutParams(newConfig);
	}

	@Override
	protected int computeSheetTextViewWidthAnimDistancePortrait() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mButton.getLayoutParams();
		// Negative half of the button's layout height; a height of 56 px gives -28.
		return -layoutParams.height / 2;
	}

	@Override
	protected int computeSheetTextViewWidthLandscape(Configuration newConfig) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mButton.getLayoutParams();
		// The room from the header's start padding to the button. For example, a margin of 800
		// with padding 32 gives 768.
		return layoutParams.leftMargin - mHeaderStartPadding;
	}

	@Override
	protected float computeSheetTextViewWidthAnimDistanceLandscape() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mButton.getLayoutParams();
		// The button's measured width minus its layout height. For example, width 300 and height
		// 56 give 244.
		return mButton.getWidth() - layoutParams.height;
	}

	protected @LayoutRes int getButtonsLayoutId() {
		return R.layout.layout_poidetail_buttons_base;
	}

	public void setupMainButton(@DrawableRes int icon, @StringRes int text) {
		mButton.setText(text);
		mButton.setVectorDrawableCompatIcon(icon);
	}

	public void setOnMainButtonClickedListener(OnClickListener listener) {
		mButton.setOnClickListener(listener);
	}

	/**
	 * Returns the measured height, which is 0 before the button is laid out.
	 * refreshContentContainerHeight adds half of it.
	 */
	public int getButtonHeight() {
		return mButton.getHeight();
	}
}
