/*
 * Extends a product entry with the description, price text, licence end and installable flag, all
 * fixed at construction, and carries them through a Parcel after the base fields.
 */
package com.brilabex.aura.store.data;

import android.os.Parcel;

/**
 * A marketplace product as its detail screen shows it: the price, when the licence for it ends
 * (0 when it never does), and whether it brings something to install (maps, voices).
 */
public class ProductDetailEntry extends ProductEntry {

	private final String mDescription;
	private final String mPrice;
	/**
	 * 0 means the licence never ends; any other value is stored as given.
	 */
	private final long mExpires;
	private final boolean mInstallable;

	public ProductDetailEntry(String id, String title, String iconUrl, ELicenseStatus licenseStatus,
							  String description, String price, long expires, boolean installable) {
		super(id, title, iconUrl, licenseStatus);
		mDescription = description;
		mPrice = price;
		mExpires = expires;
		mInstallable = installable;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getPrice() {
		return mPrice;
	}

	public long getExpires() {
		return mExpires;
	}

	public boolean isInstallable() {
		return mInstallable;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base writes its fields first, so the reading constructor calls super(in) before
		// reading these four, in the same order.
		super.writeToParcel(dest, flags);
		dest.writeString(mDescription);
		dest.writeString(mPrice);
		dest.writeLong(mExpires);
		dest.writeInt(mInstallable ? 1 : 0);
	}

	protected ProductDetailEntry(Parcel in) {
		super(in);
		mDescription = in.readString();
		mPrice = in.readString();
		mExpires = in.readLong();
		// Any positive int reads back as true; writeToParcel writes 1 or 0.
		mInstallable = in.readInt() > 0;
	}

	public static final Creator<ProductDetailEntry> CREATOR = new Creator<ProductDetailEntry>() {
		@Override
		public ProductDetailEntry createFromParcel(Parcel in) {
			return new ProductDetailEntry(in);
		}

		@Override
		public ProductDetailEntry[] newArray(int size) {
			return new ProductDetailEntry[size];
		}
	};
}
