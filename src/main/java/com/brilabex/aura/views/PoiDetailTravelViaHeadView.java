/*
 * Extends the POI detail sheet head with a waypoint button that has two modes, add waypoint and
 * remove waypoint. After initInternal finds the views, onAttachedToWindow swaps the inherited top
 * padding for a taller travel-via padding and derives the padding distances the sheet animates
 * through. setWaypointButtonVisible later switches between the two paddings, remeasures the head
 * and recomputes both peek heights before asking the parent PoiDetailView to lay out again.
 * setRemoveWaypointVisible restyles the button for the chosen mode and routes clicks to the
 * matching listener; mActiveWaypointListener tracks that listener, so a listener set later
 * replaces the one currently installed.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

class PoiDetailTravelViaHeadView extends PoiDetailHeadWithButtonView {

    /**
     * Inherited top padding, saved before onAttachedToWindow overwrites it, so hiding the waypoint
     * button can restore it.
     */
    private int mHeaderTopPaddingDefault;
    /**
     * Taller top padding used while the waypoint button is shown, read from resources on attach.
     */
    private int mHeaderTopPaddingTravelVia;
    /**
     * Subtracted from the bottom-padding animation distance while the online-info line is visible.
     */
    private int mHeaderBottomPaddingExtra;

    private ExtendedFloatingActionButton mWaypointButton;
    /**
     * Left margin from the layout, kept so portrait can restore it after landscape has shifted the
     * button.
     */
    private int mWaypointButtonDefaultMarginLeft;

    /**
     * Listeners for each button mode; mActiveWaypointListener holds whichever one is installed on
     * the button, and the two setters compare against it by reference.
     */
    private View.OnClickListener mAddWaypointListener;
    private View.OnClickListener mRemoveWaypointListener;
    private View.OnClickListener mActiveWaypointListener;

    /**
     * Colors are resolved once here and applied per mode in setRemoveWaypointVisible.
     */
    private int mAddWaypointTextColor;
    private int mAddWaypointBgColor;
    private int mRemoveWaypointTextColor;
    private int mRemoveWaypointBgColor;
    private int mWaypointRippleColor;

    public PoiDetailTravelViaHeadView(Context context) {
        super(context);
    }

    @Override
    protected void initInternal(Context context, AttributeSet attrs) {
        super.initInternal(context, attrs);

        mWaypointButton = (ExtendedFloatingActionButton) findViewById(R.id.poiBottomSheetButtonTravelVia);
        mHeaderOpenHours = (TextView) findViewById(R.id.poiBottomSheetHeaderOpenHours);
        mHeaderOnlineInfoContent = (LinearLayout) findViewById(R.id.poiBottomSheetHeaderOnlineInfoContent);

        // Captures the margin before refreshLayoutParams can change it in landscape.
        final ViewGroup.MarginLayoutParams lpTravelVia = (ViewGroup.MarginLayoutParams) mWaypointButton.getLayoutParams();
        mWaypointButtonDefaultMarginLeft = lpTravelVia.leftMargin;

        mAddWaypointTextColor = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material);
        mAddWaypointBgColor = UiUtils.getColor(context, R.color.botticelli);
        mRemoveWaypointTextColor = UiUtils.getColor(context, R.color.white);
        mRemoveWaypointBgColor = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.notification_tile_bg);
        mWaypointRippleColor = UiUtils.getColor(context, R.color.mystic);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Lets the subtitle size to its text; its cap comes from setMaxWidth in
        // calculateSheetTextViewsMaxWidth.
        mSheetSubtitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Must run before the next lines overwrite mHeaderTopPadding, otherwise the default value
        // would be lost.
        mHeaderTopPaddingDefault = mHeaderTopPadding;

        mHeaderTopPaddingTravelVia = getResources().getDimensionPixelSize(R.dimen.poiDetailViewTopPaddingTravelVia);
        mHeaderTopPadding = mHeaderTopPaddingTravelVia;
        // The animation distance is the padding less 16 dp in pixels; for example, 40 px of
        // padding at density 2 gives 40 - 32 = 8 px.
        mHeaderTopPaddingAnimDistance = mHeaderTopPadding - 16 * mDensity;

        mSheetHead.setPadding(mSheetHead.getPaddingLeft(), mHeaderTopPadding, mSheetHead.getPaddingRight(), mSheetHead.getPaddingBottom());

        mHeaderBottomPaddingExtra = getResources().getDimensionPixelOffset(R.dimen.poiDetailViewBottomPaddingExtraTravelVia);
        // Starts in the online-info-visible form used by setPeekHeightsForOnlineInfo(true): bottom
        // padding, less the extra, less 10 dp.
        mHeaderBottomPaddingAnimDistance = mHeaderBottomPadding - mHeaderBottomPaddingExtra - 10 * mDensity;
    }

    @Override
    protected int getButtonsLayoutId() {
        return R.layout.layout_poidetail_buttons_travel_via;
    }

    public int getHeaderBottomPadding() {
        return mHeaderBottomPadding;
    }

    public int getHeaderBottomPaddingExtra() {
        return mHeaderBottomPaddingExtra;
    }

    /**
     * Changes only the bottom padding of the head and keeps the other three sides.
     */
    public void setHeadBottomPadding(int newBottomPadding) {
        mSheetHead.setPadding(mSheetHead.getPaddingLeft(), mSheetHead.getPaddingTop(), mSheetHead.getPaddingRight(), newBottomPadding);
    }

    @Override
    public void onBottomSheetSlide(float slideOffsetNorm) {
        super.onBottomSheetSlide(slideOffsetNorm);

        // Speeds up the button animation fourfold and clamps it to 0..1; an offset of 0.1 gives
        // 0.4, and from 0.25 upward the value stays at 1.
        final float multipliedSlideOffsetNorm = Math.min(Math.max(4 * slideOffsetNorm, 0f), 1f);
        mWaypointButton.setAnimationValue(multipliedSlideOffsetNorm);
    }

    /**
     * Reinstalls only if the add listener is the one on the button now, so a button in remove mode
     * keeps its click target. All three fields start null, so the first call of either setter also
     * installs its listener before any mode is chosen.
     */
    public void setTravelViaListener(View.OnClickListener listener) {
        if (mAddWaypointListener == mActiveWaypointListener) {
            setActiveWaypointListener(listener);
        }
        mAddWaypointListener = listener;
    }

    /**
     * Follows the same rule as setTravelViaListener, applied to the remove listener.
     */
    public void setRemoveWaypointListener(View.OnClickListener listener) {
        if (mRemoveWaypointListener == mActiveWaypointListener) {
            setActiveWaypointListener(listener);
        }
        mRemoveWaypointListener = listener;
    }

    @Override
    protected void calculateSheetTextViewsMaxWidth(float slideOffset) {
        super.calculateSheetTextViewsMaxWidth(slideOffset);
        // The subtitle is capped only while the button takes room beside it; otherwise its width
        // is unbounded. The info layout always gets the computed width.
        if (mWaypointButton.getVisibility() == View.VISIBLE) {
            mSheetSubtitle.setMaxWidth(mSheetTextViewMaxWidth);
        } else {
            mSheetSubtitle.setMaxWidth(Integer.MAX_VALUE);
        }
        mSheetInfoLayout.getLayoutParams().width = mSheetTextViewMaxWidth;
        mSheetInfoLayout.requestLayout();
    }

    @Override
    public void refreshLayoutParams(Configuration configuration) {
        super.refreshLayoutParams(configuration);

        final ViewGroup.MarginLayoutParams waypointButtonParams = (ViewGroup.MarginLayoutParams) mWaypointButton.getLayoutParams();
        // Orientations other than portrait and landscape leave the margin as it was.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            waypointButtonParams.leftMargin = mWaypointButtonDefaultMarginLeft;
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape shifts the button by half the screen width in pixels, less the base
            // class's button margin; for example, a 16 px default, 800 dp at density 2 and a 32 px
            // button margin give 16 + 800 - 32 = 784 px.
            waypointButtonParams.leftMargin = (int) (mWaypointButtonDefaultMarginLeft + configuration.screenWidthDp * mDensity * 0.5f - mButtonDefaultMarginLeft);
        }
        // From API 17 the start margin is mirrored too, so start-relative layout uses the same
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            waypointButtonParams.setMarginStart(waypointButtonParams.leftMargin);
        }
        mWaypointButton.requestLayout();
    }

    @Override
    public void setPeekHeightsForOnlineInfo(boolean isOnlineInfoLineVisible) {
        // Both branches shift mPeekHeightPortrait relative to its current value, so two calls with
        // the same flag shift it twice. The animation distance is set absolutely and includes the
        // extra padding only when the line is visible.
        if (isOnlineInfoLineVisible) {
            mHeaderBottomPaddingAnimDistance = mHeaderBottomPadding - mHeaderBottomPaddingExtra - 10 * mDensity;
            mPeekHeightPortrait -= mSheetTextViewHeight;
        } else {
            mHeaderBottomPaddingAnimDistance = mHeaderBottomPadding - 10 * mDensity;
            mPeekHeightPortrait += mSheetTextViewHeight;
        }
    }

    public void setWaypointButtonVisible(boolean visible, PoiDetailView parent) {

        // Acts only on a change of visibility; a repeated call with the same value does nothing.
        final boolean buttonVisible = mWaypointButton.getVisibility() == View.VISIBLE;
        if (buttonVisible != visible) {
            UiUtils.makeViewVisible(mWaypointButton, visible, true);

            mHeaderTopPadding = visible ? mHeaderTopPaddingTravelVia : mHeaderTopPaddingDefault;
            mHeaderTopPaddingAnimDistance = mHeaderTopPadding - 16 * mDensity;
            mSheetHead.setPadding(mSheetHead.getPaddingLeft(), mHeaderTopPadding, mSheetHead.getPaddingRight(), mSheetHead.getPaddingBottom());

            // Zero specs are UNSPECIFIED, so the head measures at its wanted height with the new
            // padding, and that height becomes the portrait peek height.
            measure(0, 0);
            mPeekHeightPortrait = getMeasuredHeight();
            // The landscape peek height drops both animated padding distances from the portrait
            // height.
            mPeekHeightLandscape = (int) (mPeekHeightPortrait - mHeaderTopPaddingAnimDistance - mHeaderBottomPaddingAnimDistance);

            // Asks the parent to lay out again for the current configuration now that the heights
            // have changed.
            parent.refreshLayoutParams(getResources().getConfiguration());
        }
    }

    /**
     * Each mode sets the text, text color, icon, background with a shared ripple color, and the
     * click listener, so a switch fully restyles the button.
     */
    public void setRemoveWaypointVisible(boolean showRemoveWaypoint) {
        if (showRemoveWaypoint) {
            mWaypointButton.setText(R.string.anui_poiDetail_removeWaypoint);
            mWaypointButton.setTextColor(mRemoveWaypointTextColor);
            mWaypointButton.setVectorDrawableCompatIcon(R.drawable.ic_waypoint_remove);
            mWaypointButton.setBackgroundColors(mRemoveWaypointBgColor, mWaypointRippleColor);
            setActiveWaypointListener(mRemoveWaypointListener);
        } else {
            mWaypointButton.setText(R.string.anui_poiDetail_travelVia);
            mWaypointButton.setTextColor(mAddWaypointTextColor);
            mWaypointButton.setVectorDrawableCompatIcon(R.drawable.ic_waypoint_add);
            mWaypointButton.setBackgroundColors(mAddWaypointBgColor, mWaypointRippleColor);
            setActiveWaypointListener(mAddWaypointListener);
        }
    }

    /**
     * The only place the button's click listener is set, which keeps mActiveWaypointListener equal
     * to the installed listener.
     */
    private void setActiveWaypointListener(View.OnClickListener listener) {
        mActiveWaypointListener = listener;
        mWaypointButton.setOnClickListener(mActiveWaypointListener);
    }
}
