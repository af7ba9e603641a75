package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

import java.util.Locale;

public class PoiDetailHeadWithButtonView extends BaseHeadWithButtonView {

    protected LinearLayout mSheetInfoLayout;
    protected TextView mHeaderOpenHours;
    protected LinearLayout mHeaderOnlineInfoContent;

    public PoiDetailHeadWithButtonView(Context context) {
        super(context);
    }

    @Override
    protected void initInternal(Context context, AttributeSet attrs) {
        super.initInternal(context, attrs);

        mSheetInfoLayout = (LinearLayout) findViewById(R.id.bottomSheetInfoLayoutContainer);
        mInflater.inflate(R.layout.poi_detail_header_info, mSheetInfoLayout, true);

        mHeaderOpenHours = (TextView) mSheetInfoLayout.findViewById(R.id.poiBottomSheetHeaderOpenHours);
        mHeaderOnlineInfoContent = (LinearLayout) mSheetInfoLayout.findViewById(R.id.poiBottomSheetHeaderOnlineInfoContent);
    }

    /**
     * Must alternate true and false calls: each call shifts both peek heights by one text row, so
     * two true calls in a row subtract it twice.
     */
    public void setPeekHeightsForOnlineInfo(boolean onlineInfoShown) {
        if (onlineInfoShown) {
            mPeekHeightPortrait -= mSheetTextViewHeight;
            mPeekHeightLandscape -= mSheetTextViewHeight;
        } else {
            mPeekHeightPortrait += mSheetTextViewHeight;
            mPeekHeightLandscape += mSheetTextViewHeight;
        }
    }

    /**
     * Set opening hours in the header information layout of this detail view.
     *
     * @param openingHoursFormatted Formatted string with the opening hours.
     */
    public void setOpenHours(String openingHoursFormatted) {
        mHeaderOpenHours.setText(openingHoursFormatted);
        UiUtils.makeViewVisible(mHeaderOpenHours, true);
    }

    /**
     * Inflate the fuel price layout into the online information item of the header layout of
     * this detail view.
     *
     * @param priceFormatted Formatted string of the current fuel price for inflating.
     */
    public void inflateFuelPrice(String priceFormatted) {
        TextView tvFuelPrice = (TextView) mHeaderOnlineInfoContent.findViewById(R.id.poiBottomSheetHeaderOnlineValue);
        // The fuel price layout is inflated only once, and later calls reuse its value view.
        if (tvFuelPrice == null) {
            mInflater.inflate(R.layout.poi_detail_header_fuel_price, mHeaderOnlineInfoContent, true);
            tvFuelPrice = (TextView) mHeaderOnlineInfoContent.findViewById(R.id.poiBottomSheetHeaderOnlineValue);
        }
        tvFuelPrice.setText(priceFormatted);
        UiUtils.makeViewVisible(mHeaderOnlineInfoContent, true);
    }

    /**
     * Inflate the rating layout into the online information item of the header layout of this
     * detail view.
     *
     * @param rating Rating value for inflating.
     */
    public void inflateRating(float rating) {
        // Calculate normalized value and create a string from it.
        float ratingNormalized = rating / 2.0f;
        // Locale.US keeps the decimal point regardless of device locale.
        String ratingStr = String.format(Locale.US, "%.1f", ratingNormalized);

        // Inflate the rating layout and fill content.
        mInflater.inflate(R.layout.poi_detail_header_rating, mHeaderOnlineInfoContent, true);
        TextView tvRating = (TextView) mHeaderOnlineInfoContent.findViewById(R.id.poiBottomSheetHeaderOnlineValue);
        tvRating.setText(ratingStr);
        RatingBar ratingBar = (RatingBar) mHeaderOnlineInfoContent.findViewById(R.id.poiBottomSheetHeaderOnlineRatingBar);
        ratingBar.setRating(ratingNormalized);
        UiUtils.makeViewVisible(mHeaderOnlineInfoContent, true);
    }

    /**
     * Clear the content of this detail view - opening hours and online information header.
     */
    public void clearOnlineInfo() {
        UiUtils.makeViewVisible(mHeaderOpenHours, false, true);
        // Removing the inflated views lets inflateFuelPrice and inflateRating inflate fresh
        // layouts next time.
        mHeaderOnlineInfoContent.removeAllViews();
        UiUtils.makeViewVisible(mHeaderOnlineInfoContent, false, true);
    }
}
