package com.brilabex.aura.views.animation;

import android.animation.Animator;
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
        return ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mSmallRadius, mBigRadius);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ViewAnimationUtils.createCircularReveal(view, mEpicenter.x, mEpicenter.y, mBigRadius, mSmallRadius);
    }
}
