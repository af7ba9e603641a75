/*
 * Positions the notification center during navigation. It hides the child sideways using the base
 * class's 0..1 fraction. On each measure, it sets the child's top and bottom margins so the child
 * fits between the top container and the info bar plus zoom menu. The three siblings are matched
 * by id and stored in layoutDependsOn, while the base class still decides which views are
 * dependencies.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

public class NotificationCenterNavigateBehavior extends BaseTopContainerNotificationCenterBehavior {

    private View mInfoBarWithTrafficContainer;
    private View mTopContainerWithTrialBanner;
    private View mZoomControlsMenu;
    private final int mMargin;
    /**
     * Layout direction is read once from the context at construction, not from the parent on each
     * call.
     */
    private final boolean mIsRtl;

    public NotificationCenterNavigateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMargin = context.getResources().getDimensionPixelSize(R.dimen.paddingMapButtons);
        mIsRtl = UiUtils.isRtl(context);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        switch (dependency.getId()) {
            case R.id.infoBarWithTrafficContainer: {
                mInfoBarWithTrafficContainer = dependency;
                break;
            }
            case R.id.topContainerWithTrialBanner: {
                mTopContainerWithTrialBanner = dependency;
                break;
            }
            case R.id.zoomControlsMenu: {
                mZoomControlsMenu = dependency;
                break;
            }
            default:
                break;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    protected void translate(float delta, View view) {
        float translationX;
        if (mIsRtl) {
            // In right-to-left, the view moves right by its width: width 300 at delta 1 gives 375
            // px. In left-to-right, it moves left by its right-edge coordinate: a right edge at
            // 320 at delta 1 gives -400 px.
            translationX = (view.getRight() - view.getLeft()) * HIDING_DISTANCE_MULTIPLIER * delta;
        } else {
            translationX = view.getRight() * HIDING_DISTANCE_MULTIPLIER * delta * -1;
        }
        view.setTranslationX(translationX);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The margins are edited in place on the child's own layout params.
        ViewGroup.MarginLayoutParams childMargins = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        // Find top margin of child.
        int newTopMargin = mMargin;
        if (mTopContainerWithTrialBanner != null) {
            // getHeight is the last laid-out height, so before the first layout it adds 0 and
            // leaves just mMargin.
            newTopMargin += mTopContainerWithTrialBanner.getHeight();
        }

        // Find bottom margin of child.
        int newBottomMargin = mMargin;
        // Missing siblings add nothing: margin 16, info bar 120 and no zoom menu give 136.
        newBottomMargin += mInfoBarWithTrafficContainer != null ? mInfoBarWithTrafficContainer.getHeight() : 0;
        newBottomMargin += mZoomControlsMenu != null ? mZoomControlsMenu.getHeight() : 0;

        // Set new margins if necessary.
        if (childMargins.topMargin != newTopMargin || childMargins.bottomMargin != newBottomMargin) {
            if (childMargins.topMargin != newTopMargin) {
                childMargins.topMargin = newTopMargin;
            }
            if (childMargins.bottomMargin != newBottomMargin) {
                childMargins.bottomMargin = newBottomMargin;
            }
            child.requestLayout();
        }

        // The inherited default lets CoordinatorLayout measure the child with the updated margins.
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
