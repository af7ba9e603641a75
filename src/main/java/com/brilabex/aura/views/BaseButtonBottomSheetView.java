/*
 * Base for a bottom sheet with a head view and main button above a content container. Subclasses
 * supply the layout, the head view, the content id and the expanded height fraction. A subclass
 * must call initInternal, which creates the behavior, inflates the layout, puts the head at index
 * 0 and finds the content container. The behavior is attached whenever CoordinatorLayout params
 * are set. After the first layout, on each configuration change and on regaining window focus,
 * refreshLayoutParams sets the peek height for the orientation and recomputes the content height.
 * Slide events clamp the offset, drive the head and resize the content; state changes fan out to
 * registered callbacks.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilabex.aura.views.behavior.SaferBottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseButtonBottomSheetView extends LinearLayout implements View.OnClickListener {

	// Bottom sheet
	private SaferBottomSheetBehavior<BaseButtonBottomSheetView> mBehavior;
	/**
	 * Stays null unless a subclass sets it. refreshLayoutParams replays the last offset through it
	 * when it is present.
	 */
	private BaseBottomSheetCallback mBaseBottomSheetCallback;
	/**
	 * Last slide offset, clamped to 0..1, kept so a layout refresh can reapply it.
	 */
	private float mCurrentSlideOffsetNorm;
	private final Collection<BottomSheetOnStateChangedCallback> mBottomSheetOnStateChangedCallbacks = new ArrayList<>();

	// Views
	private LayoutInflater mInflater;
	private BaseHeadWithButtonView mHeadContainerWithButton;
	protected View mContentContainer;

	// Device size
	protected int mOrientation;
	protected float mDensity;
	/**
	 * Set by the first onLayout. Configuration changes that arrive before then skip the refresh.
	 */
	private boolean mOnLayoutCalled;

	/**
	 * -1 means the content height has not been computed yet. onLayout keeps running the first
	 * refresh until refreshContentContainerHeight sets it.
	 */
	private int mContentContainerHeight = -1;

	public BaseButtonBottomSheetView(Context context) {
		super(context);
	}

	public BaseButtonBottomSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseButtonBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@CallSuper
	protected void initInternal(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
		// Subclasses can override createBehavior to supply their own behavior.
		mBehavior = createBehavior();

		mInflater = LayoutInflater.from(context);
		mInflater.inflate(getInternalLayout(), this, true);
		mHeadContainerWithButton = createHeadView(context);
		// Index 0 matters, because getCurrentHeadView reads child 0 as the head.
		addView(mHeadContainerWithButton, 0);

		Resources res = getResources();
		mDensity = res.getDisplayMetrics().density;

		mOrientation = res.getConfiguration().orientation;

		mContentContainer = findViewById(getBottomSheetContentLayoutId());
	}
	
	protected SaferBottomSheetBehavior<BaseButtonBottomSheetView> createBehavior() {
		return new SaferBottomSheetBehavior<>();
	}

	protected LayoutInflater getInflater() {
		return mInflater;
	}

	/**
	 * Casts child 0, which initInternal set to the head container. Adding a view at index 0 later
	 * would break this cast.
	 */
	protected @NonNull BottomSheetHeadView getCurrentHeadView() {
		return (BottomSheetHeadView) getChildAt(0);
	}

	protected BaseHeadWithButtonView getHeadContainerWithButton() {
		return mHeadContainerWithButton;

	}

	protected SaferBottomSheetBehavior<BaseButtonBottomSheetView> getBehavior() {
		return mBehavior;
	}

	protected BottomSheetBehavior.BottomSheetCallback getBottomSheetCallback() {
		return mBaseBottomSheetCallback;
	}

	protected void setBottomSheetCallback(BaseBottomSheetCallback bottomSheetCallback) {
		mBaseBottomSheetCallback = bottomSheetCallback;
	}

	protected float getCurrentSlideOffsetNorm() {
		return mCurrentSlideOffsetNorm;
	}

	protected void setCurrentSlideOffsetNorm(float currentSlideOffsetNorm) {
		this.mCurrentSlideOffsetNorm = currentSlideOffsetNorm;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		if (params instanceof CoordinatorLayout.LayoutParams) {
			((CoordinatorLayout.LayoutParams) params).setBehavior(mBehavior);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mOnLayoutCalled = true;
		// Peek values are updated before refreshLayoutParams reads them. Edit mode skips the whole
		// step.
		if (mContentContainerHeight == -1 && !isInEditMode()) {
			mHeadContainerWithButton.updatePeekValues();
			refreshLayoutParams(getResources().getConfiguration());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// Regaining focus is handled like a configuration change with the current
			// configuration, so sizes are recomputed.
			onConfigurationChanged(getResources().getConfiguration());
		}
	}

	@CallSuper
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mOrientation = newConfig.orientation;
		if (mOnLayoutCalled) {
			refreshLayoutParams(newConfig);
		}
	}

	@Override
	public void onClick(View v) {
		toggle();
	}

	@CallSuper
	protected void refreshLayoutParams(Configuration newConfig) {
		mHeadContainerWithButton.refreshLayoutParams(newConfig);

		// Portrait replays the slide before setting the portrait peek. Landscape sets the
		// landscape peek first, replays the slide, then sets head padding with factor 1. Any other
		// orientation only refreshes the content height.
		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (mBaseBottomSheetCallback != null) {
				mBaseBottomSheetCallback.onSlide(this, mCurrentSlideOffsetNorm);
			}
			setPeekHeight(getCurrentHeadView().getPeekHeightPortrait());
		} else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setPeekHeight(getCurrentHeadView().getPeekHeightLandscape());
			if (mBaseBottomSheetCallback != null) {
				mBaseBottomSheetCallback.onSlide(this, mCurrentSlideOffsetNorm);
			}
			mHeadContainerWithButton.calculatePadding(1f);
		}
		refreshContentContainerHeight(newConfig);
	}

	protected void refreshContentContainerHeight(Configuration newConfig) {
		int buttonHeight = mHeadContainerWithButton.getButtonHeight();
		// The expanded fraction of the screen in pixels, minus the landscape peek and the head's
		// maximum remainder, plus half the button. For example, screenHeightDp 640 at density 2
		// with fraction 0.5 gives 640 px. With a peek of 100, a max remainder of 40 and a 60 px
		// button, that is 640-100-40+30 = 530. The landscape peek is used in both orientations.
		mContentContainerHeight = (int) (newConfig.screenHeightDp * mDensity * getExpandedHeightInPercent()) - getCurrentHeadView().getPeekHeightLandscape() - getCurrentHeadView().getMaxRemainder() + buttonHeight / 2;
		// An expanded sheet gets the full maximum remainder added. Otherwise the base height is
		// set, and onSlide later adds the head's current remainder.
		if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			mContentContainer.getLayoutParams().height = mContentContainerHeight + getCurrentHeadView().getMaxRemainder();
		} else {
			mContentContainer.getLayoutParams().height = mContentContainerHeight;
		}
		mContentContainer.requestLayout();
	}

	
	protected void setPeekHeight(int peekHeight) {
		if (mBehavior != null) {
			mBehavior.setPeekHeight(peekHeight);
		}
	}

	public int getPeekHeight() {
		return mBehavior != null ? mBehavior.getPeekHeight() : 0;
	}

	public void addOnStateChangedCallback(BottomSheetOnStateChangedCallback callback) {
		mBottomSheetOnStateChangedCallbacks.add(callback);
	}
	
	/**
	 * A hidden sheet stays hidden. Any state other than expanded or hidden, such as dragging or
	 * settling, expands.
	 */
	protected void toggle() {
		int state = getBehavior().getState();
		if (state == BottomSheetBehavior.STATE_EXPANDED) {
			collapse();
		} else if (state != BottomSheetBehavior.STATE_HIDDEN) {
			expand();
		}
	}

	public void expand() {
		mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	public void collapse() {
		mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}

	public boolean isVisible() {
		return mBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
	}

	protected abstract @LayoutRes int getInternalLayout();

	protected abstract @NonNull BaseHeadWithButtonView createHeadView(Context context);

	protected abstract @IdRes int getBottomSheetContentLayoutId();

	protected abstract float getExpandedHeightInPercent();


	class BaseBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			// Callbacks are notified in the order they were added. The same callback added twice
			// is notified twice.
			for (BottomSheetOnStateChangedCallback callback : mBottomSheetOnStateChangedCallbacks) {
				callback.onBottomSheetStateChanged(newState);
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			// The offset is negative between hidden and collapsed. Clamping makes the head and
			// content treat that range as collapsed.
			mCurrentSlideOffsetNorm = Math.min(Math.max(slideOffset, 0f), 1f);
			getCurrentHeadView().onBottomSheetSlide(mCurrentSlideOffsetNorm);
			mContentContainer.getLayoutParams().height = mContentContainerHeight + getCurrentHeadView().getRemainder();
			mContentContainer.requestLayout();
		}
	}

	public interface BottomSheetOnStateChangedCallback {
		void onBottomSheetStateChanged(int newState);
	}
}
