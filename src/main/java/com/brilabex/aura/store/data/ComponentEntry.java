package com.brilabex.aura.store.data;

import android.content.Context;
import android.os.Parcel;

import com.brilabex.aura.network.ComponentManager;

/**
 * A package of the map store (a country's or a region's map, a voice ...): its size, where it
 * stands in the core's catalogue (index and parent index), the country (region ISO code) it
 * covers, and its install state as the list and the core's events leave it.
 */
public class ComponentEntry extends StoreEntry {

	private static final long BYTES_IN_MB = 1024L * 1024L;

	public enum InstallStatus {
		IsNotInstalled,
		IsInstalled,
		IsDownloading,
		IsUninstalling
	}

	private final String mRegion;
	private final long mSize;
	private final long mSizeBeforeUpdate;
	private final int mIndex;
	private final int mParentIndex;
	private final boolean mMandatory;
	private boolean mUpdateAvailable;
	private long mDeltaUpdateSize;
	private InstallStatus mInstallStatus;
	private int mProgress;

	/**
	 * @param sizeBeforeUpdate size of the installed version, the same as size when no update is available
	 */
	public ComponentEntry(String id, String title, String iconUrl, String region, long size, long sizeBeforeUpdate,
						  int index, int parentIndex, boolean mandatory, boolean updateAvailable, InstallStatus installStatus) {
		super(id, title, iconUrl, EStoreEntryType.TYPE_COMPONENT);
		mRegion = region;
		mSize = size;
		mSizeBeforeUpdate = sizeBeforeUpdate;
		mIndex = index;
		mParentIndex = parentIndex;
		mMandatory = mandatory;
		mUpdateAvailable = updateAvailable;
		mInstallStatus = installStatus;
	}

	public String getRegion() {
		return mRegion;
	}

	public long getSize() {
		return mSize;
	}

	public long getComponentSizeInMb() {
		return mSize / BYTES_IN_MB;
	}

	public long getSizeBeforeUpdate() {
		return mSizeBeforeUpdate;
	}

	public long getDeltaUpdateSize() {
		return mDeltaUpdateSize;
	}

	public void setDeltaUpdateSize(long deltaUpdateSize) {
		mDeltaUpdateSize = deltaUpdateSize;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getParentIndex() {
		return mParentIndex;
	}

	public boolean isMandatory() {
		return mMandatory;
	}

	public boolean isInstalled() {
		return mInstallStatus == InstallStatus.IsInstalled;
	}

	public boolean isDownloading() {
		return mInstallStatus == InstallStatus.IsDownloading;
	}

	public boolean isUninstalling() {
		return mInstallStatus == InstallStatus.IsUninstalling;
	}

	public boolean isUpdateAvailable() {
		return mUpdateAvailable;
	}

	/**
	 * Download progress in percent.
	 */
	public int getProgress() {
		return mProgress;
	}

	public void setProgress(Short progress) {
		mProgress = progress != null ? progress : 0;
	}

	public void setInstalled(InstallStatus installStatus) {
		mInstallStatus = installStatus;
	}

	/**
	 * Asks the core to download and install the package; false when it refused.
	 */
	public boolean install(Context context) {
		return ComponentManager.nativeInstall(getId(), mIndex, mParentIndex);
	}

	public void startDownloading() {
		mInstallStatus = InstallStatus.IsDownloading;
		mProgress = 0;
	}

	/**
	 * The download was cancelled; the installed version, if any, stays.
	 */
	public void stopDownloading() {
		mInstallStatus = mUpdateAvailable ? InstallStatus.IsInstalled : InstallStatus.IsNotInstalled;
		mProgress = 0;
	}

	/**
	 * The core installed the package.
	 */
	public void setFinished() {
		mInstallStatus = InstallStatus.IsInstalled;
		mUpdateAvailable = false;
		mProgress = 100;
	}

	/**
	 * The core removed the package.
	 */
	public void setUninstalled() {
		mInstallStatus = InstallStatus.IsNotInstalled;
		mUpdateAvailable = false;
		mProgress = 0;
	}

	/**
	 * Entries are the same package when their ids are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ComponentEntry)) {
			return false;
		}
		String id = getId();
		return id != null && id.equals(((ComponentEntry) o).getId());
	}

	@Override
	public int hashCode() {
		return getId() != null ? getId().hashCode() : 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mRegion);
		dest.writeLong(mSize);
		dest.writeLong(mSizeBeforeUpdate);
		dest.writeInt(mIndex);
		dest.writeInt(mParentIndex);
		dest.writeInt(mMandatory ? 1 : 0);
		dest.writeInt(mUpdateAvailable ? 1 : 0);
		dest.writeLong(mDeltaUpdateSize);
		dest.writeInt(mInstallStatus.ordinal());
		dest.writeInt(mProgress);
	}

	protected ComponentEntry(Parcel in) {
		super(in);
		mRegion = in.readString();
		mSize = in.readLong();
		mSizeBeforeUpdate = in.readLong();
		mIndex = in.readInt();
		mParentIndex = in.readInt();
		mMandatory = in.readInt() > 0;
		mUpdateAvailable = in.readInt() > 0;
		mDeltaUpdateSize = in.readLong();
		mInstallStatus = InstallStatus.values()[in.readInt()];
		mProgress = in.readInt();
	}

	public static final Creator<ComponentEntry> CREATOR = new Creator<ComponentEntry>() {
		@Override
		public ComponentEntry createFromParcel(Parcel in) {
			return new ComponentEntry(in);
		}

		@Override
		public ComponentEntry[] newArray(int size) {
			return new ComponentEntry[size];
		}
	};
}
