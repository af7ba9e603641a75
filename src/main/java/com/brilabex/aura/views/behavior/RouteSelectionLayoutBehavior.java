/*
 * Animates a ToggleViewGroup against the view with id rightButtonsContainer in a
 * CoordinatorLayout. When the two overlap, the container's minimum width widens to the display
 * width less its start margin, and the child lifts by the container's height plus bottom margin,
 * both in one AnimatorSet. When the child at its untranslated position no longer overlaps, both
 * animators are reversed. The container's earlier minimum width is kept and restored on toggle
 * selection or orientation changes. No step runs while an animator is running.
 */
package com.brilabex.aura.views.behavior;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.ToggleViewGroup;

public class RouteSelectionLayoutBehavior extends CoordinatorLayout.Behavior<ToggleViewGroup> {
    private static final int RIGHT_BUTTONS_CONTAINER_ID = R.id.rightButtonsContainer;
    private ObjectAnimator mBarAnimator, mButtonAnimator;
    private ToggleViewGroup.StateChangeListener mStateChangeListener;
    private final Display mDisplay;
    private final Point mSize;
    /**
     * Minimum width the container had before widening. It is 0 until the first overlap, and always
     * 0 below API 16.
     */
    private int mLastMinWidth = 0;
    private int mOrientation;

    public RouteSelectionLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
        mSize = new Point();
        mOrientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final ToggleViewGroup child, int layoutDirection) {
        // Created and registered once per instance, so repeated layouts do not stack listeners. It
        // keeps the first parent it was given.
        if (mStateChangeListener == null) {
            mStateChangeListener = new ToggleViewGroup.StateChangeListener() {
                @Override
                public void onSelectionChanged(Object o) {
                    resetViews(parent);
                }
            };
            child.addSelectionChangeListener(mStateChangeListener);
        }
        // A reset mid-animation would fight the minimumWidth animator, so orientation is only
        // compared while idle. A change seen during an animation is handled on a later layout.
        if (!isAnimating()) {
            int orientation = parent.getContext().getResources().getConfiguration().orientation;
            if (orientation != mOrientation) {
                mOrientation = orientation;
                resetViews(parent);
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Restores the pre-animation minimum width. If the container is not in this parent, nothing
     * happens.
     */
    private void resetViews(CoordinatorLayout parent) {
        View dependency = parent.findViewById(RIGHT_BUTTONS_CONTAINER_ID);
        if (dependency != null) {
            dependency.setMinimumWidth(mLastMinWidth);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ToggleViewGroup child, View dependency) {
        return RIGHT_BUTTONS_CONTAINER_ID == dependency.getId();
    }

    private boolean isAnimating() {
        return (mBarAnimator != null && mBarAnimator.isRunning()) ||
                (mButtonAnimator != null && mButtonAnimator.isRunning());
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ToggleViewGroup child, View dependency) {
        if (!isAnimating()) {
            ViewGroup.MarginLayoutParams dependencyParams;

            if (doViewsOverlap(child, dependency)) {
                dependencyParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                // mSize.x is the display width in pixels. For example, a 1080 px display and a 16
                // px start margin animate minimumWidth from the current width to 1064.
                mDisplay.getSize(mSize);
                mLastMinWidth = getMinimumWidth(dependency);
                mBarAnimator = ObjectAnimator.ofInt(dependency, "minimumWidth",
                        dependency.getWidth(),
                        mSize.x - getLeftMargin(dependencyParams));
                // From translationY 0, a 120 px container with an 8 px bottom margin gives a
                // target of -128.
                float targetY = child.getTranslationY() - (dependency.getHeight() + dependencyParams.bottomMargin);
                mButtonAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getTranslationY(), targetY);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(mButtonAnimator, mBarAnimator);
                animatorSet.start();

                return true;
            } else {
                // Subtracting the child's translationY tests the child at its laid-out position.
                // The lift is only undone once the un-lifted child would clear the container.
                if (!doViewsOverlap(child, dependency, 0, child.getTranslationY())) {
                    // A fraction above 0 means the lift has at least partly run. Reversing both
                    // animators restores the width and the offset.
                    if (mButtonAnimator != null && mButtonAnimator.getAnimatedFraction() > 0) {
                        mButtonAnimator.reverse();
                        if (mBarAnimator != null) {
                            mBarAnimator.reverse();
                        }

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean doViewsOverlap(View view1, View view2) {
        return doViewsOverlap(view1, view2, 0, 0);
    }

    /**
     * Offsets are subtracted from view1's position. Returns true when view1's vertical span
     * contains view2's top or bottom edge and its horizontal span contains view2's left or right
     * edge; touching edges count. Example: y 0..100 against 50..150 gives 100 >= 50 and 0 <= 50.
     */
    private boolean doViewsOverlap(View view1, View view2, float view1Xoffset, float view1Yoffset) {
        float top1 = view1.getY() - view1Yoffset;
        float bottom1 = top1 + view1.getHeight();
        float left1 = view1.getX() - view1Xoffset;
        float right1 = left1 + view1.getWidth();
        float top2 = view2.getY();
        float bottom2 = top2 + view2.getHeight();
        float left2 = view2.getX();
        float right2 = left2 + view2.getWidth();

        return ((bottom1 >= top2 && top1 <= top2) || (top1 <= bottom2 && bottom1 >= bottom2)) &&
                ((right1 >= left2 && left1 <= left2) || (left1 <= right2 && right1 >= right2));
    }

    @SuppressLint("NewApi")
    private int getLeftMargin(ViewGroup.MarginLayoutParams dependencyParams) {
        if (Build.VERSION.SDK_INT >= 17) {
            return dependencyParams.getMarginStart();
        } else {
            return dependencyParams.leftMargin;
        }
    }

    @SuppressLint("NewApi")
    private int getMinimumWidth(View view) {
        // View.getMinimumWidth only exists from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            return view.getMinimumWidth();
        } else {
            return 0;
        }
    }

}
