package com.brilabex.aura.frw;

import android.animation.Animator;

/**
 * One move of the vehicle in a sequence; steps are chained in the order they were added.
 */
abstract class Step {

    private Step mNextStep;

    /**
     * Builds the animator that moves the view from where it is now; the caller starts it.
     */
    abstract Animator execute(TilesView view);

    boolean hasNextStep() {
        return mNextStep != null;
    }

    Step getNextStep() {
        return mNextStep;
    }

    void setNextStep(Step nextStep) {
        mNextStep = nextStep;
    }
}
