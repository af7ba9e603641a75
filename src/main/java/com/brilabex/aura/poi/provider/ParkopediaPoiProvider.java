/*
 * Supplies the parking POI source: a parking category icon, a fixed tracking label, and a factory
 * that always wraps ParkopediaPoiPagerFragment via PoiPagerFragment.newInstance with the caller's
 * arguments passed through. It holds no fields, so parcelling writes and reads nothing and CREATOR
 * yields a new instance.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.fragment.ParkopediaPoiPagerFragment;
import com.brilabex.aura.poi.fragment.PoiPagerFragment;

public class ParkopediaPoiProvider extends PoiProvider {
	@Override
    public int getIconRes() {
	    return R.drawable.ic_category_parking;
    }

	@Override
    public String getTrackingText() {
	    return "Parkopedia";
    }

	@Override
    public Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
	    // The group id is not used to pick the fragment class; it only reaches the pager.
	    return PoiPagerFragment.newInstance(ParkopediaPoiPagerFragment.class, position, groupId, startLoading, fragmentInterface, dataProvider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no data; any new field must be written here and read in the Parcel constructor in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ParkopediaPoiProvider() {
    }

    private ParkopediaPoiProvider(Parcel in) {
    }

    public static final Parcelable.Creator<ParkopediaPoiProvider> CREATOR = new Parcelable.Creator<ParkopediaPoiProvider>() {
        @Override
        public ParkopediaPoiProvider createFromParcel(Parcel source) {
            return new ParkopediaPoiProvider(source);
        }

        @Override
        public ParkopediaPoiProvider[] newArray(int size) {
            return new ParkopediaPoiProvider[size];
        }
    };
}
