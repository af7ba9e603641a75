/*
 * Moves a child vertically from two sources besides what the parent behavior handles. The
 * SResumeButton's horizontal translation is copied into the child's vertical translation, and a
 * QuickMenuView's slide offset drives translate. The button reference is captured in
 * layoutDependsOn and read by translate, which acts only while the button is locked.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.views.SResumeButton;

/**
 * Moves the child based on both QuickMenuView and SResumeButton.
 */
public class SearchNavigateBehavior extends PoiDetailViewHidingBehavior {
    private SResumeButton mSResumeButton;
    private QuickMenuView.OnStateChangedCallback mQuickMenuViewOnStateChangedCallback;

    public SearchNavigateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean result;

        // The assignment inside the condition records the answer and, for an SResumeButton, keeps
        // the reference translate relies on.
        if ((result = dependency instanceof SResumeButton)) {
            mSResumeButton = (SResumeButton) dependency;
        } else if (!(result = dependency instanceof QuickMenuView)) {
            result = super.layoutDependsOn(parent, child, dependency);
        }

        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
        boolean result;

        if ((result = dependency instanceof SResumeButton)) {
            // In right-to-left layouts the button's X translation has the opposite sign, so it is
            // negated.
            if (!UiUtils.isRtl(parent)) {
                child.setTranslationY(dependency.getTranslationX());
            } else {
                child.setTranslationY(-dependency.getTranslationX());
            }
        } else if (dependency instanceof QuickMenuView) {
            final QuickMenuView quickMenuView = (QuickMenuView) dependency;

            // set listener only once to prevent stacking
            if (mQuickMenuViewOnStateChangedCallback == null) {
                mQuickMenuViewOnStateChangedCallback = new QuickMenuView.OnStateChangedCallback() {
                    @Override
                    public void onStateChanged(int newState) {
                        // Settled states snap the child. Expanded gives factor 0 and no lift;
                        // hidden or collapsed gives factor 1 and the full lift.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_EXPANDED: {
                                translate(0, child);
                                break;
                            }
                            case BottomSheetBehavior.STATE_HIDDEN:
                            case BottomSheetBehavior.STATE_COLLAPSED: {
                                translate(1, child);
                                break;
                            }
                        }
                    }
                };

                quickMenuView.addOnStateChangedCallback(mQuickMenuViewOnStateChangedCallback);
            }

            // A slide offset of 1 gives factor 0 and leaves the child in place; an offset of 0
            // gives the full lift.
            result = translate(1 - quickMenuView.getCurrentSlideOffset(), child);
        } else {
            result = super.onDependentViewChanged(parent, child, dependency);
        }

        return result;
    }

    private boolean translate(float currentSlideOffset, View child) {
        boolean result = false;

        if (mSResumeButton.isInLockedState()) {
            // Lifts the child by a fraction of the distance from the parent's top to its bottom
            // edge. Example: top 200, height 100 and factor 1 give -300 times
            // HIDING_DISTANCE_MULTIPLIER.
            child.setTranslationY(-(child.getTop() + child.getHeight()) * HIDING_DISTANCE_MULTIPLIER * currentSlideOffset);
            result = true;
        }

        return result;
    }
}
