/*
 * Acts as a settings entry that opens the maps and data storage settings fragment and summarizes
 * where the app data directory lives. getSummaryString reads the stored data path and turns it
 * into either the SD-card label or the internal-flash label, checking whether that path lies on
 * removable storage.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexPreferences;
import com.brilabex.aura.settings.fragments.MapsAndDataStorageSettingsFragment;
import com.brilabex.aura.utils.FileUtils;

import java.io.File;

public class MapsAndDataStoragePreference extends FragmentPreference
{
    public MapsAndDataStoragePreference(Context context) {
        super(context);
    }

    public MapsAndDataStoragePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapsAndDataStoragePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initPref(Context context, AttributeSet attrs)
    {
        super.initPref(context, attrs);

        // This runs after super.initPref, so the storage fragment's class name replaces any value
        // the base initialization assigned.
        mClassName = MapsAndDataStorageSettingsFragment.class.getName();
    }

    protected String getSummaryString(Context context)
    {
        String summary;

        final String path = BrilabexPreferences.getDataDirPath(context);
        // A null data path falls back to the internal-flash label, the same result as a path that
        // is not on removable storage.
        if (path != null) {
            final boolean isSd = FileUtils.isFileOnRemovableStorage(new File(path));
            final int string = (isSd) ? R.string.select_location_sd_card : R.string.select_location_internal_flash;
            summary = getContext().getString(string);
        } else {
            summary = getContext().getString(R.string.select_location_internal_flash);
        }

        return summary;
    }
}
