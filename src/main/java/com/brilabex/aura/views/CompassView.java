/*
 * Draws a compass needle that turns with the map rotation and fades out when the map faces north.
 * recalculateDimensions derives all geometry from the view size and caches it in fields that
 * onDraw reads. onDraw draws a fixed ring of nicks, then rotates the canvas by mRotation and draws
 * the needle. While attached, the view listens for rotation changes and fetches the current
 * rotation asynchronously. Each update passes through setViewRotation, which changes alpha only
 * when the rotation crosses the north-up band, and a tap asks the map to rotate back to zero and
 * logs an analytics event.
 */
package com.brilabex.aura.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.CompassListener;
import com.brilabex.aura.map.MapControlsManager;

public class CompassView extends View implements CompassListener {
    private Paint mPaint, mNicksPaint;
    private int mColorSouth;
    private int mColorNorth;
    private int mColorSouthShadow;
    private int mColorNorthShadow;
    private int mCenterX;
    private int mCenterY;
    private int mTopOfCompassHeight;
    private int mLeftStartingPoint;
    private int mRightStartingPoint;
    private int mBottomOfCompassHeight;
    private int mNickStrokeWidth;
    private int mNickStartY;
    private int mNickStopY;
    /**
     * Set by onVisibilityChanged; when false, rotation updates set alpha at once instead of
     * posting a delayed fade, and they skip invalidate.
     */
    private boolean mIsVisible = true;
    /**
     * Last rotation in degrees from onRotationChanged; onDraw turns the needle by it around the
     * centre, and isNorthUp tests it.
     */
    private float mRotation;

