/*
 * Declares what each nearby POI source supplies (an icon resource, a tracking label and a factory
 * for its fragment); being Parcelable lets instances travel inside a Parcel.
 */
package com.brilabex.aura.poi.provider;

import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;

public abstract class PoiProvider implements Parcelable {
	public abstract int getIconRes();
	public abstract String getTrackingText();
	public abstract Fragment createFragment(LongPosition position, int groupId, boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider);
}
