/*
 * Image button that hands its lock state and state listener to a LockActionDelegate, forwards
 * attach and detach events to it, and tints every drawable it shows with the theme's item primary
 * colour.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.helper.LockActionDelegate;
import com.brilabex.aura.views.helper.LockActionInterface;

public class LockActionImageButton extends AppCompatImageButton implements LockActionInterface {
    private LockActionDelegate mLockDelegate;
    private @ColorInt int mTint;

    public LockActionImageButton(Context context) {
        this(context, null);
    }

    public LockActionImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockActionImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mLockDelegate = new LockActionDelegate(context, this, isInEditMode());
        mTint = UiUtils.getThemedColor(context, R.attr.itemPrimaryColor);
        // Any setImageDrawable call made during the superclass constructor ran while mTint was
        // still 0, so setting the current drawable again applies the themed tint.
        if (getDrawable() != null) {
            setImageDrawable(getDrawable());
        }
    }

    public void setState(int state, boolean shouldUpdateLocks) {
        mLockDelegate.setState(state, shouldUpdateLocks);
    }

    public void setOnStateChangeListener(LockActionInterface.OnStateChangedListener listener) {
        mLockDelegate.setOnStateChangeListener(listener);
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

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Every drawable set on this button, from code or through init, is passed through
        // UiUtils.setTint with the themed colour.
        super.setImageDrawable(UiUtils.setTint(drawable, mTint));
    }
}
