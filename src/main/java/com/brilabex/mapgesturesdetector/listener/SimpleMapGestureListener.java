package com.brilabex.mapgesturesdetector.listener;

import android.view.MotionEvent;

import com.brilabex.mapgesturesdetector.MapGesturesDetector;

/**
 * Callbacks of a MapGesturesDetector. Every method does nothing here, so a listener overrides only
 * the gestures it handles. A begin method answering false refuses that gesture until the fingers
 * are lifted; the other boolean methods answer whether the event was used.
 */
public class SimpleMapGestureListener {

    /**
     * Two fingers started moving up or down together.
     */
    public boolean onTiltBegin(MapGesturesDetector detector) {
        return true;
    }

    /**
     * The fingers moved on; MapGesturesDetector.getTiltStep() is the tilt change in degrees.
     */
    public void onTilt(MapGesturesDetector detector) {
    }

    public boolean onScaleBegin(MapGesturesDetector detector) {
        return true;
    }

    /**
     * MapGesturesDetector.getScaleFactor() is the factor for the view distance: below 1 zooms in.
     */
    public boolean onScale(MapGesturesDetector detector) {
        return false;
    }

    /**
     * scaleVelocity is the zoom speed at release in relative scale per second, positive when
     * zooming in.
     */
    public void onScaleEnd(MapGesturesDetector detector, float scaleVelocity) {
    }

    public boolean onRotationBegin(MapGesturesDetector detector) {
        return true;
    }

    /**
     * MapGesturesDetector.getRotationAngle() is the angle turned since the rotation began.
     */
    public void onRotation(MapGesturesDetector detector) {
    }

    public void onRotationEnd(MapGesturesDetector detector) {
    }

    /**
     * One finger dragged the map; distanceX/Y is the move since the last call, as in
     * GestureDetector.OnGestureListener.onScroll.
     */
    public boolean onMapMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * One finger flung the map; velocity is the speed in pixels per second.
     */
    public boolean onMapFling(float velocity) {
        return false;
    }

    /**
     * A double tap ended; inOtherDetectorGesture is true when the second tap turned into a quick
     * scale (double tap and drag).
     */
    public boolean onDoubleTap(MotionEvent e, boolean inOtherDetectorGesture) {
        return false;
    }

    /**
     * A tap that is not part of a double tap, with one finger or with two at once.
     */
    public boolean onMapClicked(MotionEvent e, boolean twoFingers) {
        return false;
    }
}
