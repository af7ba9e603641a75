package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lifts the child above a snackbar while the snackbar is shown and lets it down again when the
 * snackbar goes.
 */
public class SnackBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public SnackBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The visible part of the snackbar: its height less the part still slid out, e.g. height
        // 120 translated by 20 lifts the child by 100.
        final float translationY = Math.min(0f, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            child.animate().translationY(0f);
        }
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
