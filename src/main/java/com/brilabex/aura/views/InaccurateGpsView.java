/*
 * Shows a "getting position" overlay with a looping compass animation and hides it again. It shows
 * only while location permission is granted, GPS is enabled, the signal is too weak and the
 * vehicle is locked. Listener registration starts 2.5 s after attaching and is undone on detach;
 * onGpsAccuracyChanged takes the updates and asks native code asynchronously whether the vehicle
 * is locked and whether a demo is running. When the parent is a ModernViewSwitcher, showing
 * switches the parent to this view and remembers the previous index, and hiding switches back to
 * it.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.GpsAccuracyListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.route.DemoManager;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

public class InaccurateGpsView extends FrameLayout implements GpsAccuracyListener {
    private Animation mInfiniteCompassAnimation;
    /**
     * The switcher index shown before this view took over; it stays -1 until the first show
     * through a switcher, and while it is -1, hiding does not switch back.
     */
    private int lastSwitchableIndex = -1;
    /**
     * Read by the setVisibility override, so it must be set before each setVisibility call in this
     * class.
     */
    private boolean mCanBeVisible;

    public InaccurateGpsView(Context context) {
        super(context);
        init(context);
    }

    public InaccurateGpsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InaccurateGpsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            inflate(context, R.layout.layout_inaccurate_gps, this);
            mInfiniteCompassAnimation = AnimationUtils.loadAnimation(context,
                    com.anytics.config.R.attr.layout_constraintWidth_min);
            findViewById(R.id.compassIcon).setAnimation(mInfiniteCompassAnimation);
        }
    }

    /**
     * Registers for accuracy updates and asks for the current state right away, so the overlay is
     * correct without waiting for the next change; the result is dropped if the view has been
     * detached.
     */
    private final Runnable mRegisterListenersRunnable = () -> {
        MapEventsReceiver.registerGpsSignalListener(InaccurateGpsView.this);
        PositionInfo.nativeIsSignalStrongEnoughAsync(isSignalStrongEnough -> {
            if (ViewCompat.isAttachedToWindow(InaccurateGpsView.this)) {
                onGpsAccuracyChanged(isSignalStrongEnough);
            }
        });
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because of the 2500 ms delay, nothing shows right after attaching.
        getHandler().postDelayed(mRegisterListenersRunnable, 2500L);

        this.setOnClickListener(v -> InfinarioAnalyticsLogger.getInstance(getContext())
                .track("Map item actions", new MapItemsInfinarioProvider(getContext(), "getting position tapped")));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both steps are needed: unregister the listener in case the runnable already ran, and
        // remove the runnable in case it is still pending.
        MapEventsReceiver.unregisterGpsSignalListener(this);
        getHandler().removeCallbacks(mRegisterListenersRunnable);
        super.onDetachedFromWindow();
    }

    public void runResponseAnimation() {
        if (isShown()) {
            UiUtils.bounceAnimation(InaccurateGpsView.this);
        }
    }

    private void hideGettingGps() {
        mCanBeVisible = false;
        // Inside a switcher, a running demo only makes the view invisible; with no demo, the
        // switcher returns to the remembered child.
        if (getParent() instanceof ModernViewSwitcher) {
            DemoManager.nativeIsDemoRunningAsync(demoRunning -> {
                if (demoRunning) {
                    InaccurateGpsView.this.setVisibility(INVISIBLE);
                } else if (lastSwitchableIndex >= 0 && getParent() instanceof ModernViewSwitcher) {
                    ((ModernViewSwitcher)getParent()).switchTo(lastSwitchableIndex);
                }
            });
        } else {
            InaccurateGpsView.this.setVisibility(INVISIBLE);
        }

        if (mInfiniteCompassAnimation != null) {
            mInfiniteCompassAnimation.cancel();
        }
    }

    private void showGettingGps() {
        DemoManager.nativeIsDemoRunningAsync(isDemo -> {
            // Nothing is shown during a demo or after the view has been detached.
            if (ViewCompat.isAttachedToWindow(InaccurateGpsView.this) && !isDemo) {
                mCanBeVisible = true;
                if (getParent() instanceof ModernViewSwitcher) {
                    // The index is saved before switching so hideGettingGps can restore it.
                    lastSwitchableIndex = ((ModernViewSwitcher)getParent()).getCurrentIndex();
                    ((ModernViewSwitcher)InaccurateGpsView.this.getParent()).switchTo(InaccurateGpsView.this);
                }
                InaccurateGpsView.this.setVisibility(VISIBLE);

                if (mInfiniteCompassAnimation != null) {
                    mInfiniteCompassAnimation.start();
                }
            }
        });
    }

    @Override
    public void onGpsAccuracyChanged(Boolean isStrongEnough) {
        // A strong signal hides the overlay, and so do missing permission or GPS being off; only a
        // weak signal with a locked vehicle shows it.
        if (isStrongEnough) {
            hideGettingGps();
        } else if (BrilabexHelper.hasLocationPermission(getContext()) && BrilabexHelper.isGPSEnabled()) {
            MapControlsManager.nativeIsVehicleLockedAsync(isLocked -> {
                if (ViewCompat.isAttachedToWindow(InaccurateGpsView.this)) {
                    if (isLocked) {
                        showGettingGps();
                    } else {
                        hideGettingGps();
                    }
                }
            });
        } else {
            hideGettingGps();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The requested value is ignored: the view becomes VISIBLE only when mCanBeVisible is true
        // and is INVISIBLE otherwise, so other callers can neither show it nor set GONE.
        super.setVisibility(mCanBeVisible ? View.VISIBLE: View.INVISIBLE);
    }
}
