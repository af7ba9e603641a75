/*
 * Draws a filled circle showing the vehicle's current speed and its units. The circle is crimson
 * when the native position code reports speeding and slate gray otherwise. A polling thread starts
 * on attach and reads the native speed every 500 ms. When the whole-number speed changes, the
 * thread reformats the text and calls postInvalidate. While the view is not visible the thread
 * waits, and onVisibilityChanged wakes it. The background colour is refreshed asynchronously on
 * visibility, configuration, focus and speed-limit events, and onSizeChanged computes the geometry
 * that onDraw reads.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.SpeedLimitListener;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.SpeedInfoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.Typefaces;
import com.brilabex.aura.resources.ValueUnitPair;

import java.lang.ref.WeakReference;

public class CurrentSpeedView extends View implements SpeedLimitListener
{
    /**
     * Text drawn in the circle; empty until the first formatting result arrives.
     */
    private String mCurrentSpeedText = "";
    private String mSpeedUnits = "";
    private int mRadius;
    private int mCenterX;
    private int mCenterY;
    private Paint mBackgroundPaint;
    private int mPussyColor;
    private int mSpeedingColor;
    private Paint mSpeedPaint;
    private Paint mUnitsPaint;
    private float mSpeedTextY;
    private float mUnitsTextY;

    /**
     * Last speed applied, stored unclamped; the polling thread compares each new reading with it
     * so that work and redraws happen only on change.
     */
    private int mCurrentSpeedValue;

    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here, and both typefaces exist before loadColors reads them.
     */
    private final Typeface mBoldTypeface = Typefaces.getFont(getContext(), R.string.font_open_sans_bold);
    private final Typeface mNormalTypeface = Typefaces.getFont(getContext(), R.string.font_open_sans_semi_bold);

    /**
     * Created with the view but started only in onAttachedToWindow; it holds the view weakly.
     */
    private final CurrentSpeedThread mUpdateThread = new CurrentSpeedThread(this);

    public CurrentSpeedView(Context context)
    {
        super(context);
        loadColors(context);
        // Seeds the text with the formatted zero speed; the text stays empty until the async
        // result comes back.
        setCurrentSpeedAsync(0);
    }

    public CurrentSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadColors(context);
        setCurrentSpeedAsync(0);
    }

    public CurrentSpeedView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loadColors(context);
        setCurrentSpeedAsync(0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CurrentSpeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadColors(context);
    }

    /**
     * Must run before onSizeChanged, which sets text sizes on the speed and units paints built
     * here; the background paint starts in the normal colour.
     */
    private void loadColors(Context context) {
        final int textColor = UiUtils.getColor(context, R.color.white);

        mPussyColor = UiUtils.getColor(context, R.color.slate_gray);
        mSpeedingColor = UiUtils.getColor(context, R.color.crimson);

        mBackgroundPaint = initDefaultPaint(mPussyColor);

        mSpeedPaint = initDefaultPaint(textColor);
        mSpeedPaint.setTextAlign(Paint.Align.CENTER);
        mSpeedPaint.setTypeface(mBoldTypeface);

        mUnitsPaint = initDefaultPaint(textColor);
        mUnitsPaint.setTextAlign(Paint.Align.CENTER);
        mUnitsPaint.setTypeface(mNormalTypeface);
    }

    private Paint initDefaultPaint(int setColor) {
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(setColor);

        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // In the layout editor nothing at all is drawn.
        if (!isInEditMode())
            drawSpeed(canvas);
    }

    private void drawSpeed(Canvas canvas) {
        // The circle is drawn first so the text lands on top; x is the centre because both text
        // paints use CENTER alignment, and the y values are baselines.
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mBackgroundPaint);
        canvas.drawText(mCurrentSpeedText, mCenterX, mSpeedTextY, mSpeedPaint);
        canvas.drawText(mSpeedUnits, mCenterX, mUnitsTextY, mUnitsPaint);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The click only logs an analytics event; it has no effect on the display.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InfinarioAnalyticsLogger.getInstance(CurrentSpeedView.this.getContext())
                        .track("Map item actions", new MapItemsInfinarioProvider(CurrentSpeedView.this.getContext(), "actual speed tapped"));
            }
        });
        MapEventsReceiver.registerSpeedLimitListener(this);
        mUpdateThread.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // setFinished also notifies the thread, so a thread blocked while the view was hidden
        // wakes and can leave its loop.
        MapEventsReceiver.unregisterSpeedLimitListener(this);
        mUpdateThread.setFinished(true);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        setBgColorAsync();
        // wait and notify need the thread's monitor; this notify wakes a thread that blocked
        // because the view was hidden.
        synchronized (mUpdateThread) {
            mUpdateThread.notify();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        setBgColorAsync();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        setBgColorAsync();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        final int height = getHeight();
        final int width = getWidth();

        mCenterX = width / 2;
        mCenterY = height / 2;

        // The radius is half the smaller side so the circle fits; for example, 200 by 120 gives
        // centre (100, 60) and radius 60.
        if (height > width)
            mRadius = mCenterX;
        else
            mRadius = mCenterY;

        // Everything scales with height; with a height of 120 the speed text is 50 px and the
        // units 21.4 px, and integer division gives baselines 60 + 6 = 66 and 120 - 24 = 96.
        final float speedTextSize = (float) (height / 2.4);
        final float unitsTextSize = (float) (height / 5.6);

        mSpeedTextY = (float) mCenterY + height / 20;
        mUnitsTextY = (float) height - height / 5;

        mSpeedPaint.setTextSize(speedTextSize);
        mUnitsPaint.setTextSize(unitsTextSize);
    }

    /**
     * Synchronous path used by the polling thread. Negative readings are shown as 0, while the raw
     * value is kept for comparison.
     */
    private void setCurrentSpeed(int currentSpeed)
    {
        mCurrentSpeedValue = currentSpeed;

        if (!isInEditMode()) {
            final ValueUnitPair<String, String> speedWithUnits = ResourceManager.nativeFormatSpeedWithUnits(Math.max(0, currentSpeed));
            mCurrentSpeedText = speedWithUnits.getValue();
            mSpeedUnits = speedWithUnits.getUnit();
        }

        setBgColor();
    }

    private void setCurrentSpeedAsync(int currentSpeed)
    {
        mCurrentSpeedValue = currentSpeed;
        // The value is stored at once, but the text and colour change only when the callback runs.
        ResourceManager.nativeFormatSpeedWithUnitsAsync(Math.max(0, currentSpeed), new ObjectHandler.ResultListener<ValueUnitPair<String, String>>() {
            @Override
            public void onResult(ValueUnitPair<String, String> formattedSpeedWithUnits) {
                mCurrentSpeedText = formattedSpeedWithUnits.getValue();
                mSpeedUnits = formattedSpeedWithUnits.getUnit();
                setBgColorAsync();
            }
        });
    }

    @Override
    public void onSpeedLimitChanged(SpeedInfoItem item)
    {
        setBgColorAsync();
        // Redraws with the paint as it stands; the colour is set later inside the async callback.
        invalidate();
    }

    private void setBgColor() {
        // Edit mode forces the speeding colour.
        if (isInEditMode() || PositionInfo.nativeIsVehicleSpeeding()) {
            mBackgroundPaint.setColor(mSpeedingColor);
        }
        else {
            mBackgroundPaint.setColor(mPussyColor);
        }
    }

    private void setBgColorAsync()
    {
        PositionInfo.nativeIsVehicleSpeedingAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean isVehicleSpeeding) {
                // Applies the same rule as setBgColor, but it does not invalidate, so the new
                // colour appears on the next redraw.
                mBackgroundPaint.setColor(isInEditMode() || isVehicleSpeeding ? mSpeedingColor : mPussyColor);
            }
        });
    }

    private static class CurrentSpeedThread extends Thread
    {
        /**
         * Written by setFinished from the UI thread and read at the top of each loop pass.
         */
        private boolean mFinished;
        private final WeakReference<CurrentSpeedView> mView;

        private CurrentSpeedThread(CurrentSpeedView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void run()
        {
            try
            {
                while (!mFinished)
                {
                    CurrentSpeedView currentSpeed = mView.get();
                    // The view has been collected, so the thread ends.
                    if (currentSpeed == null)
                        return;

                    if (currentSpeed.getVisibility() != View.VISIBLE)
                        synchronized (this) {
                            // After waking, the iteration goes on without rechecking mFinished, so
                            // one more sleep and poll happen before the loop exits.
                            wait();
                        }

                    sleep(500);

                    // The native speed is truncated to an int; postInvalidate is used because this
                    // runs off the UI thread.
                    final int vehicleSpeed = (int) PositionInfo.nativeGetCurrentVehicleSpeed();
                    if (vehicleSpeed != currentSpeed.mCurrentSpeedValue) {
                        currentSpeed.setCurrentSpeed(vehicleSpeed);

                        currentSpeed.postInvalidate();
                    }
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt during sleep or wait ends the thread.
                e.printStackTrace();
            }
        }

        public void setFinished(boolean finished)
        {
            mFinished = finished;
            synchronized (this) {
                notify();
            }
        }
    }
}
