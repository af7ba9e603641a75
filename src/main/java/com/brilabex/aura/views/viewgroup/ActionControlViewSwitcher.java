package com.brilabex.aura.views.viewgroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.support.design.widget.CoordinatorLayout;

/**
 * Switcher of the action controls (parking, scout, switch to pedestrian) at the bottom of the
 * navigation screen. It rests out of view, moved down by a little more than its height, and slides
 * in with one of its children on show. Views around it follow its translation through their
 * behaviors.
 */
public class ActionControlViewSwitcher extends ModernViewSwitcher {

	private float mOffsetTranslationY;
	private boolean mOffsetAdjusted = false;
	private boolean mActive = false;

	public ActionControlViewSwitcher(Context context) {
		super(context);
		init();
	}

	public ActionControlViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActionControlViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Starts from the translation set in XML; onLayout may widen it once the height is known.
		mOffsetTranslationY = getTranslationY();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int measuredHeight = getMeasuredHeight();
		// On the first layout with a height, the resting offset hides the whole switcher, e.g. a
		// height of 200 gives 210.
		if (!mOffsetAdjusted && measuredHeight != 0) {
			if (measuredHeight > Math.abs(mOffsetTranslationY)) {
				mOffsetTranslationY = measuredHeight * 1.05f;
			}
			if (!mActive) {
				setTranslationY(mOffsetTranslationY);
			}
			mOffsetAdjusted = true;
		}
	}

	/**
	 * The translation at which the switcher rests out of view.
	 */
	public float getDefaultOffsetTranslationY() {
		return mOffsetTranslationY;
	}

	/**
	 * True while a control is shown.
	 */
	public boolean isActive() {
		return mActive;
	}

	/**
	 * Switches to the child and slides the switcher in.
	 */
	public void show(View child) {
		switchTo(child);
		mActive = true;
		startTranslationYWithAnimation(0f);
	}

	/**
	 * Slides the switcher out when the child is the control shown; another child's hide is
	 * ignored.
	 */
	public void hide(View child) {
		if (mActive && indexOfChild(child) == getCurrentIndex()) {
			mActive = false;
			startTranslationYWithAnimation(mOffsetTranslationY);
		}
	}

	private void startTranslationYWithAnimation(float value) {
		animate().translationY(value).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animate().setListener(null);
				// The views that follow the switcher are told once it has settled.
				final ViewParent parent = getParent();
				if (parent instanceof CoordinatorLayout) {
					((CoordinatorLayout) parent).dispatchDependentViewsChanged(ActionControlViewSwitcher.this);
				}
			}
		});
	}
}
