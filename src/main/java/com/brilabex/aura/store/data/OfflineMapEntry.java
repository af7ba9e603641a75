/*
 * Models a map on the device as a tree: a country entry owns its region entries, and sizes add up
 * from the leaves. Update state is kept as two flags plus a progress value, which setBeingUpdated
 * and resetBeingUpdated change together. The whole tree, regions included, travels through a
 * Parcel, each field written in the order the Parcel constructor reads it.
 */
package com.brilabex.aura.store.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A map on the device (or being installed), as the offline maps screen lists it: a country with
 * its ISO code, name and size, and the regions installed under it. An entry built from a store
 * package (an online component) also carries the package's id and catalogue place.
 */
public class OfflineMapEntry implements Parcelable {

	/**
	 * Orders maps by name, ignoring case.
	 */
	public static final Comparator<OfflineMapEntry> OfflineMapEntryNameComparator = new Comparator<OfflineMapEntry>() {
		@Override
		public int compare(OfflineMapEntry lhs, OfflineMapEntry rhs) {
			// A null name sorts as an empty string, so nameless maps come first instead of
			// throwing.
			String left = lhs.getName() != null ? lhs.getName() : "";
			String right = rhs.getName() != null ? rhs.getName() : "";
			return left.compareToIgnoreCase(right);
		}
	};

	private final String mIso;
	private final String mName;
	private long mSize;
	private final boolean mOnlineComponent;
	private final String mIconUrl;
	private String mId;
	/**
	 * Positions of the store package in its catalogue and of its parent; both are -1 for maps made
	 * with the short constructor.
	 */
	private final int mIndex;
	private final int mParentIndex;
	private final ArrayList<OfflineMapEntry> mRegions = new ArrayList<>();
	/**
	 * True while the map is changing; setBeingUpdated sets it and resetBeingUpdated clears it
	 * along with the update flag.
	 */
	private boolean mBeingModified;
	private boolean mBeingUpdated;
	private short mProgress;

	/**
	 * A map found on the device and not tied to a store package: no icon, no id, both indexes -1.
	 */
	public OfflineMapEntry(String iso, String name, long size) {
		this(iso, name, size, false, null, null, -1, -1);
	}

	public OfflineMapEntry(String iso, String name, long size, boolean onlineComponent, String iconUrl, String id,
						   int index, int parentIndex) {
		mIso = iso;
		mName = name;
		mSize = size;
		mOnlineComponent = onlineComponent;
		mIconUrl = iconUrl;
		mId = id;
		mIndex = index;
		mParentIndex = parentIndex;
	}

	public String getIso() {
		return mIso;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Its own size plus its regions'.
	 */
	public long getSize() {
		// Recursive: each region adds its own size plus its regions'. Example: a country of 100
		// with regions of 40 and 60 gives 200; after resetSize, 100.
		long size = mSize;
		for (OfflineMapEntry region : mRegions) {
			size += region.getSize();
		}
		return size;
	}

	/**
	 * Forgets its own size, leaving only the regions'.
	 */
	public void resetSize() {
		mSize = 0;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getParentIndex() {
		return mParentIndex;
	}

	public boolean isOnlineComponent() {
		return mOnlineComponent;
	}

	public boolean isBeingModified() {
		return mBeingModified;
	}

	public void setBeingModified(boolean beingModified) {
		mBeingModified = beingModified;
	}

	public boolean isBeingUpdated() {
		return mBeingUpdated;
	}

	/**
	 * An update of the map has started; it is being modified until reset.
	 */
	public void setBeingUpdated() {
		mBeingUpdated = true;
		mBeingModified = true;
		mProgress = 0;
	}

	public void resetBeingUpdated() {
		mBeingUpdated = false;
		mBeingModified = false;
		mProgress = 0;
	}

	/**
	 * Autoboxed from the short field, so it is never null.
	 */
	public Short getProgress() {
		return mProgress;
	}

	public void setProgress(Short progress) {
		// Null is stored as 0, since the field is a primitive.
		mProgress = progress != null ? progress : 0;
	}

	public boolean hasRegions() {
		return !mRegions.isEmpty();
	}

	public ArrayList<OfflineMapEntry> getRegions() {
		return mRegions;
	}

	public void addRegion(OfflineMapEntry region) {
		mRegions.add(region);
	}

	@Override
	public String toString() {
		return mName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIso);
		dest.writeString(mName);
		dest.writeLong(mSize);
		dest.writeInt(mOnlineComponent ? 1 : 0);
		dest.writeString(mIconUrl);
		dest.writeString(mId);
		dest.writeInt(mIndex);
		dest.writeInt(mParentIndex);
		// Regions are written recursively with their own writeToParcel and read back with this
		// class's CREATOR.
		dest.writeTypedList(mRegions);
		dest.writeInt(mBeingModified ? 1 : 0);
		dest.writeInt(mBeingUpdated ? 1 : 0);
		dest.writeInt(mProgress);
	}

	protected OfflineMapEntry(Parcel in) {
		mIso = in.readString();
		mName = in.readString();
		mSize = in.readLong();
		mOnlineComponent = in.readInt() > 0;
		mIconUrl = in.readString();
		mId = in.readString();
		mIndex = in.readInt();
		mParentIndex = in.readInt();
		in.readTypedList(mRegions, CREATOR);
		mBeingModified = in.readInt() > 0;
		mBeingUpdated = in.readInt() > 0;
		// Written as an int, so it is cast back to short.
		mProgress = (short) in.readInt();
	}

	public static final Creator<OfflineMapEntry> CREATOR = new Creator<OfflineMapEntry>() {
		@Override
		public OfflineMapEntry createFromParcel(Parcel in) {
			return new OfflineMapEntry(in);
		}

		@Override
		public OfflineMapEntry[] newArray(int size) {
			return new OfflineMapEntry[size];
		}
	};
}
