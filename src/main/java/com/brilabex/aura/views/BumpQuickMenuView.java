/*
 * Quick menu whose bottom sheet reports each state change to the registered callbacks, then tracks
 * whether the menu is open. Expanding starts the flip banner animation. Collapsing or hiding stops
 * the banner and runs any pending delayed action, then installs a default one that sends bump
 * label -1 through the listener. onAutoClose collapses an expanded sheet at certain countdown
 * ticks.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.bumps.BumpQuickMenuListener;

public class BumpQuickMenuView extends QuickMenuView {

	private BumpQuickMenuListener mBumpQuickMenuListener;

	public BumpQuickMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BumpQuickMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setFlipBannerClickiness() {
		mFlipBannerView.setClickable(true);
	}

	@Override
	protected BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback() {
		return new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {

				// Callbacks run before mQuickMenuOpen changes, so they still see the previous
				// value.
				for (OnStateChangedCallback stateChangedCallback : mOnStateChangedCallbacks) {
					stateChangedCallback.onStateChanged(newState);
				}

				switch (newState) {
					case BottomSheetBehavior.STATE_DRAGGING:
					case BottomSheetBehavior.STATE_SETTLING:
						mQuickMenuOpen = true;
						break;
					case BottomSheetBehavior.STATE_EXPANDED:
						mQuickMenuOpen = true;
						mFlipBannerView.startAnimation();
						break;
					case BottomSheetBehavior.STATE_COLLAPSED:
					case BottomSheetBehavior.STATE_HIDDEN:
						mQuickMenuOpen = false;
						mFlipBannerView.stopAnimation();
						if (mDelayedActionRunnable != null) {
							mDelayedActionRunnable.run();
							// Re-arms the default so the next close also reports -1 unless another
							// action replaces it.
							mDelayedActionRunnable = getDefaultDelayedActionRunnable();
						}
						break;
				}
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {

			}
		};
	}

	@Override
	protected Runnable getDefaultDelayedActionRunnable() {
		return new Runnable() {
			@Override
			public void run() {
				// Needs setBumpQuickMenuListener first; otherwise the call throws a
				// NullPointerException.
				mBumpQuickMenuListener.sendBumpLabel(-1);
			}
		};
	}

	@Override
	public void onAutoClose(@IntRange(from = 1) Integer tick, Boolean shouldShowCountdown) {

		final int state = mSheetBehavior.getState();
		// Ticks above 25 are shifted down by 25, so the sheet collapses at ticks 1–12 and 26–37:
		// tick 30 becomes 5 and collapses, tick 20 stays 20 and does not.
		Integer postponedTick = ((tick > 25) ? (tick - 25) : (tick));
		if (state == BottomSheetBehavior.STATE_EXPANDED && postponedTick <= 12) {
			mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}

	public void setBumpQuickMenuListener(BumpQuickMenuListener bumpQuickMenuListener) {
		mBumpQuickMenuListener = bumpQuickMenuListener;
	}
}
