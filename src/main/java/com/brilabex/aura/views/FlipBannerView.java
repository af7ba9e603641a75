/*
 * Draws one line of centred text that swaps between a default string and a flip string from layout
 * attributes, fading out and back in on each swap. When premium text is enabled and the trial
 * query reports days left, the flip state draws a split row instead: a first part, a small clock
 * whose filled wedge grows with the days left, and a second part that starts with the day count.
 * startAnimation posts a runnable that reschedules itself and starts each fade. stopAnimation and
 * detaching cancel the runnable and restore the default text. calculatePositions derives the
 * layout from the view size, and onDraw reads it.
 */
package com.brilabex.aura.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.Typefaces;
import com.brilabex.aura.resources.ValueUnitPair;

public class FlipBannerView extends View {

    private int mCenterX;
    private int mCenterY;
    private int mClockX;
    private int mFirstTextX;
    private int mSecondTextX;
    private int mTextY;
    private int mRadius;
    private boolean mHideMonetization;
    private boolean mIsTrialNotExpired;

    /**
     * Angle in degrees of the filled wedge inside the clock; init resets it to 0, and the trial
     * callback sets it to 45 per remaining day.
     */
    private float mSweepAngle = 90.f;
    private boolean mUsePremiumText = false;
    /**
     * True until the first flip, so the first flip waits 1000 ms instead of mFlipDelay.
     */
    private boolean mIsFirstTime = true;

    private final Paint mTitlePaint = new Paint();
    private final Paint mClockPaint = new Paint();
    private final Typeface mNormalTypeface;
    private String mCurrentText = "";
    private String mDefString = "";
    private String mFlipString = "";
    private String mFirstPart = "";
    private String mSecondPart = "";
    /**
     * Milliseconds between flips; init overwrites it from an attribute given in seconds.
     */
    private long mFlipDelay = 5000;
    /**
     * False while the default string shows; true while the flip string or the split premium row
     * shows.
     */
    private boolean mUseFlipText = false;

    private final RectF mClockRect = new RectF();

    private final AnimListener mAnimListener;

    /**
     * Set by stopAnimation and cleared by startAnimation; the flip runnable checks it before it
     * reschedules.
     */
    private boolean mIsStopped = false;

