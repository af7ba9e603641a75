/*
 * Shifts a child horizontally to follow two dependencies stored in layoutDependsOn. It follows the
 * SResumeButton while the ActionControlViewSwitcher is inactive, and the switcher while the button
 * is locked. Each branch reads the other stored reference, so both dependencies must be present in
 * the same parent.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.SResumeButton;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

public class SpeedLimitDriveWithRouteBehavior extends CoordinatorLayout.Behavior<View> {
    private ActionControlViewSwitcher mActionControlViewSwitcher;
    private SResumeButton mSResumeButton;

    public SpeedLimitDriveWithRouteBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean result;

        if ((result = dependency instanceof SResumeButton)) {
            mSResumeButton = (SResumeButton) dependency;
        } else if ((result = dependency instanceof ActionControlViewSwitcher)) {
            mActionControlViewSwitcher = (ActionControlViewSwitcher) dependency;
        }

        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result = false;
        if (dependency instanceof SResumeButton && !mActionControlViewSwitcher.isActive()) {
            float resumeDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
            // Only the button's movement away from its default offset is followed. At that offset
            // the child sits at translationX 0.
            float delta = dependency.getTranslationX() - resumeDefaultTranslationX;

            child.setTranslationX(delta);

            result = true;
        } else if (dependency instanceof ActionControlViewSwitcher && mSResumeButton.isInLockedState()) {
            float actionControlViewSwitcherDefaultTranslationY = ((ActionControlViewSwitcher) dependency).getDefaultOffsetTranslationY();
            float delta;

            // Turns the switcher's vertical displacement into horizontal movement. Example:
            // default 0 and translationY -50 give 50 left-to-right and -50 right-to-left.
            if (!UiUtils.isRtl(parent)) {
                delta = actionControlViewSwitcherDefaultTranslationY - dependency.getTranslationY();
            } else {
                delta = dependency.getTranslationY() - actionControlViewSwitcherDefaultTranslationY;
            }

            child.setTranslationX(delta);

            result = true;
        }

        // False for any other dependency, or when the guarding state blocks both branches.
        return result;
    }
}
