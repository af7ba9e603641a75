package com.brilabex.aura.store.data;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A country whose map comes as region packages: its ISO code and its regions. Its state sums up
 * the regions': installed when every region is, downloading or uninstalling when any region is,
 * updatable when any region has an update.
 */
public class ComponentGroupEntry extends StoreEntry {

	private static final long BYTES_IN_MB = 1024L * 1024L;

	private final String mIso;
	private final List<ComponentEntry> mSubComponents;
	private long mDeltaUpdateSize;
	private int mComponentCountBeforeUpdate;

	public ComponentGroupEntry(String id, String title, String iconUrl, String iso, List<ComponentEntry> subComponents) {
		super(id, title, iconUrl, EStoreEntryType.TYPE_COMPONENT_GROUP);
		mIso = iso;
		mSubComponents = subComponents != null ? subComponents : new ArrayList<ComponentEntry>();
	}

	public String getISO() {
		return mIso;
	}

	/**
	 * The regions; the list itself, so changes to it change the group.
	 */
	public List<ComponentEntry> getSubComponents() {
		return mSubComponents;
	}

	public boolean isInstalled() {
		for (ComponentEntry entry : mSubComponents) {
			if (!entry.isInstalled()) {
				return false;
			}
		}
		return !mSubComponents.isEmpty();
	}

	public boolean isDownloading() {
		for (ComponentEntry entry : mSubComponents) {
			if (entry.isDownloading()) {
				return true;
			}
		}
		return false;
	}

	public boolean isUninstalling() {
		for (ComponentEntry entry : mSubComponents) {
			if (entry.isUninstalling()) {
				return true;
			}
		}
		return false;
	}

	public boolean isUpdateAvailable() {
		for (ComponentEntry entry : mSubComponents) {
			if (entry.isUpdateAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Size of all regions.
	 */
	public long getSize() {
		long size = 0;
		for (ComponentEntry entry : mSubComponents) {
			size += entry.getSize();
		}
		return size;
	}

	public long getComponentGroupSizeInMb() {
		return getSize() / BYTES_IN_MB;
	}

	/**
	 * Size of the regions that have an update.
	 */
	public long getUpdateSize() {
		long size = 0;
		for (ComponentEntry entry : mSubComponents) {
			if (entry.isUpdateAvailable()) {
				size += entry.getSize();
			}
		}
		return size;
	}

	/**
	 * Size of the regions not installed yet.
	 */
	public long getComponentGroupSizeToDownload() {
		long size = 0;
		for (ComponentEntry entry : mSubComponents) {
			if (!entry.isInstalled()) {
				size += entry.getSize();
			}
		}
		return size;
	}

	public long getDeltaUpdateSize() {
		return mDeltaUpdateSize;
	}

	public void setDeltaUpdateSize(long deltaUpdateSize) {
		mDeltaUpdateSize = deltaUpdateSize;
	}

	public int getComponentCountBeforeUpdate() {
		return mComponentCountBeforeUpdate;
	}

	public void setComponentCountBeforeUpdate(int count) {
		mComponentCountBeforeUpdate = count;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mIso);
		dest.writeTypedList(mSubComponents);
		dest.writeLong(mDeltaUpdateSize);
		dest.writeInt(mComponentCountBeforeUpdate);
	}

	protected ComponentGroupEntry(Parcel in) {
		super(in);
		mIso = in.readString();
		mSubComponents = in.createTypedArrayList(ComponentEntry.CREATOR);
		mDeltaUpdateSize = in.readLong();
		mComponentCountBeforeUpdate = in.readInt();
	}

	public static final Creator<ComponentGroupEntry> CREATOR = new Creator<ComponentGroupEntry>() {
		@Override
		public ComponentGroupEntry createFromParcel(Parcel in) {
			return new ComponentGroupEntry(in);
		}

		@Override
		public ComponentGroupEntry[] newArray(int size) {
			return new ComponentGroupEntry[size];
		}
	};
}
