/*
 * Supplies the fuel-price POI source: a fuel-drop icon, a fixed tracking label, and a factory that
 * always produces a FuelPricesPoiPagerFragment through PoiPagerFragment.newInstance with all
 * arguments forwarded. Being stateless, it parcels to nothing, and CREATOR rebuilds it as a fresh
 * instance.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.fragment.FuelPricesPoiPagerFragment;
import com.brilabex.aura.poi.fragment.PoiPagerFragment;

public class FuelPricesPoiProvider extends PoiProvider {
	@Override
	public int getIconRes() {
		return R.drawable.ic_fuel_drop;
	}

	@Override
	public String getTrackingText() {
		return "FuelPrices";
	}

	@Override
	public Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
		// Same class for every group id; the id is only forwarded.
		return PoiPagerFragment.newInstance(FuelPricesPoiPagerFragment.class, position, groupId, startLoading, fragmentInterface, dataProvider);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written, and the Parcel constructor reads nothing back, keeping the two in step.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public FuelPricesPoiProvider() {
	}

	private FuelPricesPoiProvider(Parcel in) {
	}

	public static final Parcelable.Creator<FuelPricesPoiProvider> CREATOR = new Parcelable.Creator<FuelPricesPoiProvider>() {
		@Override
		public FuelPricesPoiProvider createFromParcel(Parcel source) {
			return new FuelPricesPoiProvider(source);
		}

		@Override
		public FuelPricesPoiProvider[] newArray(int size) {
			return new FuelPricesPoiProvider[size];
		}
	};
}
