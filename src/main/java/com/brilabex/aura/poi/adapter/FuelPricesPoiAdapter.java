/*
 * Renders online fuel-price POIs, both as list rows and as a detail badge. The adapter only
 * replaces the row layout and the view holder class, while OnlinePoiAdapter drives inflation and
 * binding. FuelPricesViewHolder binds a row once the base holder has accepted the item, then adds
 * address, price and distance texts. FuelPricesBigBadgeViewHolder builds a badge that lists one
 * name/price row per fuel entry and reports itself as not clickable.
 */
package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.poi.OnlinePoiInfoEntry;
import com.brilabex.aura.poi.fuelprices.FuelInfo;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;
import com.brilabex.aura.views.font_specials.STextView;

public class FuelPricesPoiAdapter extends OnlinePoiAdapter {

    public FuelPricesPoiAdapter(Context context, long searchViewRef, String selectedLanguage, LoadingStateListener listener) {
        super(context, searchViewRef, selectedLanguage, listener);
    }

    @Override
    protected ViewHolder createViewHolder(View view, Resources res, String selectedLanguage) {
        return new FuelPricesViewHolder(view, res, selectedLanguage);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_poi_fuel_prices;
    }

    public static class FuelPricesBigBadgeViewHolder extends ViewHolder {

        /**
         * Holds the row container of the most recently inflated badge and is reassigned on every
         * inflateAndUpdateBigBadge call.
         */
        private ViewGroup mFuelPricesItems;

        public FuelPricesBigBadgeViewHolder(Resources res) {
            super(res);
        }

        @Override
        public View inflateAndUpdateBigBadge(LayoutInflater inflater, ViewGroup parent, OnlinePoiInfoEntry item) {
            // The badge is inflated without attaching it to parent, so the caller decides where
            // the returned view goes.
            View view = inflater.inflate(getBigBadgeLayoutRes(), parent, false);
            mFuelPricesItems = view.findViewById(R.id.poiFuelPricesItems);
            // Adds one child row per FuelInfo, in list order. An empty list adds no rows. A null
            // list makes the for-each throw NullPointerException.
            for (FuelInfo fuelInfo : item.getFuelInfos()) {
                // The row is inflated against the container to get layout parameters but is not
                // attached, which is why addView follows. Each pass creates a fresh row view.
                View fuelView = inflater.inflate(R.layout.fuel_prices_poi_detail_item, mFuelPricesItems, false);
                TextView fuelName = fuelView.findViewById(R.id.fuelName);
                TextView fuelPrice = fuelView.findViewById(R.id.fuelPrice);
                fuelName.setText(fuelInfo.getName());
                fuelPrice.setText(fuelInfo.getFormattedPrice());
                mFuelPricesItems.addView(fuelView);
            }
            return view;
        }

        @Override
        public boolean isBigBadgeClickable() {
            return false;
        }

        @Override
        protected int getBigBadgeLayoutRes() {
            return R.layout.item_poi_fuel_prices_big_badge;
        }

        @Override
        protected int getSmallBadgeLayoutRes() {
            return 0;
        }

        @Override
        protected int getImagePlaceHolder() {
            return 0;
        }

        @Override
        protected String getPriceLevelString() {
            return null;
        }
    }

    public static class FuelPricesViewHolder extends ViewHolder {

        private STextView mAddressTextView;
        private STextView mPriceTextView;
        private STextView mDistanceTextView;

        public FuelPricesViewHolder(View view, Resources res, String selectedLanguage) {
            super(view, res, selectedLanguage);
        }

        /**
         * Looks up the three extra text views after the base class has set up its own.
         * updateInternal depends on these ids existing in the row layout, otherwise setText would
         * be called on a null field.
         */
        @Override
        public void initViews(View view) {
            super.initViews(view);
            mAddressTextView = view.findViewById(R.id.address);
            mPriceTextView = view.findViewById(R.id.price);
            mDistanceTextView = view.findViewById(R.id.distance);
        }

        @Override
        public boolean updateContent(OnlinePoiListItem item) {
            // If the base holder rejects the item, this returns false and leaves the address,
            // price and distance from any earlier binding unchanged.
            if (!super.updateContent(item)) {
                return false;
            }

            updateInternal(item.getPosition(), item.getPrice(), item.getFormattedDistance());
            return true;
        }

        private void updateInternal(LongPosition position, String price, String distance) {
            // The address text comes from the native position formatter, using the view's context,
            // rather than from a string field on the item.
            mAddressTextView.setText(PositionInfo.nativeGetPositionString(mAddressTextView.getContext(), position));
            mPriceTextView.setText(price);
            mDistanceTextView.setText(distance);
        }

        @Override
        public void showEmpty(String placeHolderText) {
            super.showEmpty(placeHolderText);
        }

        @Override
        public int getImagePlaceHolder() {
            return R.drawable.fuel_placeholder;
        }

        @Override
        protected int getBigBadgeLayoutRes() {
            return R.layout.item_poi_parkopedia;
        }

        @Override
        protected int getSmallBadgeLayoutRes() {
            return R.layout.item_poi_parkopedia_badge;
        }

        @Override
        protected String getPriceLevelString() {
            return null;
        }
    }
}
