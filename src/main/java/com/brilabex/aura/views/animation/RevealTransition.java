package com.brilabex.aura.views.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Circular reveal around a point: an appearing view grows from the start radius to the end
 * radius, a disappearing one shrinks back.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RevealTransition extends Visibility {

    private final Point mEpicenter;
    private final int mSmallRadius;
    private final int mBigRadius;

    /**
     * @param epicenter centre of the circle, in the coordinates of the revealed view
     * @param smallRadius radius of the circle when hidden
     * @param bigRadius radius of the circle when fully shown
     * @param duration length of the animation in milliseconds
     */
    public RevealTransition(Point epicenter, int smallRadius, int bigRadius, int duration) {
        mEpicenter = epicenter;
        mSmallRadius = smallRadius;
        mBigRadius = bigRadius;
        setDuration(duration);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return new NoPauseAnimator(ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mSmallRadius, mBigRadius));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return new NoPauseAnimator(ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mBigRadius, mSmallRadius));
    }

    /**
     * A circular reveal can't be paused (it throws), and a transition pauses its animators when
     * another one starts on the same scene: this runs the reveal and ignores pause and resume.
     */
    private static class NoPauseAnimator extends Animator {

        private final Animator mAnimator;

        NoPauseAnimator(Animator animator) {
            mAnimator = animator;
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (AnimatorListener listener : listeners()) {
                        listener.onAnimationStart(NoPauseAnimator.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (AnimatorListener listener : listeners()) {
                        listener.onAnimationEnd(NoPauseAnimator.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    for (AnimatorListener listener : listeners()) {
                        listener.onAnimationCancel(NoPauseAnimator.this);
                    }
                }
            });
        }

        private ArrayList<AnimatorListener> listeners() {
            ArrayList<AnimatorListener> listeners = getListeners();
            return listeners != null ? new ArrayList<>(listeners) : new ArrayList<AnimatorListener>();
        }

        @Override
        public void start() {
            mAnimator.start();
        }

        @Override
        public void cancel() {
            mAnimator.cancel();
        }

        @Override
        public void end() {
            mAnimator.end();
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public long getStartDelay() {
            return mAnimator.getStartDelay();
        }

        @Override
        public void setStartDelay(long startDelay) {
            mAnimator.setStartDelay(startDelay);
        }

        @Override
        public Animator setDuration(long duration) {
            mAnimator.setDuration(duration);
            return this;
        }

        @Override
        public long getDuration() {
            return mAnimator.getDuration();
        }

        @Override
        public void setInterpolator(TimeInterpolator interpolator) {
            mAnimator.setInterpolator(interpolator);
        }

        @Override
        public boolean isRunning() {
            return mAnimator.isRunning();
        }

        @Override
        public boolean isStarted() {
            return mAnimator.isStarted();
        }
    }
}
