/*
 * Holds a product's id, title, icon and licence status, all immutable, and writes them to a Parcel
 * that subclasses such as the detail entry extend.
 */
package com.brilabex.aura.store.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the marketplace (a licence, a voice, a map bundle ...) and the state of the user's
 * licence for it.
 */
public class ProductEntry implements Parcelable {

	/**
	 * Parcels carry these constants by ordinal, so the order here decides how each one is read
	 * back.
	 */
	public enum ELicenseStatus {
		LsNotActivated,
		LsActivated,
		LsExpired
	}

	private final String mId;
	private final String mTitle;
	private final String mIconUrl;
	private final ELicenseStatus mLicenseStatus;

	public ProductEntry(String id, String title, String iconUrl, ELicenseStatus licenseStatus) {
		mId = id;
		mTitle = title;
		mIconUrl = iconUrl;
		mLicenseStatus = licenseStatus;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public ELicenseStatus getLicenseStatus() {
		return mLicenseStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mTitle);
		dest.writeString(mIconUrl);
		// Stored as its ordinal and read back through values() in the reading constructor.
		dest.writeInt(mLicenseStatus.ordinal());
	}

	protected ProductEntry(Parcel in) {
		mId = in.readString();
		mTitle = in.readString();
		mIconUrl = in.readString();
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
		mLicenseStatus = ELicenseStatus.values()[in.readInt()];
	}

	public static final Creator<ProductEntry> CREATOR = new Creator<ProductEntry>() {
		@Override
		public ProductEntry createFromParcel(Parcel in) {
			return new ProductEntry(in);
		}

		@Override
		public ProductEntry[] newArray(int size) {
			return new ProductEntry[size];
		}
	};
}
