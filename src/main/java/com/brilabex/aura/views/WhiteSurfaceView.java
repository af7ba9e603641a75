/*
 * Turns touch input on a SurfaceView into map camera commands, and paints the surface plain white
 * until setInitialised is called. A MapGesturesDetector interprets tilt, pinch, rotation, pan,
 * fling, double tap and tap gestures and forwards them to MapControlsManager. A touch listener
 * feeds every raw event to that detector and also reports pointer down, move, up and cancel to the
 * map separately. An analytics provider records zoom and move events and starts or stops tracking
 * as the view attaches to or detaches from its window. Each of the four constructors runs the same
 * init.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.brilabex.aura.analytics.providers.MapBrowsingInfinarioProvider;
import com.brilabex.aura.data.ScreenPoint;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.mapgesturesdetector.MapGesturesDetector;
import com.brilabex.mapgesturesdetector.listener.SimpleMapGestureListener;

public class WhiteSurfaceView extends SurfaceView {

    /**
     * Stays false until setInitialised; until then onDraw fills the view with the white
     * background.
     */
    private boolean mInitialised = false;
    private Drawable mBackground;
    private MapBrowsingInfinarioProvider mInfinarioProvider;

    public WhiteSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public WhiteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WhiteSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mBackground = new ColorDrawable(Color.WHITE);
        mInfinarioProvider = new MapBrowsingInfinarioProvider(context);

        // The anonymous listener keeps mStartAngle as state that lasts for the length of one
        // rotation gesture.
        final MapGesturesDetector detector = new MapGesturesDetector(context, new SimpleMapGestureListener() {

            private float mStartAngle;

            @Override
            public void onTilt(MapGesturesDetector detector) {
                // The tilt step is damped to 70% before it is added to the user tilt.
                MapControlsManager.nativeAddUserTiltAsync(detector.getTiltStep() * 0.7f);
            }

            @Override
            public boolean onTiltBegin(MapGesturesDetector detector) {
                return true;
            }

            @Override
            public boolean onScaleBegin(MapGesturesDetector gestureDetector) {
                return true;
            }

            @Override
            public boolean onScale(MapGesturesDetector gestureDetector) {
                MapControlsManager.nativeSetViewDistanceByFactorAsync(gestureDetector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(MapGesturesDetector gestureDetector, float scaleVelocity) {
                // The sign picks the direction, and a velocity of zero falls into the zoom-out
                // branch. A magnitude above 10 also triggers a quick zoom; for example, -15 tracks
                // "Zoom out" and quick-zooms out, while -5 only tracks.
                if (scaleVelocity > 0) {
                    mInfinarioProvider.trackEvent("Zoom in");
                    if (Math.abs(scaleVelocity) > 10) {
                        MapControlsManager.nativeQuickZoomInAsync();
                    }
                } else {
                    mInfinarioProvider.trackEvent("Zoom out");
                    if (Math.abs(scaleVelocity) > 10) {
                        MapControlsManager.nativeQuickZoomOutAsync();
                    }
                }
            }

            @Override
            public boolean onRotationBegin(MapGesturesDetector gestureDetector) {
                // Rotation is absolute from the angle at gesture start, so each update sets start
                // angle minus the total gesture angle. The view's rotation is in degrees, the
                // gesture's in radians.
                mStartAngle = MapControlsManager.nativeGetViewRotation();
                return true;
            }

            @Override
            public void onRotation(MapGesturesDetector gestureDetector) {
                // For example, with a start angle of 30° and a gesture angle of 0.5 rad (about
                // 28.6°), the view rotation is set to about 1.4°.
                MapControlsManager.nativeSetViewRotationAsync(mStartAngle - (float) Math.toDegrees(gestureDetector.getRotationAngle()));
            }

            @Override
            public void onRotationEnd(MapGesturesDetector gestureDetector) {
                // The duration is divided by 1000 to convert milliseconds to seconds; for example,
                // 0.6 rad over 300 ms gives 2 rad/s, and the added rotation is -0.2. The minus
                // sign matches the sign convention used in onRotation.
                float rotationVelocityRadianPerSecond = gestureDetector.getRotationAngle() /
                        (gestureDetector.getRotationDuration() / 1000.0f);
                MapControlsManager.nativeAddUserRotationAsync(-rotationVelocityRadianPerSecond * 0.1f);
            }

            @Override
            public boolean onMapMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mInfinarioProvider.trackEvent("Move");
                MapControlsManager.nativeMoveMapOnSwipeAsync(e2.getX(), e2.getY(), distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onMapFling(float velocity) {
                mInfinarioProvider.trackEvent("Move");
                // Fling velocity is scaled down by 16000, so a velocity of 8000 finishes the fly
                // with 0.5.
                MapControlsManager.nativeFinishMapFlyAsync(velocity / 16000);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e, boolean inOtherDetectorGesture) {
                // A double tap acts only when no other detector gesture is running. It sets the
                // wanted distance to a third, centred on the tapped point converted to geo
                // coordinates. Returning false leaves the tap unhandled.
                if (!inOtherDetectorGesture) {
                    mInfinarioProvider.trackEvent("Zoom in");
                    MapControlsManager.nativeSetWantedDistanceByFactorAsync(1 / 3f);
                    MapControlsManager.nativeSetWantedPositionAsync(PositionInfo.nativeScreenToGeo(new ScreenPoint((int) e.getX(), (int) e.getY())));
                    return true;
                }

                return false;
            }

            @Override
            public boolean onMapClicked(MotionEvent e, boolean twoFingers) {
                if (twoFingers) {
                    // A two-finger tap zooms out by a factor of 3, mirroring the double-tap zoom
                    // in; a single tap is passed on as a map click in pixel coordinates.
                    mInfinarioProvider.trackEvent("Zoom out");
                    MapControlsManager.nativeSetWantedDistanceByFactorAsync(3f);
                } else {
                    MapControlsManager.nativeOnMapClickAsync(e.getX(), e.getY());
                }

                return true;
            }

        });
        detector.setGestureOverlappingEnabled(true);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The detector sees each event first, and the switch then reports raw actions on
                // its own path. Returning true means the view consumes every touch.
                detector.onTouch(event);

                final int action = MotionEventCompat.getActionMasked(event);
                switch (action) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // getX and getY here give the first pointer's position, not the new
                        // pointer's, and the extra false argument marks this as a secondary
                        // pointer.
                        MapControlsManager.nativeOnActionDownAsync(event.getX(), event.getY(), false);
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {

                        // A new touch stops any ongoing fly before the press is reported.
                        if (MapControlsManager.nativeIsMapFlying()) {
                            MapControlsManager.nativeStopMapFlyAsync();
                        }
                        MapControlsManager.nativeOnActionDownAsync(event.getX(), event.getY());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Only single-finger moves are reported as raw moves; multi-finger motion
                        // is left to the detector's scale and rotation handling.
                        if (event.getPointerCount() == 1) {
                            MapControlsManager.nativeOnActionMoveAsync(event.getX(), event.getY());
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        MapControlsManager.nativeOnActionCancelAsync();
                        break;
                    case MotionEvent.ACTION_UP: {
                        MapControlsManager.nativeOnActionUpAsync(event.getX(), event.getY());
                        break;
                    }
                }

                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mBackground != null) {
            // Bounds are local, taken from the laid-out size; for example, left 0 and right 1080
            // give a width of 1080.
            mBackground.setBounds(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After setInitialised nothing extra is drawn here, so the surface content shows through.
        if (!mInitialised) {
            mBackground.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The analytics tracking session lasts as long as the view is attached to its window.
        mInfinarioProvider.onTrackStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mInfinarioProvider.onTrackStop();
    }

    public void setInitialised() {
        mInitialised = true;
        // Invalidating forces a redraw, so the white fill stops being painted.
        invalidate();
    }
}
