package com.brilabex.aura.views.viewgroup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that shows one of its children at a time and cross-fades to another one on switchTo.
 * Child 0 shows first; the other children are GONE.
 */
public class ModernViewSwitcher extends FrameLayout {

	/**
	 * Told when a cross-fade between two children starts and when it ends.
	 */
	public interface ModernViewSwitcherAnimationListener {
		void onAnimationStart(ModernViewSwitcher modernViewSwitcher);

		void onAnimationEnd(ModernViewSwitcher modernViewSwitcher);
	}

	private int mCurrentIndex = 0;
	private int mAnimationDuration;
	private ModernViewSwitcherAnimationListener mAnimationListener;
	private boolean mAnimating;

	public ModernViewSwitcher(Context context) {
		super(context);
		init(context);
	}

	public ModernViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ModernViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ModernViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		mAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// Only the current child is shown; children added later wait for a switch.
		if (indexOfChild(child) != mCurrentIndex) {
			child.setVisibility(GONE);
		}
	}

	public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public void setModernViewSwitcherAnimationListener(ModernViewSwitcherAnimationListener listener) {
		mAnimationListener = listener;
	}

	/**
	 * Switches to the given child; nothing happens for the current child or one not in this
	 * switcher.
	 */
	public void switchTo(View child) {
		switchTo(indexOfChild(child));
	}

	/**
	 * Cross-fades from the current child to the child at the index; nothing happens for the
	 * current index or one out of range.
	 */
	public void switchTo(int index) {
		if (index == mCurrentIndex || index < 0 || index >= getChildCount()) {
			return;
		}
		// A switch that is still running is finished at once, so only two children ever fade.
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			child.animate().cancel();
			child.setAlpha(1f);
			if (i != mCurrentIndex) {
				child.setVisibility(GONE);
			}
		}

		if (mAnimating) {
			mAnimating = false;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);
			}
		}

		final View outView = getChildAt(mCurrentIndex);
		final View inView = getChildAt(index);
		mCurrentIndex = index;

		mAnimating = true;
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationStart(this);
		}

		if (outView != null) {
			outView.animate().alpha(0f).setDuration(mAnimationDuration).withEndAction(new Runnable() {
				@Override
				public void run() {
					outView.setVisibility(GONE);
					outView.setAlpha(1f);
				}
			});
		}

		inView.setAlpha(0f);
		inView.setVisibility(VISIBLE);
		inView.animate().alpha(1f).setDuration(mAnimationDuration).withEndAction(new Runnable() {
			@Override
			public void run() {
				mAnimating = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(ModernViewSwitcher.this);
				}
			}
		});
	}

	/**
	 * Switches to the next child, after the last one to the first.
	 */
	public void switchToNext() {
		if (getChildCount() > 0) {
			switchTo((mCurrentIndex + 1) % getChildCount());
		}
	}
}
