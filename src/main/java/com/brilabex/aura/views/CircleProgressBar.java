package com.brilabex.aura.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;

/**
 * Simple circle progress with animation support. Set progress for smooth filling.
 * Progress should be in the range from min (default 0) to max (default 100).
 */
public class CircleProgressBar extends View {

    private float mStrokeWidth = 4f;
    private float mBackgroundAlpha;
    private float mProgress = 0f;
    private int mMin = 0;
    private int mMax = 100;
    private int mColor = Color.DKGRAY;

    private RectF mRectF;
    private Paint mBackgroundPaint;
    private Paint mForegroundPaint;

    private CountDownTimer mNoAnimFallback;
    private ObjectAnimator mObjectAnimator;

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Set width of ring stroke.
     * @param strokeWidth new ring's stroke width
     */
    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mForegroundPaint.setStrokeWidth(strokeWidth);
        // Stroke width changes the inset computed in onMeasure, so a new layout pass is needed as
        // well as a redraw.
        invalidate();
        requestLayout();
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * <b>Warning: Do not use this method if you want to animate view's progress!</b>
     * <p/>
     * Set current (animated) ring progress. Value should be in range from min
     * (default 0) to max (default 100)
     *
     * @param progress new progress value
     */
    public void setCircleProgress(float progress) {

        // Any running animation is stopped first so it cannot overwrite the value set here; this
        // also resets progress to 0 before the new value is applied.
        cancelRunningAnimation();
        setProgress(progress);
    }

    /**
     * Used by animator to animate ring's progress. Use setCircleProgress directly.
     */
    @Keep
    protected void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public int getMin() {
        return mMin;
    }

    /**
     * Set minimal ring progress value.
     * @param min minimal ring progress
     */
    public void setMin(int min) {
        mMin = min;
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Set maximal ring progress value.
     * @param max maximal ring progress
     */
    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Set color of ring.
     * @param color new ring color
     */
    public void setColor(int color) {
        mColor = color;
        mBackgroundPaint.setColor(adjustAlpha(color, mBackgroundAlpha));
        mForegroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mRectF = new RectF();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0
        );

        try {
            // Indices follow the order of the CircleProgressBar styleable attributes; reordering
            // that declaration changes which value each read picks up.
            mStrokeWidth = a.getDimension(4, mStrokeWidth);
            mProgress = a.getFloat(2, mProgress);
            mColor = a.getInt(5, mColor);
            mBackgroundAlpha = a.getFloat(3, 0.1f);
            mMin = a.getInt(1, mMin);
            mMax = a.getInt(0, mMax);
        } finally {
            // The TypedArray is recycled even if a read throws, since it is a shared resource.
            a.recycle();
        }

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(adjustAlpha(mColor, mBackgroundAlpha));
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);

        mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mForegroundPaint.setColor(mColor);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(mRectF, mBackgroundPaint);
        // The arc sweeps from 0 degrees, not from mMin, so mMin has no effect on drawing. With
        // mMax 100 and progress 25 the sweep is 90 degrees; mMax of 0 gives an infinite or NaN
        // sweep.
        float angle = 360 * mProgress / mMax;
        // Start angle -90 puts the arc's origin at twelve o'clock, and a positive sweep fills
        // clockwise.
        canvas.drawArc(mRectF, -90, angle, false, mForegroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The view is always measured square, using the smaller of the two offered sizes, so the
        // ring stays circular.
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // The rectangle is inset by half the stroke on each side so the stroke, which is centred
        // on the path, stays inside the view. For a 100px view with a 4px stroke the oval spans 2
        // to 98.
        mRectF.set(0 + mStrokeWidth / 2, 0 + mStrokeWidth / 2, min - mStrokeWidth / 2, min - mStrokeWidth / 2);
    }

    public int adjustAlpha(int color, float factor) {
        // Scales only the existing alpha: an opaque colour with factor 0.1 gets alpha 26 (255
        // times 0.1, rounded).
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Similar to @link #setProgressWithAnimation(float, long, Animator.AnimatorListener), but
     * duration of animation is by default 1500ms
     *
     * @param progress new progress value
     */
    public void setProgressWithAnimation(float progress) {
        setProgressWithAnimation(progress, 1500);
    }

    /**
     * Similar to @link #setProgressWithAnimation(float, long, Animator.AnimatorListener), but
     * without any AnimatorListener.
     *
     * @param progress new progress value
     * @param duration animation duration
     */
    public void setProgressWithAnimation(float progress, long duration) {
        setProgressWithAnimation(progress, duration, null);
    }

    /**
     * Animate ring circle progress from previous to given.
     *
     * @param progress new progress value
     * @param duration animation duration
     * @param listener animation listener for callback method, if not null
     */
    public void setProgressWithAnimation(final float progress, final long duration, final
    Animator.AnimatorListener listener) {
        if (UiUtils.isAnimationEnabled(getContext())) {
            // Animates from the current progress to the target. A previous animator is not
            // cancelled here, so two calls can run at once.
            mObjectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
            mObjectAnimator.setDuration(duration);
            if (listener != null) {
                mObjectAnimator.addListener(listener);
            }
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.start();
        } else {
            // Used when system animations are off: progress is stepped roughly every 200ms over
            // the same duration.
            mNoAnimFallback = new CountDownTimer(duration, 200) {

                private long mLastTick = duration;
                // The delta is fixed when the timer is created; each tick adds the share of it
                // matching the elapsed fraction.
                private final float mDelta = progress - getProgress();

                @Override
                public void onTick(long millisUntilFinished) {
                    // Fraction of the whole duration elapsed since the previous tick. With a
                    // 1000ms duration and ticks at 800 and 600 remaining, each adds 0.2 of the
                    // delta.
                    final float position = (mLastTick - millisUntilFinished) / (float) duration;
                    mLastTick = millisUntilFinished;
                    update(position);
                }

                @Override
                public void onFinish() {
                    // The time left after the last tick is added here so the fractions sum to 1
                    // and progress ends at the target.
                    final float position = mLastTick / (float) duration;
                    update(position);
                    if (listener != null) {
                        // The listener gets a null animator, since no Animator exists in this
                        // path.
                        listener.onAnimationEnd(null);
                    }
                }

                private void update(final float position) {
                    mProgress += mDelta * position;
                    invalidate();
                }
            };
            mNoAnimFallback.start();
        }
    }

    /**
     * Returns the current animation fraction during the current animation's execution.
     *
     * @return value between 0 and 1 or 0 if animation has never been running
     * @see ObjectAnimator#getAnimatedFraction
     */
    public float getAnimatedFraction() {
        return mObjectAnimator != null ? mObjectAnimator.getAnimatedFraction() : 0.0F;
    }

    /**
     * Cancel running animation
     */
    public void cancelRunningAnimation() {
        if (mNoAnimFallback != null) {
            mNoAnimFallback.cancel();
        }

        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }

        // Cancelling always resets progress to 0, not to the value reached.
        mProgress = 0;
    }
}
