/*
 * Keeps one foreground drawable sized to the whole host view and draws it when the host forwards
 * its onDraw. The host has to pass on its size, layout, state, hotspot and verifyDrawable hooks so
 * that the bounds, state and animations stay in step. setForeground connects the drawable to the
 * host through its callback and disconnects any previous one.
 */
package com.brilabex.aura.views.helper;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Draws a foreground drawable (e.g. a ripple) over a view that has no foreground of its own. The
 * view forwards its drawing, size, layout, state and hotspot hooks to this delegate.
 */
public class ForegroundDrawableDelegate {

    private final View mView;
    private Drawable mForeground;

    public ForegroundDrawableDelegate(View view) {
        mView = view;
    }

    public void setForeground(Drawable drawable) {
        // Setting the same drawable again returns early, so no relayout or redraw is requested.
        if (mForeground == drawable) {
            return;
        }
        if (mForeground != null) {
            // The old drawable is detached and its scheduled frames are dropped, so it can no
            // longer redraw the view.
            mForeground.setCallback(null);
            mView.unscheduleDrawable(mForeground);
        }
        mForeground = drawable;
        if (drawable != null) {
            // The view becomes the callback, so the drawable can ask it for redraws and scheduled
            // frames.
            drawable.setCallback(mView);
            if (drawable.isStateful()) {
                drawable.setState(mView.getDrawableState());
            }
            // Before the first layout the size may be 0 by 0; onSizeChanged and onLayout correct
            // the bounds later.
            drawable.setBounds(0, 0, mView.getWidth(), mView.getHeight());
        }
        mView.requestLayout();
        mView.invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mForeground != null) {
            mForeground.setBounds(0, 0, w, h);
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The bounds are reset only when the layout changed. For example, left 10 and right 110
        // give a width of 100.
        if (changed && mForeground != null) {
            mForeground.setBounds(0, 0, right - left, bottom - top);
        }
    }

    public void onDraw(Canvas canvas) {
        if (mForeground != null) {
            mForeground.draw(canvas);
        }
    }

    public boolean verifyDrawable(Drawable who) {
        // Only the current foreground matches, so a replaced drawable is not accepted.
        return who == mForeground;
    }

    public void jumpDrawablesToCurrentState() {
        if (mForeground != null) {
            mForeground.jumpToCurrentState();
        }
    }

    public void drawableStateChanged() {
        if (mForeground != null && mForeground.isStateful()) {
            mForeground.setState(mView.getDrawableState());
            // A new state can change how the drawable looks, so the view is redrawn.
            mView.invalidate();
        }
    }

    /**
     * setHotspot exists only from Lollipop; it lets a ripple start at the touch point.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        if (mForeground != null) {
            mForeground.setHotspot(x, y);
        }
    }
}
