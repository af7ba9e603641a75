package com.brilabex.mapgesturesdetector;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.brilabex.mapgesturesdetector.listener.SimpleMapGestureListener;

/**
 * Turns the touch events of a map into map gestures: one-finger move, fling, tap and double tap;
 * two-finger tap, tilt (both fingers up or down together), rotation and pinch; and the one-finger
 * quick scale of QuickScaleGestureDetector. Tilt excludes the other two-finger gestures. Scale and
 * rotation may run together only with gesture overlapping enabled; otherwise the first one
 * recognized holds until the fingers are lifted.
 */
public class MapGesturesDetector {

    /**
     * Angle, in radians, the two fingers must turn before a rotation begins (about 15 degrees).
     */
    private static final float ROTATION_THRESHOLD = 0.26f;
    /**
     * A full-height two-finger drag tilts the map by this many degrees.
     */
    private static final float TILT_DEGREES_PER_HEIGHT = 90f;

    private final SimpleMapGestureListener mListener;
    private final GestureDetectorCompat mGestureDetector;
    private final QuickScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private final int mScreenHeight;
    private final int mTapTimeout;

    private boolean mGestureOverlappingEnabled;

    // Gesture state of the current touch sequence (ACTION_DOWN to ACTION_UP).
    private boolean mMultiTouchGesture;
    private boolean mScaleInProgress;
    private boolean mScaleRefused;
    private boolean mRotationInProgress;
    private boolean mRotationRefused;
    private boolean mTiltInProgress;
    private boolean mTiltRefused;
    private boolean mQuickScaleInDoubleTap;

    // Two-finger tracking, reset when the second finger goes down.
    private boolean mTwoFingerTapCandidate;
    private long mTwoFingerDownTime;
    private float mStartAngle;
    private float mStartFocusX;
    private float mStartFocusY;
    private float mStartSpan;
    private float mLastFocusY;
    private float mSpanAtScaleStart;

    private float mTiltStep;
    private float mScaleFactor = 1f;
    private float mScaleVelocity;
    private long mLastScaleTime;
    private float mRotationAngle;
    private float mRotationStartAngle;
    private long mRotationStartTime;
    private long mRotationDuration;

    public MapGesturesDetector(Context context, SimpleMapGestureListener listener) {
        mListener = listener;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        mScreenHeight = Math.max(1, context.getResources().getDisplayMetrics().heightPixels);

        mGestureDetector = new GestureDetectorCompat(context, new GestureListener());
        mGestureDetector.setOnDoubleTapListener(new DoubleTapListener());
        mScaleDetector = new QuickScaleGestureDetector(context, new ScaleListener());
    }

    public void setGestureOverlappingEnabled(boolean enabled) {
        mGestureOverlappingEnabled = enabled;
    }

    /**
     * Tilt change of the last tilt event, in degrees; positive tilts the map further back.
     */
    public float getTiltStep() {
        return mTiltStep;
    }

    /**
     * Factor of the last scale event for the view distance: below 1 zooms in.
     */
    public float getScaleFactor() {
        return mScaleFactor;
    }

    /**
     * Angle, in radians, turned since the rotation began.
     */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Time, in milliseconds, from the beginning of the rotation to its last event.
     */
    public long getRotationDuration() {
        return mRotationDuration;
    }

    public boolean onTouch(MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            resetSequence();
        }

        boolean handled = mScaleDetector.onTouchEvent(event);

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mMultiTouchGesture = true;
                if (event.getPointerCount() == 2) {
                    startTwoFingers(event);
                } else {
                    mTwoFingerTapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    handled |= onTwoFingerMove(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    if (mTwoFingerTapCandidate && event.getEventTime() - mTwoFingerDownTime <= mTapTimeout) {
                        handled |= mListener.onMapClicked(event, true);
                    }
                    endTwoFingerGestures();
                }
                mTwoFingerTapCandidate = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTwoFingerGestures();
                break;
        }

