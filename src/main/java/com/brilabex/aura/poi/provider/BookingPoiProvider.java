/*
 * Supplies one nearby POI source: an icon resource, a label for tracking, and a factory that wraps
 * BookingPoiPagerFragment through PoiPagerFragment.newInstance with the caller's position, group
 * id, loading flag, callbacks and data provider. The class holds no state, so parcelling carries
 * nothing and CREATOR just builds a fresh instance.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.fragment.BookingPoiPagerFragment;
import com.brilabex.aura.poi.fragment.PoiPagerFragment;

public class BookingPoiProvider extends PoiProvider {
	@Override
    public int getIconRes() {
	    return R.drawable.ic_booking;
    }

	@Override
    public String getTrackingText() {
	    return "Booking";
    }

	@Override
    public Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
	    // Every group id gets the same fragment class; the id is only passed through.
	    return PoiPagerFragment.newInstance(BookingPoiPagerFragment.class, position, groupId, startLoading, fragmentInterface, dataProvider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the Parcel constructor reads nothing, so both must change together if a
     * field is ever added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public BookingPoiProvider() {
    }

    private BookingPoiProvider(Parcel in) {
    }

    public static final Parcelable.Creator<BookingPoiProvider> CREATOR = new Parcelable.Creator<BookingPoiProvider>() {
        @Override
        public BookingPoiProvider createFromParcel(Parcel source) {
            return new BookingPoiProvider(source);
        }

        @Override
        public BookingPoiProvider[] newArray(int size) {
            return new BookingPoiProvider[size];
        }
    };
}
