/*
 * Keeps a middle-screen view vertically in step with the resume button. It copies the button's
 * vertical translation when one is set. Otherwise it turns the button's horizontal offset from its
 * default into a vertical one.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.SResumeButton;

/**
 * Behavior controls vertical offset of middleScreenLayout. It is similar to {@link InfoBarNavigateBehavior}
 */

public class MiddleScreenLayoutDriveNoRouteBehavior extends CoordinatorLayout.Behavior<View> {

    public MiddleScreenLayoutDriveNoRouteBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof SResumeButton;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float dependencyTranslationY = dependency.getTranslationY();
        float childTranslationY = child.getTranslationY();
        // The vertical copy applies only while the child is not pushed down. Once the child's
        // translation is positive, the horizontal mapping is used even if the button has a
        // vertical translation.
        if (dependencyTranslationY != 0 && childTranslationY <= 0) {
            child.setTranslationY(dependencyTranslationY);
        } else {
            float resumeDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
            float delta;
            if (!UiUtils.isRtl(parent)) {
                // This uses the same left-to-right and right-to-left mapping as
                // InfoBarNavigateBehavior: default 200 and current 260 in left-to-right move the
                // child down by 60 px.
                delta = dependency.getTranslationX() - resumeDefaultTranslationX;
            } else {
                delta = resumeDefaultTranslationX - dependency.getTranslationX();
            }
            child.setTranslationY(delta);
        }
        return true;
    }
}
