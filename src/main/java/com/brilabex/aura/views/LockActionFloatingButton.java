/*
 * Floating action button that hands its lock state, click action and state listener to a
 * LockActionDelegate and tells the delegate when it is attached to or detached from the window.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import com.brilabex.aura.views.helper.LockActionDelegate;
import com.brilabex.aura.views.helper.LockActionInterface;

public class LockActionFloatingButton extends FloatingActionButton implements LockActionInterface {

    private LockActionDelegate mLockDelegate;

    public LockActionFloatingButton(Context context) {
        this(context, null);
    }

    public LockActionFloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockActionFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one, so every
     * construction path creates the delegate before any forwarding method can use it.
     */
    private void init(Context context) {
        mLockDelegate = new LockActionDelegate(context, this, isInEditMode());
    }

    public void setOnStateChangeListener(LockActionInterface.OnStateChangedListener listener) {
        mLockDelegate.setOnStateChangeListener(listener);
    }

    public void onClick() {
        mLockDelegate.onClick(this);
    }

    public void setState(int state, boolean shouldUpdateLocks) {
        mLockDelegate.setState(state, shouldUpdateLocks);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLockDelegate.attachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLockDelegate.detachedFromWindow();
    }
}
