/*
 * Supplies another nearby POI source: its own icon, a fixed tracking label, and a factory that
 * always builds an FsqPoiPagerFragment via PoiPagerFragment.newInstance, forwarding position,
 * group id, loading flag, callbacks and data provider untouched. With no fields, writeToParcel and
 * the Parcel constructor are both empty, and CREATOR returns a new instance per call.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.fragment.FsqPoiPagerFragment;
import com.brilabex.aura.poi.fragment.PoiPagerFragment;

public class FoursquarePoiProvider extends PoiProvider {
	@Override
    public int getIconRes() {
	    return R.drawable.ic_oldsearch_foursquare;
    }

	@Override
    public String getTrackingText() {
	    return "Foursquare";
    }

	@Override
    public Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
	    // The group id does not influence the class chosen here; it only reaches the fragment.
	    return PoiPagerFragment.newInstance(FsqPoiPagerFragment.class, position, groupId, startLoading, fragmentInterface, dataProvider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty on purpose: there is no field to write, and the Parcel constructor expects none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public FoursquarePoiProvider() {
    }

    private FoursquarePoiProvider(Parcel in) {
    }

    public static final Parcelable.Creator<FoursquarePoiProvider> CREATOR = new Parcelable.Creator<FoursquarePoiProvider>() {
        @Override
        public FoursquarePoiProvider createFromParcel(Parcel source) {
            return new FoursquarePoiProvider(source);
        }

        @Override
        public FoursquarePoiProvider[] newArray(int size) {
            return new FoursquarePoiProvider[size];
        }
    };
}
