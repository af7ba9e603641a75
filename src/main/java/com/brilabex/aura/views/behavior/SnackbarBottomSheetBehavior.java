/*
 * Pushes a BaseButtonBottomSheetView down while a snackbar shows and animates it back when the
 * snackbar is removed. Other dependencies go to the inherited behavior.
 */
package com.brilabex.aura.views.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.brilabex.aura.views.BaseButtonBottomSheetView;

public class SnackbarBottomSheetBehavior extends SaferBottomSheetBehavior<BaseButtonBottomSheetView> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BaseButtonBottomSheetView child, View dependency) {
        return isSnackbar(dependency) || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, BaseButtonBottomSheetView child, View dependency) {
        if (isSnackbar(dependency)) {
            int deltaTranslation = dependency.getHeight();
            // The ratio is 1 when the snackbar is fully shown (translationY 0) and 0 when it is
            // offset by its whole height. Example: height 100 and translationY 50 give 0.5, so a
            // collapsed sheet with peek height 200 moves down 100.
            float snackbarTranslationRatio = ((float) deltaTranslation - dependency.getTranslationY()) / (float) deltaTranslation;
            // A collapsed sheet shows only its peek height; otherwise the whole height is used.
            float currentHeight = getState() == BottomSheetBehavior.STATE_COLLAPSED ? getPeekHeight() : child.getHeight();
            float currentTranslationY = snackbarTranslationRatio * currentHeight;
            ViewCompat.setTranslationY(child, currentTranslationY);
            return true;
        } else {
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final BaseButtonBottomSheetView child, View dependency) {
        if (isSnackbar(dependency) && child.getTranslationY() != 0) {
            final ViewPropertyAnimator viewPropertyAnimator = child.animate().translationY(0);
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // child.animate() returns an animator shared by the view, so the listener is
                    // cleared before it can fire on later animations. Dependents are then told the
                    // sheet has settled.
                    viewPropertyAnimator.setListener(null);
                    parent.dispatchDependentViewsChanged(child);
                }
            });
            viewPropertyAnimator.start();
        }
        super.onDependentViewRemoved(parent, child, dependency);
    }

    private boolean isSnackbar(View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

}
