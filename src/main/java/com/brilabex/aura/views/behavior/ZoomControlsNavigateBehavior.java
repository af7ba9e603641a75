/*
 * Positions zoom controls in a CoordinatorLayout. Changes to the SResumeButton rerun
 * onLayoutChild, which animates the bottom margin between a default value and the
 * infoBarWithTrafficContainer height, based on lock state and landscape. While the button is
 * locked, the ActionControlViewSwitcher's vertical offset becomes the child's horizontal offset.
 * While it is not locked, snackbar changes go to the inherited snackbar behavior. References
 * stored in layoutDependsOn are read by the later callbacks.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.anytics.config.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.SResumeButton;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

public class ZoomControlsNavigateBehavior extends SnackBarLayoutBehavior {
    private final Resources mResources;
    private final int mDefaultBottomMargin;
    private final int mDefaultFadeDuration;
    private SResumeButton mSResumeButton;
    private int mLastOrientation;
    private View mInfoBarWithTrafficContainer;

    public ZoomControlsNavigateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = context.getResources();
        mLastOrientation = mResources.getConfiguration().orientation;
        mDefaultFadeDuration = mResources.getInteger(R.color.background_floating_material_dark);
        mDefaultBottomMargin = mResources.getDimensionPixelSize(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.zoomControlsBottomMargin);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean result;

        if ((result = dependency instanceof SResumeButton)) {
            mSResumeButton = (SResumeButton) dependency;
        } else if (dependency.getId() == com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.infoBarWithTrafficContainer) {
            mInfoBarWithTrafficContainer = dependency;
            result = super.layoutDependsOn(parent, child, dependency);
        } else if (!(result = dependency instanceof ActionControlViewSwitcher)) {
            result = super.layoutDependsOn(parent, child, dependency);
        }

        return result;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result = false;
        if (dependency instanceof SResumeButton) {
            // Relayout re-evaluates the margin against the button's new lock state.
            onLayoutChild(parent, child, 0);

            result = true;
        } else if (dependency instanceof ActionControlViewSwitcher && mSResumeButton.isInLockedState()) {
            float actionControlViewSwitcherDefaultTranslationY = ((ActionControlViewSwitcher) dependency).getDefaultOffsetTranslationY();
            float delta;

            if (!UiUtils.isRtl(parent)) {
                // Example: default 0 and translationY -50 give -50 left-to-right and 50
                // right-to-left.
                delta = dependency.getTranslationY() - actionControlViewSwitcherDefaultTranslationY;
            } else {
                delta = actionControlViewSwitcherDefaultTranslationY - dependency.getTranslationY();
            }

            child.setTranslationX(delta);

            result = true;
        } else if (dependency instanceof Snackbar.SnackbarLayout && !mSResumeButton.isInLockedState()) {
            result = super.onDependentViewChanged(parent, child, dependency);
        }

        return result;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int bottomMargin = lp.bottomMargin;
        // lowerBottomMargin works out to the info bar height. Example: default 100 and bar height
        // 60 give delta 40 and a lowered margin of 60.
        int delta = mDefaultBottomMargin - mInfoBarWithTrafficContainer.getHeight();
        int lowerBottomMargin = mDefaultBottomMargin - delta;
        //handle orientation change
        if (mLastOrientation != mResources.getConfiguration().orientation && mSResumeButton.isInLockedState()) {
            // After an orientation change while locked, the margin is set directly without
            // animation. Leaving landscape restores the default; entering it lowers the margin.
            // mLastOrientation is updated only here.
            if (mLastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.bottomMargin = mDefaultBottomMargin;
                mLastOrientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                lp.bottomMargin = lowerBottomMargin;
                mLastOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }
            child.setLayoutParams(lp);
        } else if (mSResumeButton.isInLockedState() && isLandscapeMode()) {
            // Starts only from exactly the default margin, so a margin already lowered is left
            // alone.
            if (bottomMargin != lowerBottomMargin && bottomMargin == mDefaultBottomMargin) {
                //if an animation never started or is finished we will start our own
                if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
                    final MarginTransformation marginTransformation = new MarginTransformation(child, delta, lowerBottomMargin, lp, 1);
                    child.startAnimation(marginTransformation);
                }
            }
        } else {
            // The reverse case raises the margin only when it sits exactly at the lowered value.
            if (bottomMargin != mDefaultBottomMargin && bottomMargin == lowerBottomMargin) {
                //if an animation never started or is finished we will start our own
                if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
                    final MarginTransformation marginTransformation = new MarginTransformation(child, delta, lowerBottomMargin, lp, 0);
                    child.startAnimation(marginTransformation);
                }
            }
        }
        // False lets CoordinatorLayout apply its default layout with the updated margin.
        return false;
    }

    private boolean isLandscapeMode() {
        return mResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Each frame, writes bottomMargin into the child's layout params and requests layout, instead
     * of transforming the drawn view.
     */
    private class MarginTransformation extends Animation {
        private final View mChild;
        private final int mDeltaMargin;
        private final int mLowerBottomMargin;
        private final ViewGroup.MarginLayoutParams mLayoutParams;
        private final int mAnimationDirection;

        MarginTransformation(View child, int deltaMargin, int lowerBottomMargin, ViewGroup.MarginLayoutParams layoutParams, int animationDirection) {
            mChild = child;
            mDeltaMargin = deltaMargin;
            mLowerBottomMargin = lowerBottomMargin;
            mLayoutParams = layoutParams;
            mAnimationDirection = animationDirection;
            setDuration(mDefaultFadeDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Direction 1 runs the factor from 1 to 0, taking the margin from lowered plus delta
            // (the default) down to lowered; direction 0 does the reverse. With lowered 60 and
            // delta 40, direction 1 goes from 100 to 60.
            float currentTimeBottomMarginCalculation = mAnimationDirection == 1 ? 1 - interpolatedTime : interpolatedTime;
            mLayoutParams.bottomMargin = (int) (mLowerBottomMargin + mDeltaMargin * currentTimeBottomMarginCalculation);
            mChild.requestLayout();
        }
    }

}
