package com.brilabex.aura.views.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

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
        return new NoPause(ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mSmallRadius, mBigRadius));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return new NoPause(ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mBigRadius, mSmallRadius));
    }

    /**
     * A circular reveal cannot be paused (it throws), and a transition that starts while the
     * reveal runs pauses it: this one runs on instead.
     */
    private static final class NoPause extends Animator {

        private final Animator mReveal;

        NoPause(Animator reveal) {
            mReveal = reveal;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void start() {
            mReveal.start();
        }

        @Override
        public void cancel() {
            mReveal.cancel();
        }

        @Override
        public void end() {
            mReveal.end();
        }

        @Override
        public void addListener(final AnimatorListener listener) {
            mReveal.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(NoPause.this);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(NoPause.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(NoPause.this);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(NoPause.this);
                }
            });
        }

        @Override
        public long getStartDelay() {
            return mReveal.getStartDelay();
        }

        @Override
        public void setStartDelay(long startDelay) {
            mReveal.setStartDelay(startDelay);
        }

        @Override
        public Animator setDuration(long duration) {
            mReveal.setDuration(duration);
            return this;
        }

        @Override
        public long getDuration() {
            return mReveal.getDuration();
        }

        @Override
        public void setInterpolator(TimeInterpolator interpolator) {
            mReveal.setInterpolator(interpolator);
        }

        @Override
        public boolean isRunning() {
            return mReveal.isRunning();
        }

        @Override
        public boolean isStarted() {
            return mReveal.isStarted();
        }
    }
}
