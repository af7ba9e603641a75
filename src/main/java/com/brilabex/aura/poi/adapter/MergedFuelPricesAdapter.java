/*
 * Keeps a per-station cache of loaded fuel prices and shows, in each row of a station list, the
 * cheapest price of one preferred fuel type. Loaded prices arrive through onFuelPricesLoaded and
 * are stored by POI id in mFuelPrices. fillPositionsAndIds reports the rows in and around the
 * visible range whose ids have no entry yet. getView and getPrice read the cache for each row.
 * Changing the preferred type through setPreferredType redraws the list with the new type.
 */
package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.poi.fuelprices.FuelInfo;
import com.brilabex.aura.poi.fuelprices.FuelPricesLoader;
import com.brilabex.aura.search.model.data.PoiListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MergedFuelPricesAdapter extends PoiAdapter implements FuelPricesLoader.FuelPricesInterface {

	private int mPreferredType = 0;
	/**
	 * A key that is present but holds an empty list means prices were loaded and none exist, so
	 * fillPositionsAndIds does not report that station again.
	 */
	private final Map<Long, List<FuelInfo>> mFuelPrices;

	public MergedFuelPricesAdapter(Context context, long searchRef, LoadingStateListener loadingListener) {
		super(context, searchRef, R.layout.item_poi_merged_fuel_prices, loadingListener);
		mFuelPrices = new HashMap<>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);

		final FuelViewHolder holder = (FuelViewHolder) convertView.getTag();
		final PoiListItem item = getItem(position);

		// The map lookup yields null for a station not loaded yet, and the holder then hides the
		// price.
		holder.updateContent(mFuelPrices.get(item.getPoiId()), mPreferredType);
		return convertView;
	}

	@Override
	protected ViewHolderPoi createHolder(View v) {
		return new FuelViewHolder(v);
	}

	@Override
	public void onFuelPricesLoaded(FuelInfo[][] fuelInfos, long[] poiIds) {
		// The two arrays are matched by index, so fuelInfos must have at least as many entries as
		// poiIds.
		for (int i = 0, end = poiIds.length; i < end; ++i) {
			List<FuelInfo> fuels = mFuelPrices.get(poiIds[i]);
			// An existing list is cleared and refilled, so a repeated load for the same id
			// replaces the old prices instead of adding to them.
			if (fuels == null) {
				fuels = new ArrayList<>();
			} else {
				fuels.clear();
			}

			if (fuelInfos[i] != null) {
				Collections.addAll(fuels, fuelInfos[i]);
			}
			// The entry is stored even when fuelInfos[i] is null, which records an empty list for
			// that station.
			mFuelPrices.put(poiIds[i], fuels);
		}
	}

	public void fillPositionsAndIds(List<LongPosition> positions, List<Long> poiIds, int first, int visibleItemCount, int extraContentHeight) {
		// The window reaches extraContentHeight rows past each edge of the visible range and stops
		// at getCount. For example, first=10, visibleItemCount=5 and extraContentHeight=3 give
		// rows 7 through 17, and the check below skips indexes that are negative.
		for (int i = first - extraContentHeight; i < first + visibleItemCount + extraContentHeight && i < getCount(); i++) {
			if (i >= 0) {
				PoiListItem ple = getItem(i);
				if (!mFuelPrices.containsKey(ple.getPoiId())) {
					poiIds.add(ple.getPoiId());
					positions.add(ple.getLongPosition());
				}
			}
		}
	}

	/**
	 * The cheapest price of the preferred fuel at the row's station, as the row shows it; null
	 * when none is loaded.
	 */
	@Override
	public String getPrice(int position) {
		String price = null;
		float cheapest = Float.MAX_VALUE;
		final List<FuelInfo> fuelInfos = mFuelPrices.get(getItem(position).getPoiId());
		for (FuelInfo fuelInfo : fuelInfos != null ? fuelInfos : Collections.<FuelInfo>emptyList()) {
			// The strict less-than keeps the first entry found when several entries share the
			// lowest price.
			if (fuelInfo.getType() == mPreferredType && fuelInfo.getPrice() < cheapest) {
				cheapest = fuelInfo.getPrice();
				price = fuelInfo.getFormattedPrice();
			}
		}
		return price;
	}

	public void setPreferredType(int preferredType) {
		if (preferredType != mPreferredType) {
			mPreferredType = preferredType;
			notifyDataSetChanged();
		}
	}

	/**
	 * The holder also acts as the comparator, so compare can read the preferred type stored in
	 * mPreferred.
	 */
	private static class FuelViewHolder extends ViewHolderPoi implements Comparator<FuelInfo> {

		private final TextView mPrice;
		private int mPreferred;

		public FuelViewHolder(View itemView) {
			super(itemView);
			mPrice = (TextView) itemView.findViewById(R.id.price);
		}

		public void updateContent(List<FuelInfo> fuelInfos, int preferred) {
			// This must be set before getPreferredFuelInfo runs, because compare reads it.
			mPreferred = preferred;

			if (fuelInfos != null && !fuelInfos.isEmpty()) {
				final FuelInfo fuelInfo = getPreferredFuelInfo(fuelInfos);

				if (fuelInfo != null) {
					mPrice.setText(fuelInfo.getFormattedPrice());
					mPrice.setVisibility(View.VISIBLE);
					return;
				}
			}

			mPrice.setVisibility(View.GONE);
		}

		public FuelInfo getPreferredFuelInfo(List<FuelInfo> fuelInfos) {
			// The comparator puts the preferred type before all others and then sorts by price, so
			// the minimum is the cheapest preferred entry if one exists. Otherwise it is a
			// non-preferred entry, which is rejected. The list must not be empty, or
			// Collections.min throws.
			FuelInfo fi = Collections.min(fuelInfos, this);
			return fi.getType() == mPreferred ? fi : null;
		}

		@Override
		public int compare(FuelInfo lhs, FuelInfo rhs) {
			final boolean l = lhs.getType() == mPreferred;
			final boolean r = rhs.getType() == mPreferred;

			if (l && !r) {
				return -1;
			} else if (!l && r) {
				return 1;
			} else {
				final float diff = lhs.getPrice() - rhs.getPrice();
				// Only the sign of the float difference is used. Casting the difference to int
				// would turn 1.459 - 1.449 into 0.
				return diff > 0 ? 1 : diff < 0 ? -1 : 0;
			}
		}
	}
}
