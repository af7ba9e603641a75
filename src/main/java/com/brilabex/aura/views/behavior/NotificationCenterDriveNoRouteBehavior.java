/*
 * Slides a top container sideways opposite to the resume button: as the button moves away from its
 * default horizontal offset, the child moves the same distance the other way.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.views.SResumeButton;

/**
 * Simple behavior to hide top container with related to {@link com.brilabex.aura.views.SResumeButton} dock state.
 */

public class NotificationCenterDriveNoRouteBehavior extends CoordinatorLayout.Behavior<View> {
    public NotificationCenterDriveNoRouteBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof SResumeButton;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float resumeDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
        // Default 200 and current 120 shift the child right by 80 px; at the default offset the
        // child rests at 0.
        float delta = resumeDefaultTranslationX - dependency.getTranslationX();
        child.setTranslationX(delta);
        return true;
    }
}
