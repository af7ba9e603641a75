/*
 * Paints a button's rounded background with a progress fill growing from the left edge, plus an
 * optional foreground drawable. Progress is stored as a percentage and turned into the left edge
 * of mProgressRect; onDraw paints the background, then the progress colour everywhere outside that
 * rectangle, so the coloured part covers the width before the edge. The rectangles exist only
 * after onSizeChanged, which reapplies the stored progress, so progress set before layout is kept.
 * Each drawable-related override calls the superclass and then forwards to
 * ForegroundDrawableDelegate.
 */
package com.brilabex.aura.frw;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.helper.ForegroundDrawableDelegate;

public class SProgressButton extends SButton {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mBgRect;
    private RectF mProgressRect;

    /**
     * Corner radius used for both rounded rectangles in onDraw.
     */
    private float mRoundRadius;
    private float mProgress;
    /**
     * When false the fill edge is not moved and setProgress(float) does not redraw.
     */
    private boolean mInProgressMode;

    private ForegroundDrawableDelegate mForegroundDelegate = new ForegroundDrawableDelegate(this);

    public SProgressButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Up to Jelly Bean the view also gets a software layer; on every version the inherited
        // background is removed so only onDraw's rounded rectangles show.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            setBackgroundDrawable(null);
        } else {
            setBackground(null);
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SForegroundImageView, defStyle, 0);

        // Index 0 of the SForegroundImageView styleable supplies the foreground; when it is absent
        // setForeground is not called.
        Drawable d = a.getDrawable(0);
        if (d != null) {
            mForegroundDelegate.setForeground(d);
        }

        a.recycle();

        mRoundRadius = context.getResources().getDimension(com.apolo.ads.admobsdk.R.id.screen);

        mBgPaint = new Paint();
        mBgPaint.setColor(UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.mystic));
        mBgPaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
        mProgressPaint.setAntiAlias(true);
    }

    public float getProgress() {
        return mProgress;
    }

    public boolean isFinished() {
        return mProgress >= 99;
    }

    /**
     * Always redraws, even when progress is unchanged, so a mode switch shows at once.
     */
    public void setInProgressMode(boolean inProgressMode) {
        this.mInProgressMode = inProgressMode;
        setProgress(mProgress, true);
    }

    public void setProgress(float progress) {
        setProgress(progress, mInProgressMode);
    }

    private void setProgress(float progress, boolean adjustProgress) {
        // The clamped value is stored even before the view has a size; adjustProgressRect only
        // applies it once the rectangles exist.
        mProgress = MathUtils.clamp(progress, 0, 100);
        adjustProgressRect(mProgress, adjustProgress);
    }

    private void adjustProgressRect(float progress, boolean needInvalidate) {
        if (mBgRect != null && mProgressRect != null) {
            if (mInProgressMode) {
                // The edge is a share of the measured width: 25 percent on a 400 px button puts
                // left at 100, so the fill covers x from 0 to 100.
                mProgressRect.left = getMeasuredWidth() * (progress / 100);
            }
            if (needInvalidate) {
                invalidate();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mBgRect = new RectF(0, 0, w, h);
        // Starts as the full background rect; with progress mode off its left edge stays 0, so the
        // clip in onDraw leaves no room for the progress colour.
        mProgressRect = new RectF(mBgRect);

        mForegroundDelegate.onSizeChanged(w, h, oldw, oldh);

        // Reapplies the stored progress to the new width without calling invalidate.
        adjustProgressRect(mProgress, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBgRect != null && mProgressRect != null) {
            canvas.drawRoundRect(mBgRect, mRoundRadius, mRoundRadius, mBgPaint);

            // Excluding the progress rectangle leaves only the strip left of its edge, where the
            // progress colour is painted over the background.
            canvas.clipRect(mProgressRect, Region.Op.DIFFERENCE);

            canvas.drawRoundRect(mBgRect, mRoundRadius, mRoundRadius, mProgressPaint);

            canvas.clipRect(mProgressRect, Region.Op.UNION);
        }

        // The superclass draws the text over the fill, and the foreground is drawn last, on top of
        // everything.
        super.onDraw(canvas);

        mForegroundDelegate.onDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // A drawable counts as this view's if either the button or the delegate owns it, so the
        // foreground can invalidate and animate on this view.
        return super.verifyDrawable(who) || mForegroundDelegate.verifyDrawable(who);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        mForegroundDelegate.jumpDrawablesToCurrentState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        mForegroundDelegate.drawableStateChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mForegroundDelegate.onLayout(changed, left, top, right, bottom);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        mForegroundDelegate.drawableHotspotChanged(x, y);
    }
}
