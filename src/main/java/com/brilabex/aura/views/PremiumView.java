/*
 * Draws a round premium badge in one of three forms: a clock whose filled wedge shows the
 * remaining trial days, a crown, or a lock. init reads colors and flags from attributes or the
 * theme, builds two fill paints and a tinted lock drawable, and can request the trial day count
 * asynchronously; its callback sets the wedge angle and the trial flag, then redraws.
 * onSizeChanged derives all geometry from the shorter side so the badge is a centred square.
 * onDraw picks the form from the trial flag and the unbundled flag.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.license.LicenseInfo;

public class PremiumView extends View {

    private Paint mFilledPartPaint;
    private Paint mEmptyPartPaint;
    /**
     * Degrees of the filled clock wedge; init resets it to 0, and the trial-days callback sets it
     * to 45 per day.
     */
    private float mSweepAngle = 90;
    private int mCenterX;
    private int mCenterY;
    private float mRadius;
    /**
     * Reused on each clock draw instead of allocating a new rectangle.
     */
    private final RectF mClockRect = new RectF();
    private float mStrokeRadius;
    /**
     * Inner radius of the clock, the shorter side divided by 2.35; the gap up to mRadius becomes
     * the border ring.
     */
    private float mRadiusWithBorder;
    private Drawable mVectorLock;
    /**
     * Side of the lock drawable, 80% of the shorter view side.
     */
    private int mLockSize;
    /**
     * Margin around the lock, half of what the lock leaves of the shorter side.
     */
    private int mLockReminder;
    /**
     * Public flag that onDraw also reads; it becomes true only after the callback reports days
     * left.
     */
    public boolean isTrialNotExpired;
    private boolean mIsUnbundled;
    private final Path mPath = new Path();
    /**
     * Crown vertices in view pixels, recomputed by calculateCrownPosition on each size change.
     */
    private final Point mBaseLeft = new Point();
    private final Point mBaseRight = new Point();
    private final Point mCrownTop = new Point();
    private final Point mTopRight = new Point();
    private final Point mDipRight = new Point();
    private final Point mTopLeft = new Point();
    private final Point mDipLeft = new Point();


    public PremiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PremiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PremiumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index from this array, and the array is recycled once all five
        // have been read.
        final TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.PremiumView);

        final boolean useThemedColor = ta.getBoolean(4, false);

        final int filledPartColor;
        final int emptyPartColor;
        // Themed mode takes both colors from theme attributes and ignores the color attributes.
        if (useThemedColor) {
            final TypedValue typedValue = new TypedValue();

            context.getTheme().resolveAttribute(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.attr.quickMenuPremiumTopColor, typedValue, true);
            filledPartColor = typedValue.data;

            context.getTheme().resolveAttribute(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.attr.quickMenuPremiumBottomColor, typedValue, true);
            emptyPartColor = typedValue.data;
        } else {
            filledPartColor = ta.getColor(2, UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.premiumClockFilledPart));
            emptyPartColor = ta.getColor(0, UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.premiumClockEmptyPart));
        }
        final boolean enableCountDown = ta.getBoolean(1, true);
        mIsUnbundled = ta.getBoolean(3, false);
        ta.recycle();

        mFilledPartPaint = initPaint(filledPartColor);
        mEmptyPartPaint = initPaint(emptyPartColor);

        // The lock is tinted with the empty-part color and drawn over a circle in the filled-part
        // color.
        mVectorLock = UiUtils.getVectorDrawableWithTint(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_lock, emptyPartColor);
        mVectorLock.setBounds(0, 0, mLockSize, mLockSize);

        // Skipped in the layout editor and when the countdown attribute is false; in those cases
        // the view never shows the clock.
        if (!isInEditMode() && enableCountDown) {
            LicenseInfo.nativeGetTrialDaysAsync(trialDays -> {
                final Integer tDays = trialDays.getValue();
                // Zero or negative days leave the view showing the crown or the lock. Each day is
                // 45 degrees, so 3 days fill 135 degrees and 8 days fill the whole circle.
                if (tDays > 0) {
                    mSweepAngle = tDays * 45; //360/8
                    isTrialNotExpired = true;
                    invalidate();
                }
            });
        }
        // Start state before any trial days are reported.
        mSweepAngle = 0;
        isTrialNotExpired = false;
    }

    /**
     * Builds fill paints. For the filled paint, onSizeChanged replaces the stroke width set here,
     * because drawClock also uses that paint for its border.
     */
    private Paint initPaint(int color) {
        final Paint temp = new Paint();
        temp.setStyle(Paint.Style.FILL);
        temp.setAntiAlias(true);
        temp.setStrokeWidth(5);
        temp.setColor(color);
        return temp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clock needs both an active trial and unbundled mode. Unbundled mode without a trial
        // shows the crown, and every other case shows the lock.
        if (isTrialNotExpired && mIsUnbundled) {
            drawClock(canvas);
        } else {
            if (mIsUnbundled) {
                drawCrown(canvas);
            } else {
                drawLock(canvas);
            }
        }
    }

    private void drawLock(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mFilledPartPaint); //background circle
        // Moves the canvas by the margin before drawing the lock at the bounds set in
        // onSizeChanged.
        canvas.translate(mLockReminder, mLockReminder);
        mVectorLock.draw(canvas);
    }

    private void drawClock(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mEmptyPartPaint); //background circle
        // The filled paint is switched to stroke for the ring and back to fill before the wedge,
        // because drawLock and drawCrown use it as a fill paint.
        mFilledPartPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenterX, mCenterY, mStrokeRadius, mFilledPartPaint); //border
        // The wedge fits inside the border ring, using the inner radius.
        mClockRect.set(mCenterX - mRadiusWithBorder, mCenterY - mRadiusWithBorder,
                mCenterX + mRadiusWithBorder, mCenterY + mRadiusWithBorder);
        mFilledPartPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(mClockRect, 270, -mSweepAngle, true, mFilledPartPaint); //days left - start at the top and go counter-clockwise
    }

    private void drawCrown(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mFilledPartPaint); //background circle
        mPath.reset();
        // Seven vertices: base left and base right, then the right spike, right dip, top, left dip
        // and left spike, and back to the base.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.moveTo(mBaseLeft.x, mBaseLeft.y);
        mPath.lineTo(mBaseRight.x, mBaseRight.y);
        mPath.lineTo(mTopRight.x, mTopRight.y);
        mPath.lineTo(mDipRight.x, mDipRight.y);
        mPath.lineTo(mCrownTop.x, mCrownTop.y);
        mPath.lineTo(mDipLeft.x, mDipLeft.y);
        mPath.lineTo(mTopLeft.x, mTopLeft.y);
        mPath.lineTo(mBaseLeft.x, mBaseLeft.y);
        mPath.close();
        // draw crown
        canvas.drawPath(mPath, mEmptyPartPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;
        // Geometry follows the shorter side so the badge stays a centred square. For example,
        // 200x100 gives center (100,50), a lock of 80 with a margin of 10, radius 50, inner radius
        // about 42.55, ring width about 7.45, and the crown on size 100 shifted right by 50.
        if (w > h) {
            mLockSize = (int) (h * 0.8);
            mLockReminder = (h - mLockSize) / 2;
            mRadius = h / 2;
            mRadiusWithBorder = (float) (h / 2.35);
            mFilledPartPaint.setStrokeWidth(mCenterY - mRadiusWithBorder);
            calculateCrownPosition(h, 0, (w - h) / 2);
        } else {
            mLockSize = (int) (w * 0.8);
            mLockReminder = (w - mLockSize) / 2;
            mRadius = w / 2;
            mRadiusWithBorder = (float) (w / 2.35);
            mFilledPartPaint.setStrokeWidth(mCenterX - mRadiusWithBorder);
            calculateCrownPosition(w, (h - w) / 2, 0);
        }
        if (mVectorLock != null) {
            // Drawn after a canvas translate of the same margin, so the lock sits at twice the
            // margin from the corner of the centred square.
            final int offsetX = Math.max(0, (w - h) / 2);
            final int offsetY = Math.max(0, (h - w) / 2);
            mVectorLock.setBounds(mLockReminder + offsetX, mLockReminder + offsetY,
                    mLockSize - mLockReminder + offsetX, mLockSize - mLockReminder + offsetY);
        }
        // The border circle is stroked midway between the outer and inner radius so the stroke
        // fills the gap; for example, 50 and 42.55 give about 46.3.
        mStrokeRadius = mRadius - (mRadius - mRadiusWithBorder) / 2;
    }

    private void calculateCrownPosition(int size, int heightOffset, int widthOffset) {
        final double step = size / 148d;  //crown coordinates are given on a 148 unit grid

        // Size 148 gives a step of 1, so the grid values become pixels directly. Size 100 gives a
        // step of about 0.676, which puts the base at y 67 plus the offset.
        final int baseY = (int) (step * 100) + heightOffset;
        final int dipsY = (int) (step * 68) + heightOffset;
        final int spikesTopY = (int) (step * 56) + heightOffset;
        final int crownTopY = (int) (step * 43) + heightOffset;

        mCrownTop.set((int) (step * 74) + widthOffset, crownTopY);
        mBaseLeft.set((int) (step * 42) + widthOffset, baseY);
        mBaseRight.set((int) (step * 106) + widthOffset, baseY);
        mTopLeft.set((int) (step * 36) + widthOffset, spikesTopY);
        mDipLeft.set((int) (step * 55) + widthOffset, dipsY);
        mTopRight.set((int) (step * 112) + widthOffset, spikesTopY);
        mDipRight.set((int) (step * 93) + widthOffset, dipsY);
    }

    /**
     * Takes effect on the next draw; this setter does not invalidate the view.
     */
    public void setUnbundled(boolean isUnbundled) {
        mIsUnbundled = isUnbundled;
    }
}