    /**
     * Reused for every triangle so drawing allocates nothing per frame; drawTriangle returns the
     * same mPath each time, so each path must be drawn before the next call.
     */
    private final Point mPointA = new Point();
    private final Point mPointB = new Point();
    private final Point mPointC = new Point();
    private final Path mPath = new Path();
    private final AlphaSetter mAlphaSetter = new AlphaSetter();

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadColors(context);
    }

    private void loadColors(Context context) {
        mColorSouth = UiUtils.getColor(context, R.color.compass_south);
        mColorNorth = UiUtils.getColor(context, R.color.compass_north);
        mColorSouthShadow = UiUtils.getColor(context, R.color.compass_south_shadow);
        mColorNorthShadow = UiUtils.getColor(context, R.color.compass_north_shadow);

        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.compassNicksColor, value, true);
        final int colorNicks = UiUtils.getColor(context, value.resourceId);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mNicksPaint = new Paint();
        mNicksPaint.setStyle(Paint.Style.STROKE);
        mNicksPaint.setAntiAlias(true);
        mNicksPaint.setColor(colorNicks);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        recalculateDimensions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        recalculateDimensions();
    }

    /**
     * Runs on size and window focus changes. For a 200x200 view the centre is (100,100), the
     * needle spans x 80..120 and y 20..180, and nicks are 5 px wide running from y 188 to 195
     * (200/16 truncates to 12).
     */
    private void recalculateDimensions() {
        final int height = getHeight();
        final int width = getWidth();
        mCenterX = width / 2;
        mCenterY = height / 2;

        mTopOfCompassHeight = height / 10;
        mLeftStartingPoint = mCenterX - width / 10;
        mRightStartingPoint = mCenterX + width / 10;
        mBottomOfCompassHeight = height - mTopOfCompassHeight;

        mNickStrokeWidth = width / 40;
        mNickStartY = height - height / 16;
        mNickStopY = height - height / 40;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore discard the rotations that drawNicks leaves on the canvas, so the
        // needle rotation starts from an unrotated canvas.
        canvas.save();
        if (!isInEditMode()) {
            drawNicks(canvas);
            canvas.restore();
            canvas.rotate(mRotation, mCenterX, mCenterY);
            drawCompass(canvas);
        }
    }

    private void drawNicks(final Canvas canvas) {
        mNicksPaint.setStrokeWidth(mNickStrokeWidth);

        // 24 steps of 15 degrees cover the full circle; each nick is drawn at the bottom edge and
        // the canvas then turns about the centre.
        for (int i = 0; i < 24; i++) {
            canvas.drawLine(mCenterX, mNickStartY,
                    mCenterX, mNickStopY, mNicksPaint);
            canvas.rotate(15, mCenterX, mCenterY);
        }
    }

    /**
     * Whole south and north triangles are painted first and their right halves are then painted
     * over in shadow colours, so this order gives the two-tone needle.
     */
    private void drawCompass(final Canvas canvas) {
        // draw south part, the whole triangle
        mPointA.set(mLeftStartingPoint, mCenterY);
        mPointB.set(mRightStartingPoint, mCenterY);
        mPointC.set(mCenterX, mBottomOfCompassHeight);

        mPaint.setColor(mColorSouth);
        canvas.drawPath(drawTriangle(mPointA, mPointB, mPointC), mPaint);

        // draw north part, the whole triangle
        mPointA.set(mLeftStartingPoint, mCenterY);
        mPointB.set(mRightStartingPoint, mCenterY);
        mPointC.set(mCenterX, mTopOfCompassHeight);

        mPaint.setColor(mColorNorth);
        canvas.drawPath(drawTriangle(mPointA, mPointB, mPointC), mPaint);

        // draw south - part, the right half of triangle
        mPointA.set(mCenterX, mCenterY);
        mPointB.set(mRightStartingPoint, mCenterY);
        mPointC.set(mCenterX, mBottomOfCompassHeight);

        mPaint.setColor(mColorSouthShadow);
        canvas.drawPath(drawTriangle(mPointA, mPointB, mPointC), mPaint);

        // draw north - part, the right half of triangle
        mPointA.set(mCenterX, mCenterY);
        mPointB.set(mRightStartingPoint, mCenterY);
        mPointC.set(mCenterX, mTopOfCompassHeight);

        mPaint.setColor(mColorNorthShadow);
        canvas.drawPath(drawTriangle(mPointA, mPointB, mPointC), mPaint);
    }

    /**
     * Resetting first stops earlier triangles from building up in the shared path.
     */
    private Path drawTriangle(final Point a, final Point b, final Point c) {
        mPath.reset();

        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.moveTo(a.x, a.y);
        mPath.lineTo(b.x, b.y);
        mPath.lineTo(c.x, c.y);
        mPath.lineTo(a.x, a.y);
        mPath.close();

        return mPath;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only requests rotation 0; the needle moves when the new rotation arrives through
        // onRotationChanged.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapControlsManager.nativeSetWantedRotationAsync(0f);
                InfinarioAnalyticsLogger.getInstance(getContext())
                        .track("Map item actions",
                                new MapItemsInfinarioProvider(getContext(), "compass tapped"));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow. The alpha snap below uses mRotation
        // as it stands now, before the asynchronous result arrives.
        MapEventsReceiver.registerCompassListener(this);
        MapControlsManager.nativeGetViewRotationAsync(new ObjectHandler.ResultListener<Float>() {
            @Override
            public void onResult(Float result) {
                onRotationChanged(result);
            }
        });
        hideCompassIfNorthUp(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MapEventsReceiver.unregisterCompassListener(this);
    }

    @Override
    public void onRotationChanged(Float rotation) {
        // When visible, a crossing of the north-up band schedules a delayed fade and the needle is
        // redrawn; when hidden, only the alpha is set directly.
        if (mIsVisible) {
            setViewRotation(rotation, true);
            invalidate();
        } else {
            setViewRotation(rotation, false);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor, so a report for either updates mIsVisible.
        switch (visibility) {
            case VISIBLE:
                mIsVisible = true;
                break;
            case INVISIBLE:
            case GONE:
                mIsVisible = false;
        }
    }

    /**
     * Rotations from -1 to 1 inclusive count as north up, so 0.8 and -1 hide the compass while 1.5
     * shows it.
     */
    private boolean isNorthUp(final float rotation) {
        return rotation >= -1 && rotation <= 1;
    }

    /**
     * Old and new states are compared before mRotation is replaced, so alpha changes only on a
     * crossing. Removing pending callbacks keeps at most one fade queued. For example, going from
     * 30 to 0.5 posts a fade that starts after 500 ms and takes alpha to 0 over 300 ms.
     */
    private void setViewRotation(final float rotation, final boolean animate) {
        final boolean isNorth = isNorthUp(mRotation);
        final boolean isNorthWanted = isNorthUp(rotation);
        mRotation = rotation;

        if (isNorth != isNorthWanted) {
            removeCallbacks(mAlphaSetter);
            if (animate) {
                postDelayed(mAlphaSetter, 500L);
            } else {
                setAlpha(isNorthWanted ? 0f : 1f);
            }
        }
    }

    /**
     * Reads mRotation when it runs, so a delayed call uses the latest rotation rather than the one
     * that posted it; a duration of 0 applies the alpha at once.
     */
    public void hideCompassIfNorthUp(final long duration) {
        if (!isNorthUp(mRotation)) {
            animate().alpha(1f).setDuration(duration);
        } else {
            animate().alpha(0f).setDuration(duration);
        }
    }

    /**
     * A single instance is kept so that removeCallbacks can cancel a pending fade.
     */
    private class AlphaSetter implements Runnable {

        @Override
        public void run() {
            hideCompassIfNorthUp(300L);
        }
    }
}
