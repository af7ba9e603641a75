/*
 * Turns a byte count into a short text through one shared instance. The number has one decimal,
 * and the unit is the largest one up to TB that keeps it below 1024.
 */
package com.brilabex.aura.setuplocation.filesystemutils;

import java.util.Locale;

/**
 * Writes byte counts for people in binary units: 512 B, 1.5 KB, 20.3 MB, 1.2 GB.
 */
public class FileSizeFormat {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static final FileSizeFormat sInstance = new FileSizeFormat();

    public static FileSizeFormat getInstance() {
        return sInstance;
    }

    private FileSizeFormat() {
    }

    public String format(long bytes) {
        // Whole bytes print without decimals, e.g. 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " " + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        // E.g. 1536 divides once to 1.5 and gives "1.5 KB". Counts past 1024 TB stay in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }
}
