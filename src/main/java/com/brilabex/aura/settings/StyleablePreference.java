package com.brilabex.aura.settings;

import android.view.View;

/**
 * A preference that styles its row itself. SettingsFragment calls style with the row's view each
 * time the row is shown.
 */
public interface StyleablePreference {

    void style(View view);
}
