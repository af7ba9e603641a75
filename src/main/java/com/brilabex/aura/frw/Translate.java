package com.brilabex.aura.frw;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Drives the vehicle in a straight line to a map point. The duration follows from the distance
 * and the view's speed, which the optional multiplier scales for this step alone (2 is twice as
 * fast).
 */
class Translate extends Step {

    private final int mX;
    private final int mY;
    private final float mSpeedMultiplier;

    Translate(int x, int y) {
        this(x, y, 1f);
    }

    Translate(int x, int y, float speedMultiplier) {
        mX = x;
        mY = y;
        mSpeedMultiplier = speedMultiplier;
    }

    @Override
    Animator execute(final TilesView view) {
        final int startX = view.getXTranslation();
        final int startY = view.getYTranslation();
        final double distance = Math.hypot(mX - startX, mY - startY);

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // getSpeed is in map units per millisecond.
        animator.setDuration(Math.round(distance / view.getSpeed(mSpeedMultiplier)));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = animation.getAnimatedFraction();
                view.translateTo(MathUtils.lerp(startX, mX, fraction), MathUtils.lerp(startY, mY, fraction));
            }
        });
        return animator;
    }
}
