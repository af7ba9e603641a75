/*
 * Supplies the native nearby POI source: an icon, a tracking label, and a fragment factory that,
 * unlike the other providers here, picks one of two pager classes by group id before delegating to
 * PoiPagerFragment.newInstance. No state is kept, so parcelling is empty and CREATOR returns a
 * fresh instance.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.fragment.MergedFuelPricesFragment;
import com.brilabex.aura.poi.fragment.PoiPagerFragment;
import com.brilabex.aura.poi.fragment.BrilabexPoiPagerFragment;

public class BrilabexPoiProvider extends PoiProvider {
	// group id of the nearby fuel prices category
	private static final int NEARBY_FUEL_PRICES = 314;

	@Override
    public int getIconRes() {
	    return R.drawable.ic_brilabex;
    }

	@Override
    public String getTrackingText() {
	    return "Brilabex";
    }

	@Override
	public Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
		// Bounded to BrilabexPoiPagerFragment subtypes, so MergedFuelPricesFragment must extend
		// that class for the fuel case to compile.
		final Class<? extends BrilabexPoiPagerFragment> clz;

		// Only the fuel-prices group uses the merged fuel fragment; every other group id gets the
		// plain Brilabex pager.
		switch (groupId) {
			case NEARBY_FUEL_PRICES:
				clz = MergedFuelPricesFragment.class;
				break;
			default:
				clz = BrilabexPoiPagerFragment.class;
		}

		// Example: group 314 yields a MergedFuelPricesFragment pager, while any other id, such as
		// 0, yields the plain pager; the id itself is passed on unchanged in both cases.
		return PoiPagerFragment.newInstance(clz, position, groupId, startLoading, fragmentInterface, dataProvider);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public BrilabexPoiProvider() {
    }

    private BrilabexPoiProvider(Parcel in) {
    }

    public static final Parcelable.Creator<BrilabexPoiProvider> CREATOR = new Parcelable.Creator<BrilabexPoiProvider>() {
        @Override
        public BrilabexPoiProvider createFromParcel(Parcel source) {
            return new BrilabexPoiProvider(source);
        }

        @Override
        public BrilabexPoiProvider[] newArray(int size) {
            return new BrilabexPoiProvider[size];
        }
    };
}
