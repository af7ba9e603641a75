/*
 * Holds a list section header, typed as a group, with a count, and passes it through a Parcel
 * between screens.
 */
package com.brilabex.aura.store.data;

import android.os.Parcel;

/**
 * A section header of a store list, with the number of entries it heads.
 */
public class GroupEntry extends StoreEntry {

	private final int mCount;

	public GroupEntry(String id, String title, String iconUrl, int count) {
		super(id, title, iconUrl, EStoreEntryType.TYPE_GROUP);
		mCount = count;
	}

	public int getCount() {
		return mCount;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields go first, so the reading constructor must call super(in) before it reads
		// the count.
		super.writeToParcel(dest, flags);
		dest.writeInt(mCount);
	}

	protected GroupEntry(Parcel in) {
		super(in);
		mCount = in.readInt();
	}

	public static final Creator<GroupEntry> CREATOR = new Creator<GroupEntry>() {
		@Override
		public GroupEntry createFromParcel(Parcel in) {
			return new GroupEntry(in);
		}

		@Override
		public GroupEntry[] newArray(int size) {
			return new GroupEntry[size];
		}
	};
}
