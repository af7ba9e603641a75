/*
 * Wraps the support bottom sheet behavior so it ignores touches until its first onLayoutChild has
 * finished, and whenever dragging is switched off through setAllowDragging.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * It prevents {@link android.support.design.widget.BottomSheetBehavior} to be processed
 * in wrong moment (before onLayoutChild(), i.e. when it's prematurely re-attached to layout).
 * Touch handling can also be disabled via {@link #setAllowDragging(boolean)}.
 */
public class SaferBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Set only after the base layout returns, so touches arriving between attach and first layout
     * never reach the base behavior.
     */
    private boolean mOnLayoutCalled;
    private boolean mAllowDragging = true;

    public SaferBottomSheetBehavior() {
    }

    public SaferBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowDragging(boolean allowDragging) {
        mAllowDragging = allowDragging;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean res = super.onLayoutChild(parent, child, layoutDirection);
        mOnLayoutCalled = true;

        return res;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Both flags are checked before super, so a blocked event is not seen by the base behavior
        // and returns false, leaving it to other handlers.
        return mAllowDragging && mOnLayoutCalled && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return mAllowDragging && mOnLayoutCalled && super.onTouchEvent(parent, child, event);
    }
}
