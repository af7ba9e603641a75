/*
 * Moves a child view vertically in step with two siblings. It follows the resume button's
 * horizontal slide, or, while the resume button is locked, the action control switcher's vertical
 * slide. layoutDependsOn stores both siblings so that onDependentViewChanged can check the
 * switcher's active state and the button's lock state. While the switcher is active, resume button
 * changes are ignored.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.SResumeButton;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

public class InfoBarNavigateBehavior extends CoordinatorLayout.Behavior<View> {

    private SResumeButton mSResumeButton;
    private ActionControlViewSwitcher mActionControlViewSwitcher;

    public InfoBarNavigateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean result = true;
        if (dependency instanceof SResumeButton) {
            mSResumeButton = (SResumeButton) dependency;
        } else if (dependency instanceof ActionControlViewSwitcher) {
            mActionControlViewSwitcher = (ActionControlViewSwitcher) dependency;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result;
        if (dependency instanceof SResumeButton && !isActionControlViewSwitcherActive()) {
            float resumeDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
            float delta;
            // The subtraction order flips for right-to-left layouts so that the mirrored slide
            // gives a matching sign. For example, in left-to-right with default 200 and current
            // 150, the child moves up by 50 px.
            if (!UiUtils.isRtl(parent)) {
                delta = dependency.getTranslationX() - resumeDefaultTranslationX;
            } else {
                delta = resumeDefaultTranslationX - dependency.getTranslationX();
            }
            // The horizontal distance is reused one to one as a vertical distance.
            child.setTranslationY(delta);
            result = true;
        } else if (dependency instanceof ActionControlViewSwitcher && mSResumeButton.isInLockedState()) {
            float actionControlViewSwitcherDefaultTranslationY = ((ActionControlViewSwitcher) dependency).getDefaultOffsetTranslationY();
            // Gives the offset back from the switcher's default position: default 120 and current
            // 80 set the child's translation to 40.
            float delta = actionControlViewSwitcherDefaultTranslationY - dependency.getTranslationY();
            child.setTranslationY(delta);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean isActionControlViewSwitcherActive() {
        // Stays null until the switcher is seen in layoutDependsOn; until then it counts as
        // inactive.
        return mActionControlViewSwitcher != null && mActionControlViewSwitcher.isActive();
    }
}