    /**
     * Handles the end of the 300 ms fade-out started in flipTexts: with the view fully transparent
     * it toggles between default and flip text, then fades back in.
     */
    private class AnimListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!mUseFlipText) {
                mUseFlipText = true;
                mCurrentText = mFlipString;
            }
            else {
                mUseFlipText = false;
                mCurrentText = mDefString;
            }

            postInvalidate();
            // The listener is cleared for the fade-in, otherwise the end of the fade-in would
            // toggle the text a second time.
            animate().alpha(1.f).setDuration(300).setListener(null);
        }
    }

    public FlipBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimListener = new AnimListener();
        mNormalTypeface = Typefaces.getFont(getContext(), R.string.font_open_sans);
        init(context, attrs);
    }

    public FlipBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimListener = new AnimListener();
        mNormalTypeface = Typefaces.getFont(getContext(), R.string.font_open_sans);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlipBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAnimListener = new AnimListener();
        mNormalTypeface = Typefaces.getFont(getContext(), R.string.font_open_sans);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read, so the paints keep their defaults and the
        // text stays empty.
        if (isInEditMode()) {
            return;
        }

        // Attributes are read by index 0 to 5 in styleable order: default text, flip text, delay
        // in seconds, colour, premium flag, and a flag to take the colour from the theme.
        TypedArray ta = getResources().obtainAttributes(attrs, com.brilabex.aura.R.styleable.FlipBannerView);

        mDefString = ResourceManager.getCoreString(context, ta.getResourceId(0, R.string.app_name));
        mFlipString = ResourceManager.getCoreString(context, ta.getResourceId(1, R.string.app_name));

        // The delay attribute is in seconds, so the default 5 gives 5000 ms.
        mFlipDelay = ta.getInt(2, 5) * 1000;

        int color = ta.getColor(3, Color.BLACK);
        // When this flag is set, the theme's header title colour replaces the explicit colour
        // attribute.
        if (ta.getBoolean(5, false)) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.quickMenuHeaderTitle, typedValue, true);
            color = typedValue.data;
        }

        mUsePremiumText = ta.getBoolean(4, false);
        ta.recycle();

        mCurrentText = mDefString;

        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setColor(color);
        mTitlePaint.setTypeface(mNormalTypeface);

        mClockPaint.setStyle(Paint.Style.STROKE);
        mClockPaint.setAntiAlias(true);
        mClockPaint.setStrokeWidth(5.f);
        mClockPaint.setColor(color);

        mHideMonetization = BrilabexFeatures.FEATURE_HIDE_MONETIZATION_IN_TRIAL;
        if (!isInEditMode() && !mHideMonetization) {
            // The trial query is skipped when the build feature hides monetization;
            // syncLicenseStatus makes the same check.
            LicenseInfo.nativeGetTrialDaysAsync(new ObjectHandler.ResultListener<ValueUnitPair<Integer, Integer>>() {
                @Override
                public void onResult(ValueUnitPair<Integer, Integer> trialDays) {
                    Integer days = trialDays.getValue();
                    if (days > 0 && mUsePremiumText) {
                        mFirstPart = ResourceManager.getCoreString(getContext(), R.string.anui_quickMenu_flip_premium);
                        mSecondPart = ResourceManager.getCoreString(getContext(), R.string.anui_quickMenu_flip_days_left);
                        mSecondPart = days + " " + mSecondPart;
                        // Each day adds 45 degrees: 2 days give a 90-degree wedge, and 8 days a
                        // full circle.
                        mSweepAngle = 45 * days;

                        mIsTrialNotExpired = true;

                        // The part widths have changed, so positions are recomputed now if the
                        // view is already laid out; otherwise onSizeChanged computes them later.
                        if (ViewCompat.isLaidOut(FlipBannerView.this)) {
                            calculatePositions(getWidth(), getHeight());
                        }

                        postInvalidate();
                    }
                }
            });
        }
        mSweepAngle = 0.f;
        mIsTrialNotExpired = false;
    }

    public void syncLicenseStatus() {
        if (!mHideMonetization) {
            LicenseInfo.nativeGetTrialDaysAsync(new ObjectHandler.ResultListener<ValueUnitPair<Integer, Integer>>() {
                @Override
                public void onResult(ValueUnitPair<Integer, Integer> trialDays) {
                    // Only the flag that allows flipping is refreshed here; the text parts and the
                    // wedge angle keep the values set in init.
                    mIsTrialNotExpired = (trialDays.getUnit() > 0 && mUsePremiumText);
                    postInvalidate();
                }
            });
        }
    }

    public void setMainText(String mainText) {
        mDefString = mainText;
        mCurrentText = mainText;
        postInvalidate();
    }

    public long getFlipDelay() {
        // The first flip waits 1 s; flipTexts clears mIsFirstTime, so later waits use mFlipDelay.
        return mIsFirstTime ? 1000 : mFlipDelay;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        calculatePositions(w, h);
    }

    /**
     * Lays out the split premium row, centred as a whole: first text, a 30 px gap, a clock
     * 2*mRadius wide, a 30 px gap, then the second text. Example with w 400, h 90 and parts 100
     * and 80 px wide: radius 18, content width 276, first text centred at 112, clock at 210,
     * second text at 298.
     */
    private void calculatePositions(int w, int h) {
        mCenterX = w / 2;
        mCenterY = h / 2;

        mRadius = h / 5;

        mTitlePaint.setTextSize(h / 3);

        Rect tempBounds = new Rect();
        mTitlePaint.getTextBounds(mFirstPart, 0, mFirstPart.length(), tempBounds);
        int firstTextW = tempBounds.right - tempBounds.left;
        mTitlePaint.getTextBounds(mSecondPart, 0, mSecondPart.length(), tempBounds);
        int secondTextW = tempBounds.right - tempBounds.left;

        int contentWidth = firstTextW + secondTextW + mRadius * 2 + 60;

        // The text paint is centre-aligned, so each x is the middle of its text.
        mFirstTextX = mCenterX - contentWidth / 2 + firstTextW / 2;
        mClockX = mCenterX - contentWidth / 2 + firstTextW + 30 + mRadius;
        mSecondTextX = mClockX + mRadius + 30 + secondTextW / 2;

        // Ascent is negative, so subtracting half of descent plus ascent places the baseline where
        // the glyphs are centred vertically.
        mTextY = (int) (h / 2 - (mTitlePaint.descent() + mTitlePaint.ascent()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The split row is drawn only in the flip state and only when both parts are filled.
        // Otherwise, including before the trial callback arrives, the current text is drawn
        // centred.
        if (mUsePremiumText && mUseFlipText && !TextUtils.isEmpty(mFirstPart) && !TextUtils.isEmpty(mSecondPart)) {
            canvas.drawText(mFirstPart, mFirstTextX, mTextY, mTitlePaint);
            drawClock(canvas, mClockX, mCenterY, mRadius);
            canvas.drawText(mSecondPart, mSecondTextX, mTextY, mTitlePaint);
        } else if (!TextUtils.isEmpty(mCurrentText)) {
            canvas.drawText(mCurrentText, mCenterX, mTextY, mTitlePaint);
        }
    }

    private void drawClock(Canvas canvas, int centerX, int centerY, int radius) {
        canvas.drawCircle(centerX, centerY, radius, mClockPaint);

        mClockRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Starting at 270 degrees (twelve o'clock), the negative sweep runs counter-clockwise;
        // with useCenter and the filled title paint, it draws a solid wedge in the text colour.
        canvas.drawArc(mClockRect, 270f, -mSweepAngle, true, mTitlePaint);
    }

    private void flipTexts() {
        mIsFirstTime = false;
        // Only the fade-out starts here; AnimListener swaps the text when the fade-out ends.
        animate().alpha(0.f).setDuration(300).setListener(mAnimListener);
    }

    public void setUsePremiumText(boolean usePremiumText) {
        mUsePremiumText = usePremiumText;
    }

    private void repeatAnimation() {
        // Flipping runs only while the trial is active and premium text is enabled; otherwise
        // startAnimation leaves the text static.
        if (mIsTrialNotExpired && mUsePremiumText) {
            removeCallbacks(mFlipRunnable); // never post two same runnables
            postDelayed(mFlipRunnable, getFlipDelay());
        }
    }

    public void startAnimation() {
        mIsStopped = false;
        repeatAnimation();
    }

    public void stopAnimation() {
        mIsStopped = true;
        changeToDefaults();
        removeCallbacks(mFlipRunnable);
    }

    private void changeToDefaults() {
        mUseFlipText = false;
        mCurrentText = mDefString;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Each run posts the next run after getFlipDelay before starting the fade, so the cycle
     * continues until stopAnimation removes it or sets mIsStopped.
     */
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStopped) {
                repeatAnimation();
                flipTexts();
            }
        }
    };
}
