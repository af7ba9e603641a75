/*
 * Extends the walk-with-route behavior for driving by adding the speed limit view and the action
 * control switcher as dependencies. While the resume button is locked, the switcher's vertical
 * slide moves the child. On each measure, both horizontal margins of the child are widened by the
 * speed limit view's width plus its facing margin. Base margins are captured on the first measure
 * and reused, so repeated measures do not keep adding the speed limit width.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.SResumeButton;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

/**
 * Behavior controls vertical offset of middleScreenLayout and its horizontal margins,
 * which leave room for the speed limit view.
 */

public class MiddleScreenLayoutDriveWithRouteBehavior extends MiddleScreenLayoutWalkWithRouteBehavior {
    /**
     * A sentinel meaning the base margin has not been captured yet; a real margin of exactly -1
     * would be captured again on every measure.
     */
    private static final int UNKNOWN = -1;
    private View mSpeedLimitView;
    private ActionControlViewSwitcher mActionControlViewSwitcher;

    private int mCurrentStreetMarginLeft = UNKNOWN;
    private int mCurrentStreetMarginRight = UNKNOWN;
    /**
     * An extra gap in pixels added to each base margin, read once from resources.
     */
    private final int mViewsMargin;

    public MiddleScreenLayoutDriveWithRouteBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewsMargin = context.getResources().getDimensionPixelOffset(R.dimen.middleScreenViewsMargin);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean layoutDependsOn;
        // The speed limit view is matched by id and stored, but whether it counts as a dependency
        // is left to the parent class, which accepts only a SResumeButton or a ZoomControlsMenu.
        if (dependency.getId() == R.id.speedLimitView) {
            mSpeedLimitView = dependency;
            layoutDependsOn = super.layoutDependsOn(parent, child, dependency);
        } else if (dependency instanceof ActionControlViewSwitcher) {
            mActionControlViewSwitcher = (ActionControlViewSwitcher)dependency;
            layoutDependsOn = true;
        } else {
            layoutDependsOn = super.layoutDependsOn(parent, child, dependency);
        }
        return layoutDependsOn;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result;
        // While the switcher is active, the resume button's movement is ignored for this child.
        // This reads the stored switcher, so layoutDependsOn must have seen it first.
        if (dependency instanceof SResumeButton && mActionControlViewSwitcher.isActive()) {
            result = false;
        } else if (dependency instanceof ActionControlViewSwitcher && mSResumeButton.isInLockedState()) {
            float actionControlViewSwitcherDefaultTranslationY = ((ActionControlViewSwitcher) dependency).getDefaultOffsetTranslationY();
            float delta = actionControlViewSwitcherDefaultTranslationY - dependency.getTranslationY();
            child.setTranslationY(delta);
            result = true;
        } else {
            // Everything else, such as the resume button while the switcher is inactive, or the
            // zoom menu, is handled by the walk behavior.
            result = super.onDependentViewChanged(parent, child, dependency);
        }
        return result;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        // The base is captured only once because later measures find params.leftMargin already
        // holding the speed limit width, which would otherwise compound.
        if(mCurrentStreetMarginLeft == UNKNOWN) {
            // On API 17 and above the extra gap is added on the left as well; below that, the left
            // base is the plain margin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCurrentStreetMarginLeft = params.leftMargin + mViewsMargin;
            } else {
                mCurrentStreetMarginLeft = params.leftMargin;
            }
        }

        if (mCurrentStreetMarginRight == UNKNOWN) {
            mCurrentStreetMarginRight = params.rightMargin + mViewsMargin;
        }

        int speedLimitMargin;
        // Takes the speed limit view's margin on the side facing the child: the right margin in
        // left-to-right, the left margin in right-to-left. For example, margin 8 and width 64 add
        // 72 to both sides.
        if (!UiUtils.isRtl(parent)) {
            speedLimitMargin = ((ViewGroup.MarginLayoutParams) mSpeedLimitView.getLayoutParams()).rightMargin + mSpeedLimitView.getMeasuredWidth();
        } else {
            speedLimitMargin = ((ViewGroup.MarginLayoutParams) mSpeedLimitView.getLayoutParams()).leftMargin + mSpeedLimitView.getMeasuredWidth();
        }

        params.leftMargin = mCurrentStreetMarginLeft + speedLimitMargin;
        params.rightMargin = mCurrentStreetMarginRight + speedLimitMargin;
        // Sets the edited params back so the new margins take effect.
        child.setLayoutParams(params);

        // False lets CoordinatorLayout measure the child itself, using the margins just set.
        return false;
    }
}
