/*
 * A circular countdown for auto-close that calls a listener when the count reaches zero. Setting a
 * listener fetches the threshold asynchronously, hides the bar, resets it to that maximum and
 * registers for auto-close ticks once. Detaching unregisters and drops the listener. Each tick
 * either animates one step down, when the countdown is to be shown, or fires the listener at zero.
 * Both happen only while the base layer and the parent are visible. A reset hides the bar.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.helper.interfaces.AutoCloseListener;
import com.brilabex.aura.views.helper.WndManager;

public class AutoclosingCircleProgressBar extends CircleProgressBar implements AutoCloseListener {

    private OnAutoCloseListener mListener;
    /**
     * Guards against registering twice when setOnAutoCloseListener is called again. It also tells
     * onDetachedFromWindow whether there is a registration to remove.
     */
    private boolean mCountDownEnabled = false;

    public interface OnAutoCloseListener {
        void onAutoClose();
    }

    public AutoclosingCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoClose(Integer tick, Boolean shouldShowCountdown) {
        boolean isVisible = Fragments.isLayerVisibleToUser(getContext(), R.id.layer_base) && isParentVisible();
        if (shouldShowCountdown) {
            if (isVisible) {
                // The first visible tick shows the bar and jumps it to the tick value, so the
                // animation starts from there. For example, tick 5 sets progress 5 and then
                // animates to 4 over 1000 ms.
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                    setCircleProgress(tick);
                }
                setProgressWithAnimation(tick - 1, 1000);
            }
        } else if (tick <= 0 && isVisible && mListener != null) {
            mListener.onAutoClose();
        }
    }

    @Override
    public void onAutoCloseReset() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void setOnAutoCloseListener(OnAutoCloseListener listener) {
        mListener = listener;
        enableAutoClose();
    }

    private void enableAutoClose() {
        // Runs once the threshold arrives. In edit mode the maximum is fixed at 10, and progress
        // starts full at the maximum.
        WndManager.nativeGetUserVisibleAutoCloseThresholdAsync(userVisibleAutoCloseThreshold -> {
            setClickable(false);
            setVisibility(GONE);
            setMax(isInEditMode() ? 10 : userVisibleAutoCloseThreshold);
            setCircleProgress(getMax());
            if (!mCountDownEnabled) {
                mCountDownEnabled = true;
                WndEventsReceiver.registerAutoCloseListener(this);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownEnabled) {
            WndEventsReceiver.unregisterAutoCloseListener(this);
        }
        mListener = null;
    }

    private boolean isParentVisible() {
        boolean isParentVisible = true;
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            // A parent that is shown but moved by any translation counts as hidden. With no View
            // parent, the check passes.
            isParentVisible = parentView.isShown() && parentView.getTranslationX() == 0 && parentView.getTranslationY() == 0;
        }
        return isParentVisible;
    }
}
