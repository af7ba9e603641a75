package com.brilabex.aura.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is known about a place besides its position: the ISO code of its country, its POI category
 * (0 for none), its name and its address. Any of the texts may be null.
 */
public class PlaceInfo implements Parcelable {

	public static final PlaceInfo EMPTY = new PlaceInfo(null, 0, null, null);

	private final String mIso;
	private final int mCategory;
	private final String mName;
	private String mAddress;

	public PlaceInfo(String iso, int category, String name, String address) {
		mIso = iso;
		mCategory = category;
		mName = name;
		mAddress = address;
	}

	protected PlaceInfo(Parcel in) {
		mIso = in.readString();
		mCategory = in.readInt();
		mName = in.readString();
		mAddress = in.readString();
	}

	public String getIso() {
		return mIso;
	}

	public int getCategory() {
		return mCategory;
	}

	public String getName() {
		return mName;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIso);
		dest.writeInt(mCategory);
		dest.writeString(mName);
		dest.writeString(mAddress);
	}

	public static final Creator<PlaceInfo> CREATOR = new Creator<PlaceInfo>() {
		@Override
		public PlaceInfo createFromParcel(Parcel in) {
			return new PlaceInfo(in);
		}

		@Override
		public PlaceInfo[] newArray(int size) {
			return new PlaceInfo[size];
		}
	};
}
