/*
 * Drives a child view's sideways hiding from two siblings in a CoordinatorLayout: a SResumeButton
 * and a QuickMenuView. Movement of the resume button away from its default horizontal offset
 * becomes a 0..1 fraction, which is passed to the subclass's translate. While the button is
 * locked, the quick menu's slide offset and state callback drive the same translate instead.
 * layoutDependsOn must have stored the SResumeButton before any QuickMenuView change is handled,
 * because both paths read that stored button.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.views.SResumeButton;

/**
 * Base class for NotificationCenterBehaviors.
 */
abstract class BaseTopContainerNotificationCenterBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Subclasses multiply the hiding distance by this factor, so at a full fraction of 1 the view
     * moves 1.25 times that distance.
     */
    static final float HIDING_DISTANCE_MULTIPLIER = 1.25f;

    /**
     * Captured in layoutDependsOn and read by both the resume-button path and the quick-menu
     * callback to check the locked state.
     */
    private SResumeButton mSResumeButton;
    /**
     * Created and registered on the quick menu only once; the null check below stops repeated
     * dependency changes from adding it again.
     */
    private QuickMenuView.OnStateChangedCallback mQuickMenuViewOnStateChangedCallback;

    BaseTopContainerNotificationCenterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof SResumeButton) {
            mSResumeButton = (SResumeButton) dependency;
            return true;
        } else {
            return dependency instanceof QuickMenuView;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
        if (dependency instanceof SResumeButton) {
            float resumeButtonDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
            // Gives the fraction of the way back from the default offset: a translation equal to
            // the default gives 0, and a translation of 0 gives 1. For example, default 200 and
            // current 50 give 1 - 0.25 = 0.75.
            float delta = 1 - (dependency.getTranslationX() / resumeButtonDefaultTranslationX);
            translate(delta, child);
            return true;
        }

        if (dependency instanceof QuickMenuView) {
            final QuickMenuView quickMenuView = (QuickMenuView) dependency;
            if (mQuickMenuViewOnStateChangedCallback == null) {
                mQuickMenuViewOnStateChangedCallback = new QuickMenuView.OnStateChangedCallback() {
                    @Override
                    public void onStateChanged(int newState) {
                        // State changes move the child only while the resume button is locked;
                        // otherwise the resume-button path owns the translation.
                        if (mSResumeButton.isInLockedState()) {
                            switch (newState) {
                                case BottomSheetBehavior.STATE_EXPANDED:
                                    // An expanded menu hides the child fully, and a collapsed or
                                    // hidden menu restores it; in-between states are left to the
                                    // slide offset below.
                                    translate(1.0f, child);
                                    break;
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                case BottomSheetBehavior.STATE_HIDDEN:
                                    translate(0f, child);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                };
                quickMenuView.addOnStateChangedCallback(mQuickMenuViewOnStateChangedCallback);
            }
            if (mSResumeButton.isInLockedState()) {
                // While locked, the menu's current slide offset is used directly as the fraction,
                // so the child follows a drag continuously.
                translate(quickMenuView.getCurrentSlideOffset(), child);
                return true;
            }
        }
        // False tells CoordinatorLayout that the child was not changed.
        return false;
    }

    /**
     * Will change translation, according to views dock state.
     *
     * @param delta value between 0 and 1.
     * @param view  view to be translated.
     */
    protected abstract void translate(float delta, View view);
}
