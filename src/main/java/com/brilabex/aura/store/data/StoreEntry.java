package com.brilabex.aura.store.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of a store list as the core sends it. A plain entry is a folder that opens the list
 * with its id; the subclasses are map packages (components), countries made of region packages
 * (component groups) and section headers (groups).
 */
public class StoreEntry implements Parcelable {

	public enum EStoreEntryType {
		TYPE_FOLDER,
		TYPE_COMPONENT,
		TYPE_COMPONENT_GROUP,
		TYPE_GROUP
	}

	private final String mId;
	private final String mTitle;
	private final String mIconUrl;
	private final EStoreEntryType mType;

	/**
	 * A folder.
	 */
	public StoreEntry(String id, String title, String iconUrl) {
		this(id, title, iconUrl, EStoreEntryType.TYPE_FOLDER);
	}

	protected StoreEntry(String id, String title, String iconUrl, EStoreEntryType type) {
		mId = id;
		mTitle = title;
		mIconUrl = iconUrl;
		mType = type;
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

	public EStoreEntryType getType() {
		return mType;
	}

	@Override
	public String toString() {
		return mTitle;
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
		dest.writeInt(mType.ordinal());
	}

	protected StoreEntry(Parcel in) {
		mId = in.readString();
		mTitle = in.readString();
		mIconUrl = in.readString();
		mType = EStoreEntryType.values()[in.readInt()];
	}

	public static final Creator<StoreEntry> CREATOR = new Creator<StoreEntry>() {
		@Override
		public StoreEntry createFromParcel(Parcel in) {
			return new StoreEntry(in);
		}

		@Override
		public StoreEntry[] newArray(int size) {
			return new StoreEntry[size];
		}
	};
}
