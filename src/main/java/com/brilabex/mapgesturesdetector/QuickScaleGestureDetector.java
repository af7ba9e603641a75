/*
 * Wraps ScaleGestureDetector so that map zooming handles one-finger quick scale (double tap then
 * drag) as well as pinch. The constructor enables quick scale on every API level and then enlarges
 * the framework's private minimum span through reflection. Each touch event records the pointer
 * count and the first pointer's position. getScaleFactor uses that state to decide the quick-scale
 * direction, so events must pass through onTouchEvent before scale factors are read. Small
 * quick-scale spans give a gently softened factor. Otherwise the reciprocal of the framework's
 * factor is returned.
 */
package com.brilabex.mapgesturesdetector;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ScaleGestureDetectorCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.lang.reflect.Field;

class QuickScaleGestureDetector extends ScaleGestureDetector {

    /**
     * Holds a mutable coordinate pair, which is reused for every event instead of being
     * reallocated.
     */
    private static class FloatPoint {
        float x,y;

        FloatPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private FloatPoint mPoint0 = new FloatPoint(0,0);
    private int mPointerCount;

    QuickScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);

        init(context);
    }

    private void init(Context context) {

        // Below KitKat the support compat call is used, since the framework setter does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setQuickScaleEnabled(true);
        else
            ScaleGestureDetectorCompat.setQuickScaleEnabled(this, true);

        setMinSpan(context);
    }

    private void setMinSpan(Context context){

        // Rescale the framework's private minimum span by screen density
        try {
            Class clazz = ScaleGestureDetector.class;
            Field minSpanField = clazz.getDeclaredField("mMinSpan");
            minSpanField.setAccessible(true);

            int minSpan = minSpanField.getInt(this);
            float densityDpi = context.getResources().getDisplayMetrics().densityDpi;

            float mMinSpanScale = 80.0f;
            float mulDensity = minSpan / densityDpi * mMinSpanScale;

            minSpanField.setInt(this, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(0.0f, minSpan - densityDpi) + mulDensity, context.getResources().getDisplayMetrics()));

        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        // Stores the pointer count and the first pointer's coordinates before the parent processes
        // the event, so direction checks see the current finger position.
        mPointerCount = event.getPointerCount();

        if (mPointerCount>0){
            event.getPointerCoords(0, pc);
            mPoint0.x = pc.x;
            mPoint0.y = pc.y;
        }

        // Reports the event as handled only while a scale gesture is actually in progress.
        return super.onTouchEvent(event) && isInProgress();
    }

    private boolean isQuickScale(){

        boolean isQuickScale;

        // Only a single-pointer gesture in progress counts, so two-finger pinches always take the
        // default branch of getScaleFactor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            isQuickScale = isQuickScaleEnabled() && isInProgress() && mPointerCount==1;
        else
            isQuickScale = ScaleGestureDetectorCompat.isQuickScaleEnabled(this) && isInProgress() && mPointerCount==1;

        return isQuickScale;
    }

    /**
     * Compute zoom direction in quick scale
     * @return 0-Undefined / 1-ZoomOut / 2-ZoomIn
     */
    int getQuickScaleZoomDirection(){

        int direction; // 0-Undefined 1-ZoomOut 2-ZoomIn

        if (isQuickScale()){
            // A focus Y below the current finger (the finger has moved up) yields 2; otherwise,
            // including equal values, the result is 1.
            direction = getFocusY() > mPoint0.y ? 2 : 1;
        } else{
            direction = 0;
        }

        return direction;
    }

    /**
     * Compute zoom factor in quick scale - soften the standard zoom factor.
     */
    @Override
    public float getScaleFactor() {

        // Spans under 80 px use the softened factor. At or above 80 px the reciprocal framework
        // factor is used.
        final float mQuickScaleThreshold = 80;

        float scaleFactor;

        switch(getQuickScaleZoomDirection()) {

            // Quick Scale Zoom In
            // -------------------
            case 2:

                if (getCurrentSpan() < mQuickScaleThreshold) {

                    final float spanDiff = getCurrentSpan() - getPreviousSpan();
                    final float f = softenScaleFactor();

                    // Example: a span of 40 gives f = 0.005, so a growing span yields 1.005 and a
                    // shrinking span yields 0.995.
                    if (spanDiff > 0) {
                        scaleFactor = 1 + f;
                    } else if (spanDiff < 0) {
                        scaleFactor = 1 - f;
                    } else {
                        scaleFactor = 1.0f;
                    }
                }
                else {
                    scaleFactor = superScaleFactor();
                }
                break;

            // Quick Scale Zoom Out
            // --------------------
            case 1:

                // Despite its name, spanDiff holds the current span, which is compared with the
                // previous span. The mapping is reversed relative to case 2: a growing span yields
                // 1 - f.
                final float spanDiff = getCurrentSpan();
                if (getCurrentSpan() < mQuickScaleThreshold) {

                    final float f = softenScaleFactor();

                    if (spanDiff > getPreviousSpan()) {
                        scaleFactor = 1 - f;
                    } else if (spanDiff < getPreviousSpan()) {
                        scaleFactor = 1 + f;
                    } else {
                        scaleFactor = 1.0f;
                    }
                }
                else {
                    scaleFactor = superScaleFactor();
                }
                break;

            // Default zoom when not Quick scale
            default:
                // A normal pinch also gets the reciprocal factor, so its zoom direction is
                // inverted in the same way as large quick scales.
                scaleFactor = superScaleFactor();
        }

        return scaleFactor;
    }

    private float softenScaleFactor() {
        return (getCurrentSpan() / 8000);
    }

    private float superScaleFactor() {
        // Example: a framework factor of 1.25 becomes 0.8, and a factor of 1 stays 1.
        return 1.0f / super.getScaleFactor();
    }
}