        handled |= mGestureDetector.onTouchEvent(event);
        return handled;
    }

    private void resetSequence() {
        mMultiTouchGesture = false;
        mScaleRefused = false;
        mRotationRefused = false;
        mTiltRefused = false;
        mQuickScaleInDoubleTap = false;
        mTwoFingerTapCandidate = false;
    }

    private void startTwoFingers(MotionEvent event) {
        mTwoFingerTapCandidate = true;
        mTwoFingerDownTime = event.getEventTime();
        mStartAngle = angle(event);
        mStartFocusX = focusX(event);
        mStartFocusY = focusY(event);
        mLastFocusY = mStartFocusY;
        mStartSpan = span(event);
    }

    private boolean onTwoFingerMove(MotionEvent event) {
        final float focusX = focusX(event);
        final float focusY = focusY(event);
        final float angleDelta = normalize(angle(event) - mStartAngle);
        final float spanDelta = span(event) - mStartSpan;

        if (mTwoFingerTapCandidate && (Math.abs(focusX - mStartFocusX) > mTouchSlop
                || Math.abs(focusY - mStartFocusY) > mTouchSlop || Math.abs(spanDelta) > mTouchSlop)) {
            mTwoFingerTapCandidate = false;
        }

        boolean handled = false;
        // Tilt: the fingers, side by side, move up or down together while their distance stays.
        if (!mTiltInProgress && !mTiltRefused && !mScaleInProgress && !mRotationInProgress
                && Math.abs(focusY - mStartFocusY) > 2 * mTouchSlop && Math.abs(spanDelta) < mTouchSlop
                && isSideBySide(event)) {
            mTiltInProgress = mListener.onTiltBegin(this);
            mTiltRefused = !mTiltInProgress;
        }
        if (mTiltInProgress) {
            mTiltStep = -(focusY - mLastFocusY) / mScreenHeight * TILT_DEGREES_PER_HEIGHT;
            mLastFocusY = focusY;
            mListener.onTilt(this);
            return true;
        }

        if (!mRotationInProgress && !mRotationRefused && Math.abs(angleDelta) > ROTATION_THRESHOLD
                && (mGestureOverlappingEnabled || !mScaleInProgress)) {
            mRotationInProgress = mListener.onRotationBegin(this);
            mRotationRefused = !mRotationInProgress;
            mRotationStartAngle = angle(event);
            mRotationStartTime = event.getEventTime();
            mRotationAngle = 0f;
            mRotationDuration = 0;
        }
        if (mRotationInProgress) {
            mRotationAngle = normalize(angle(event) - mRotationStartAngle);
            mRotationDuration = event.getEventTime() - mRotationStartTime;
            mListener.onRotation(this);
            handled = true;
        }
        return handled;
    }

    private void endTwoFingerGestures() {
        if (mRotationInProgress) {
            mRotationInProgress = false;
            mListener.onRotationEnd(this);
        }
        mTiltInProgress = false;
    }

    private boolean isSideBySide(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1)) < Math.abs(event.getX(0) - event.getX(1));
    }

    private static float focusX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2f;
    }

    private static float focusY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2f;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    /**
     * The angle in (-pi, pi], so turning across the +-pi line doesn't jump by a full turn.
     */
    private static float normalize(float angle) {
        while (angle > Math.PI) {
            angle -= 2 * Math.PI;
        }
        while (angle <= -Math.PI) {
            angle += 2 * Math.PI;
        }
        return angle;
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mSpanAtScaleStart = detector.getCurrentSpan();
            mLastScaleTime = detector.getEventTime();
            mScaleVelocity = 0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final boolean quickScale = mScaleDetector.getQuickScaleZoomDirection() != 0;
            if (!mScaleInProgress) {
                // A pinch begins only once the span really changed, so a tilt can still be told
                // apart; a quick scale begins at once.
                final boolean spanChanged = Math.abs(detector.getCurrentSpan() - mSpanAtScaleStart) > 2 * mTouchSlop;
                if (mTiltInProgress || mScaleRefused || !(quickScale || spanChanged)
                        || (mRotationInProgress && !mGestureOverlappingEnabled)) {
                    return false;
                }
                mScaleInProgress = mListener.onScaleBegin(MapGesturesDetector.this);
                mScaleRefused = !mScaleInProgress;
                if (!mScaleInProgress) {
                    return false;
                }
                if (quickScale) {
                    mQuickScaleInDoubleTap = true;
                }
            }

            mScaleFactor = mScaleDetector.getScaleFactor();
            final long time = detector.getEventTime();
            final long dt = time - mLastScaleTime;
            if (dt > 0 && mScaleFactor > 0) {
                // 1 / factor is the magnification of this step, so zooming in is positive.
                mScaleVelocity = (1f / mScaleFactor - 1f) / (dt / 1000f);
            }
            mLastScaleTime = time;
            return mListener.onScale(MapGesturesDetector.this);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mScaleInProgress) {
                mScaleInProgress = false;
                mListener.onScaleEnd(MapGesturesDetector.this, mScaleVelocity);
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mMultiTouchGesture || mScaleInProgress || e2.getPointerCount() > 1) {
                return false;
            }
            return mListener.onMapMove(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mMultiTouchGesture || mQuickScaleInDoubleTap) {
                return false;
            }
            return mListener.onMapFling((float) Math.hypot(velocityX, velocityY));
        }
    }

    private class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mMultiTouchGesture) {
                return false;
            }
            return mListener.onMapClicked(e, false);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Reported when the second tap ends, so it is known whether it became a quick scale.
            if (e.getActionMasked() == MotionEvent.ACTION_UP && !mMultiTouchGesture) {
                return mListener.onDoubleTap(e, mQuickScaleInDoubleTap);
            }
            return false;
        }
    }
}
