/*
 * Parking search results are shown through the online POI adapter, with parking layouts, a
 * placeholder image and a view holder that adds price and availability text. The same holder fills
 * list rows and both badge layouts, so all three paths set the two extra fields through one
 * helper.
 */
package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.poi.OnlinePoiInfoEntry;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;
import com.brilabex.aura.views.font_specials.STextView;

public class ParkopediaPoiAdapter extends OnlinePoiAdapter {

	public ParkopediaPoiAdapter(Context context, long search, String distUnits, LoadingStateListener loadingStateListener) {
		super(context, search, distUnits, loadingStateListener);
	}

	@Override
	protected OnlinePoiAdapter.ViewHolder createViewHolder(View view, Resources res, String distUnits) {
		return new ParkopediaViewHolder(view, res, distUnits);
	}

	@Override
	protected int getViewResource() {
		return R.layout.item_poi_parkopedia;
	}

	public static class ParkopediaViewHolder extends OnlinePoiAdapter.ViewHolder {
		private STextView mPriceTextView;
		private STextView mAvailabilityTextView;

		public ParkopediaViewHolder(Resources res, String distUnits) {
			super(res, distUnits);
		}

		public ParkopediaViewHolder(View convertView, Resources res, String distUnits) {
			super(convertView, res, distUnits);
		}

		public ParkopediaViewHolder(Resources res) {
			super(res);
		}

		@Override
		public void initViews(View view) {
			super.initViews(view);

			// Either view may be missing from a layout. setText skips a null view, but showEmpty
			// uses mPriceTextView directly.
			mPriceTextView = (STextView) view.findViewById(R.id.price);
			mAvailabilityTextView = (STextView) view.findViewById(R.id.availability);
		}

		@Override
		public boolean updateContent(OnlinePoiListItem poiListItem) {
			// The extra fields are filled only when the base update reports success. List items
			// pass their additional info as the availability text.
			if (super.updateContent(poiListItem)) {
				updateInternal(poiListItem.getPrice(), poiListItem.getAdditionalInfo());
				return true;
			}
			return false;
		}

		@Override
		public void updateBigBadgeContent(OnlinePoiInfoEntry onlinePoiInfo) {
			super.updateBigBadgeContent(onlinePoiInfo);
			// Both badge sizes take the availability from OnlinePoiInfoEntry.getAvailability and
			// not from additional info.
			updateInternal(onlinePoiInfo.getPrice(), onlinePoiInfo.getAvailability());
		}

		@Override
		public void updateSmallBadgeContent(OnlinePoiInfoEntry onlinePoiInfo) {
			super.updateSmallBadgeContent(onlinePoiInfo);
			updateInternal(onlinePoiInfo.getPrice(), onlinePoiInfo.getAvailability());
		}

		private void updateInternal(String price, String availability) {
			setText(mPriceTextView, price);
			setText(mAvailabilityTextView, availability);
		}

		private void setText(STextView textView, String text) {
			if (textView != null) {
				if (TextUtils.isEmpty(text)) {
					textView.setVisibility(View.GONE);
					// The text is cleared as well as hidden, so a reused view keeps no value from
					// an earlier item.
					textView.setText("");
				} else {
					textView.setVisibility(View.VISIBLE);
					textView.setText(text);
				}
			}
		}

		@Override
		public void showEmpty(String emptyLabel) {
			super.showEmpty(emptyLabel);

			// Only the price is hidden here, and the availability view keeps its current state.
			mPriceTextView.setVisibility(View.GONE);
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
		public int getImagePlaceHolder() {
			return R.drawable.parkopedia_placeholder;
		}

		@Override
		protected String getPriceLevelString() {
			return null;
		}
	}
}
