package com.brilabex.aura.setuplocation.filesystemutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the storages of the device that the app can keep its data on, as Android reports them:
 * the app's internal files folder and its folder on each mounted shared or removable storage.
 */
public class FileSystemUtils {

    private final Context mContext;

    public FileSystemUtils(Context context) {
        mContext = context;
    }

    /**
     * @return the app's folder on each storage that is there and writable now
     */
    public ArrayList<Mmc> getStoragePaths() {
        final ArrayList<Mmc> storages = new ArrayList<>();
        final File internal = mContext.getFilesDir();
        if (internal != null) {
            storages.add(new Mmc(internal, Mmc.TYPE_INTERNAL));
        }
        for (File dir : mContext.getExternalFilesDirs(null)) {
            // null for a storage that is not mounted now
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            storages.add(new Mmc(dir, Environment.isExternalStorageRemovable(dir) ? Mmc.TYPE_REMOVABLE : Mmc.TYPE_EXTERNAL));
        }
        return storages;
    }
}
