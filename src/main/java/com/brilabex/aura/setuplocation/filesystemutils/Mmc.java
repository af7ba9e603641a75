package com.brilabex.aura.setuplocation.filesystemutils;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import java.io.File;

/**
 * A storage the app can keep its maps and data on: the folder the app may write there, the kind of
 * storage and its free space, read when the storage is listed.
 */
public class Mmc {

    /** The app's private storage inside the device. */
    public static final int TYPE_INTERNAL = 0;
    /** The device's built-in shared storage. */
    public static final int TYPE_EXTERNAL = 1;
    /** A memory card or other storage that can be taken out. */
    public static final int TYPE_REMOVABLE = 2;

    private final String mPath;
    private final int mType;
    private final long mFreeSpaceInBytes;

    public Mmc(File path, int type) {
        mPath = path.getAbsolutePath();
        mType = type;
        mFreeSpaceInBytes = path.getUsableSpace();
    }

    public String getPath() {
        return mPath;
    }

    /**
     * One of TYPE_INTERNAL, TYPE_EXTERNAL and TYPE_REMOVABLE; lists sort by it.
     */
    public int getType() {
        return mType;
    }

    public long getFreeSpaceInBytes() {
        return mFreeSpaceInBytes;
    }

    /**
     * The free space for people, e.g. "12.4 GB".
     */
    public String getFreeSpace() {
        return FileSizeFormat.getInstance().format(mFreeSpaceInBytes);
    }

    public String getDescription(Context context) {
        switch (mType) {
            case TYPE_INTERNAL:
                return context.getString(R.string.storage_internal);
            case TYPE_EXTERNAL:
                return context.getString(R.string.storage_external);
            default:
                return context.getString(R.string.storage_removable);
        }
    }
}
