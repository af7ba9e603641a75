/*
 * Builds the animator that turns the vehicle from its current heading to a fixed heading, calling
 * rotateVehicle on each frame; the caller starts it.
 */
package com.brilabex.aura.frw;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Turns the vehicle to an absolute heading in degrees, in the view's rotation time.
 */
class Rotate extends Step {

    private final float mRotation;

    Rotate(float rotation) {
        mRotation = rotation;
    }

    @Override
    Animator execute(final TilesView view) {
        // Read when the step runs, not when it is built, so the turn starts where the previous
        // step left the vehicle.
        final float startRotation = view.getVehicleRotation();

        final ValueAnimator animator = ValueAnimator.ofFloat(startRotation, mRotation);
        animator.setDuration(view.getRotationSpeed());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.rotateVehicle((float) animation.getAnimatedValue(), true);
            }
        });
        return animator;
    }
}
