package com.brilabex.aura.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.UnlockNaviListener;

/**
 * Resume button that slides in from the left when navigation is unlocked and slides back out when
 * it is locked.
 */
public class SResumeButton extends SAutoCloseButton implements UnlockNaviListener {

    private boolean mLocked = true;
    private float mOffsetTranslationX;
    private boolean mOffsetAdjusted;

    public SResumeButton(Context context) {
        super(context);
    }

    public SResumeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SResumeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);
        // Starts from the translation set in XML; onLayout may widen it once the width is known.
        mOffsetTranslationX = getTranslationX();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MapEventsReceiver.registerUnlockNaviListener(this);
    }

    /*
     * On the first layout, if the button's right edge is beyond the initial offset, moves it fully
     * out of view by a little more than that edge (its width when it sits at the left side).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int measuredWidth = getMeasuredWidth();
        // Runs on the first layout only, since mOffsetAdjusted is set whatever the outcome. With a
        // zero width or a large enough XML offset, the XML offset is kept.
        if (!mOffsetAdjusted && measuredWidth != 0 && right > Math.abs(mOffsetTranslationX)) {
            // The extra 5% leaves a margin so no edge stays visible; for example, a right edge at
            // 200 gives -210.
            mOffsetTranslationX = -(right * 1.05f);
            // A lock that came before this layout may still be sliding to the XML offset.
            animate().cancel();
            setTranslationX(mOffsetTranslationX);
        }
        mOffsetAdjusted = true;
    }

    @Override
    public void onLockNavi(Boolean isAutorotate) {
        mLocked = true;
        // Slides back to the hidden offset that onLayout may have adjusted.
        startTranslationXWithAnimation(mOffsetTranslationX);
    }

    @Override
    public void onUnlockNavi(Boolean wasAutoRotate) {
        mLocked = false;
        startTranslationXWithAnimation(0);
    }

    private void startTranslationXWithAnimation(float value) {
        final ViewPropertyAnimator viewPropertyAnimator = animate().translationX(value);
        //Notify the CoordinatorLayout's dependent views once the animation ends
        viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clears the listener so a later animate() call on the same view does not fire
                // this callback again.
                viewPropertyAnimator.setListener(null);
                final ViewParent viewParent = getParent();
                if (viewParent instanceof CoordinatorLayout) {
                    ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(SResumeButton.this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow so a detached view gets no more lock
        // events.
        MapEventsReceiver.unregisterUnlockNaviListener(this);
    }

    public boolean isInLockedState() {
        return mLocked;
    }

    public float getDefaultOffsetTranslationX() {
        return mOffsetTranslationX;
    }
}
