package com.brilabex.aura.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Sizes and map bookkeeping for the analytics: byte counts in megabytes, the room on the storage
 * that holds the maps, and the set of installed maps kept in the shared preferences.
 */
public final class TrackerUtils {

    private static final long BYTES_PER_MEGABYTE = 1024L * 1024L;
    private static final String PREF_INSTALLED_MAPS = "tracker_installed_maps";

    private TrackerUtils() {
    }

    /** Whole megabytes, rounded down: 5,500,000 bytes give 5. */
    public static long bytesToMegabytes(long bytes) {
        return bytes / BYTES_PER_MEGABYTE;
    }

    /** e.g. "0.4 MB", "5.2 MB", "123 MB": one decimal below 10 MB. */
    public static String getSizeInMbString(long bytes) {
        double megabytes = (double) bytes / BYTES_PER_MEGABYTE;
        if (megabytes < 10) {
            return String.format(Locale.getDefault(), "%.1f MB", megabytes);
        }
        return String.format(Locale.getDefault(), "%d MB", Math.round(megabytes));
    }

    public static long getFreeDiskSpaceInMegabytes(Context context) {
        return bytesToMegabytes(new StatFs(getMapsStorage(context).getPath()).getAvailableBytes());
    }

    public static long getTotalDiskSpaceInMegabytes(Context context) {
        return bytesToMegabytes(new StatFs(getMapsStorage(context).getPath()).getTotalBytes());
    }

    /** The app's external files folder, where the maps go, or its internal one without it. */
    private static File getMapsStorage(Context context) {
        File folder = context.getExternalFilesDir(null);
        return folder != null ? folder : context.getFilesDir();
    }

    public static void addInstalledMapToPrefs(Context context, String map) {
        Set<String> maps = getInstalledMapsFromPrefs(context);
        if (maps.add(map)) {
            saveInstalledMaps(context, maps);
        }
    }

    public static void removeMapFromPrefs(Context context, String map) {
        Set<String> maps = getInstalledMapsFromPrefs(context);
        if (maps.remove(map)) {
            saveInstalledMaps(context, maps);
        }
    }

    /** A copy of the installed maps' set, which the caller may change. */
    public static Set<String> getInstalledMapsFromPrefs(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new HashSet<>(preferences.getStringSet(PREF_INSTALLED_MAPS, new HashSet<String>()));
    }

    private static void saveInstalledMaps(Context context, Set<String> maps) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet(PREF_INSTALLED_MAPS, maps)
                .apply();
    }
}
