/*
 * Shows a trip's itinerary as one list that mixes day headers and itinerary items, which the
 * caller supplies in display order through setItems. Each element's class picks its view type and
 * row layout. Clicks on a header's show-route control, or on an item row, are passed back through
 * OnClickListener with the bound object. A separately set missing-maps list marks items whose
 * place country ISO code appears in it and hides their country subtitle.
 */
package com.brilabex.aura.favorites.pager.trips;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.travel.api.BrilabexTravelItineraryItem;
import com.brilabex.aura.travel.api.BrilabexTravelPlace;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.ArrayList;
import java.util.List;

public class TripItineraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds TripDayHeader and BrilabexTravelItineraryItem objects in display order; any other
     * class gets view type -1.
     */
    private final List<Object> mItems = new ArrayList<>();

    /**
     * ISO codes of countries whose maps are missing; while this is null, no item is marked.
     */
    private List<String> mMissingMaps = null;

    private final OnClickListener mClickListener;

    public interface OnClickListener {
        void onItineraryItemClick(BrilabexTravelItineraryItem itineraryItem);

        void onShowRouteClick(TripDayHeader tripDayHeader);
    }

    public TripItineraryAdapter(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Does not rebind rows by itself; the new list is used only for rows bound afterwards, such as
     * after setItems.
     */
    public void setMissingMaps(List<String> missingMaps) {
        mMissingMaps = missingMaps;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not shown, then refreshes all rows.
     */
    public void setItems(List<Object> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Type 0 is a day header; type 1 reuses the trip_item row layout that the trip list
            // also uses.
            case 0: holder = new TripDayHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_day_header_item, parent, false)); break;
            case 1: holder = new TripDayItineraryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_item, parent, false)); break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: ((TripDayHeaderViewHolder) holder).update((TripDayHeader) mItems.get(position)); break;
            case 1: ((TripDayItineraryItemViewHolder) holder).update((BrilabexTravelItineraryItem) mItems.get(position)); break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        // Example: a TripDayHeader gives 0 and an itinerary item gives 1; the switches in
        // onCreateViewHolder and onBindViewHolder use the same numbers.
        return item instanceof TripDayHeader ? 0 : item instanceof BrilabexTravelItineraryItem ? 1 : -1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private class TripDayHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Kept from the last update so that a click reports the header this recycled row currently
         * shows.
         */
        private TripDayHeader mTripDayHeader;
        private final STextView mDateView;
        private final View mShowRouteView;

        TripDayHeaderViewHolder(View itemView) {
            super(itemView);
            mDateView = (STextView) itemView.findViewById(R.id.tripHeaderDate);
            mShowRouteView = itemView.findViewById(R.id.showRoute);
            mShowRouteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mClickListener.onShowRouteClick(mTripDayHeader);
        }

        public void update(TripDayHeader tripDayHeader) {
            mTripDayHeader = tripDayHeader;
            mDateView.setCoreText(tripDayHeader.getDate());
            // The show-route control appears only when the header allows it.
            UiUtils.makeViewVisible(mShowRouteView, tripDayHeader.isShowRouteVisible(), true);
        }
    }

    private class TripDayItineraryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BrilabexTravelItineraryItem mItineraryItem;
        private final View mMissingMapsView;
        private final STextView mTitleView;
        private final STextView mSubtitleView;

        TripDayItineraryItemViewHolder(View itemView) {
            super(itemView);
            ((ImageView) itemView.findViewById(R.id.tripIcon)).setImageResource(R.drawable.ic_pin);
            mMissingMapsView = itemView.findViewById(R.id.tripMissingMaps);
            mTitleView = (STextView) itemView.findViewById(R.id.tripTitle);
            mSubtitleView = (STextView) itemView.findViewById(R.id.tripSubtitle);
            itemView.setOnClickListener(this);
        }

        public void update(BrilabexTravelItineraryItem itineraryItem) {
            mItineraryItem = itineraryItem;

            BrilabexTravelPlace place = itineraryItem.getPlace();
            String title = place != null ? place.getName() : null;
            mTitleView.setCoreText(title);

            String iso = place != null ? place.getIso() : null;

            // Example: with missing maps ["XX"] and a place whose ISO code is "XX", the marker
            // shows and the subtitle is hidden; an item with no place or no ISO code never shows
            // the marker.
            final boolean hasMissingMaps = mMissingMaps != null && iso != null && mMissingMaps.contains(iso);
            UiUtils.makeViewVisible(mMissingMapsView, hasMissingMaps, true);
            if (hasMissingMaps) {
                UiUtils.makeViewVisible(mSubtitleView, false, true);
            } else {
                // Otherwise the subtitle is the country name from the native lookup by ISO code.
                // It is hidden when that name is null or empty, and also when the place has no ISO
                // code.
                String countryName = iso != null ? PositionInfo.nativeGetCountryNameByIso(iso) : null;
                boolean hasSubtitle = !TextUtils.isEmpty(countryName);
                UiUtils.makeViewVisible(mSubtitleView, hasSubtitle, true);
                if (hasSubtitle) {
                    mSubtitleView.setCoreText(countryName);
                }
            }
        }

        @Override
        public void onClick(View v) {
            mClickListener.onItineraryItemClick(mItineraryItem);
        }
    }
}
