/*
 * Draws the drawer-toggle arrow with an extra badge: a red dot on a ring of the item background
 * colour, shown when map updates are pending. onAttach fetches the update count once and
 * subscribes to update-count and maps-availability events; onDetach unsubscribes. A positive count
 * shows the badge only if the first-run wizard is not due, and a zero count hides it. While the
 * drawer slides open, a visible badge is hidden and remembered, and it reappears with its grow
 * animation once progress returns to zero.
 */
package com.brilabex.aura.views;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.MapUpdateListener;
import com.brilabex.aura.helper.interfaces.MapsAvailabilityListener;
import com.brilabex.aura.settings.data.SettingsManager;

public class UpdateAwareDrawerArrow extends DrawerArrowDrawable implements MapUpdateListener, MapsAvailabilityListener {

    private final float mDensity;
    /**
     * Badge centre in pixels, 20dp right and 6dp down from the drawable's origin; at density 2 it
     * is (40, 12).
     */
    private final float mX;
    private final float mY;

    /**
     * The radii are animated by showBadge, and the constructor sets them to their final sizes, 5dp
     * for the dot and 7dp including the ring.
     */
    private float mRadius;
    private float mBorderRadius;

    private boolean mShowBadge;
    /**
     * Set only when the badge was hidden because the drawer opened, so that closing the drawer can
     * bring it back.
     */
    private boolean mWasBadgeShown;

    private final Paint mPaintBorder = new Paint();
    private final Paint mPaint = new Paint();

    public UpdateAwareDrawerArrow(Context context) {
        super(context);
        mPaintBorder.setColor(UiUtils.getThemedColor(context, R.attr.itemBackgroundColor));
        mPaintBorder.setAntiAlias(true);

        mPaint.setColor(UiUtils.getColor(context, R.color.brick_red));
        mPaint.setAntiAlias(true);

        mDensity = context.getResources().getDisplayMetrics().density;
        mX = 20f * mDensity;
        mY = 6f * mDensity;

        mRadius = 5f * mDensity;
        mBorderRadius = mRadius + 2f * mDensity;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mShowBadge) {
            // The larger ring is drawn first, so the red dot sits on top of it.
            canvas.drawCircle(mX, mY, mBorderRadius, mPaintBorder);
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }

    private void showBadge(boolean show) {
        mShowBadge = show;
        if (show) {
            // The dot grows from 0 to 5dp and the ring width from 0 to 2dp over 450 ms, ending at
            // the constructor's sizes. "red" and "white" are only keys that the update listener
            // reads back; they are not object properties.
            PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat("red", 0, 5f * mDensity);
            PropertyValuesHolder pvhW = PropertyValuesHolder.ofFloat("white", 0, 2f * mDensity);
            ValueAnimator va = ValueAnimator.ofPropertyValuesHolder(pvhR, pvhW);
            va.setDuration(450L);

            va.addUpdateListener(animation -> {
                mRadius = (float) animation.getAnimatedValue("red");
                mBorderRadius = mRadius + (float) animation.getAnimatedValue("white");
                invalidateSelf();
            });
            va.start();
        } else {
            // Hiding happens at once without animation, because draw skips the circles as soon as
            // mShowBadge is false.
            invalidateSelf();
        }
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        // Any nonzero progress hides a visible badge and remembers it. Progress returning to
        // exactly 0 reshows the badge, but only if it is still hidden.
        if (progress > 0 && mShowBadge) {
            mWasBadgeShown = true;
            showBadge(false);
        } else if (progress == 0 && mWasBadgeShown && !mShowBadge) {
            mWasBadgeShown = false;
            showBadge(true);
        }
    }

    public void onAttach() {
        // The first count arrives asynchronously and takes the same path as later update-count
        // events.
        SettingsManager.nativeGetUpdateNumberAsync(this::showMapUpdateBadgeIfNecessary);
        MapEventsReceiver.registerOnMapUpdateListener(this);
        ComponentEventsReceiver.registerMapsAvailabilityListener(this);
    }

    public void onDetach() {
        MapEventsReceiver.unregisterOnMapUpdateListener(this);
        ComponentEventsReceiver.unregisterMapsAvailabilityListener(this);
    }

    @Override
    public void onMapUpdateCount(Integer count) {
        showMapUpdateBadgeIfNecessary(count);
    }

    @Override
    public void onMapsAvailabilityChanged(Boolean mapsAvailable) {
        // Any change in availability hides the badge but leaves mWasBadgeShown as it is.
        showBadge(false);
    }

    private void showMapUpdateBadgeIfNecessary(int mapUpdateCount) {
        if (mapUpdateCount > 0) {
            SettingsManager.nativeShowFirstRunWizardAsync(new ObjectHandler.ResultListener<boolean[]>() {
                @Override
                public void onResult(boolean[] showFirstRunWizardArray) {
                    // Only the first array element is read; while the wizard is due, the badge
                    // stays hidden.
                    if (!showFirstRunWizardArray[0]) {
                        showBadge(true);
                    }
                }
            });
        } else {
            // A zero count also clears the remembered state, so closing the drawer will not bring
            // back a stale badge.
            mWasBadgeShown = false;
            showBadge(false);
        }
    }
}
