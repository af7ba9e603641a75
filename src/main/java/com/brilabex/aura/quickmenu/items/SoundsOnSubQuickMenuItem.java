/*
 * doAction turns voice instructions on in the core and stores the same choice in the default
 * shared preferences under the voice-instructions key. It lifts a mute if one is set and answers 3
 * through the base, which closes and refreshes the menu. isSelected counts this choice as current
 * only when the core is unmuted, voice is on and no expired trial applies.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

/**
 * Turns voice instructions on and lifts a mute.
 */
class SoundsOnSubQuickMenuItem extends SoundsSubQuickMenuItem {

    SoundsOnSubQuickMenuItem(Context context, SoundsQuickMenuItem parent) {
        super(context, parent);
    }

    @Override
    public String getItemTrackingName() {
        return "sounds on";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_sounds_soundsOn;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_sounds_on;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        if (activity == null) {
            // 1 keeps the menu open when there is no activity to write preferences to or to show a
            // toast in.
            return 1;
        }
        SettingsManager.nativeSetSettingsAsync(SettingsManager.ESettingsType.eVoiceInstr, true);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getResources().getString(R.string.settings_sound_voice_instructions), true).apply();
        // The mute change is requested only while the core is muted, so an unmuted core is not
        // muted by this choice.
        if (SettingsManager.nativeIsMuted()) {
            SettingsManager.nativeChangeMuteAsync();
        }

        // An expired trial has no voice, so the user is told that only alerts sound.
        if (isTrialExpired()) {
            GuiUtils.showInfoToast(activity, R.drawable.ic_sounds_alerts, R.string.anui_quickMenu_sounds_toast_voiceMuted);
        } else {
            GuiUtils.showInfoToast(activity, getIconResId(), R.string.anui_quickMenu_sounds_soundsOn);
        }
        InfinarioAnalyticsLogger.getInstance(activity).track("Sounds", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("action", "sounds on");
            }
        });
        return super.doAction(activity, quickMenuView);
    }

    @Override
    boolean isSelected() {
        // All three conditions must hold. For example, voice on but muted makes the sounds-off
        // choice current instead, and an expired trial leaves this choice unselected even with
        // voice on.
        return !SettingsManager.nativeIsMuted() && !isTrialExpired()
                && SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eVoiceInstr) != 0;
    }

    /**
     * Only a trial license can count as expired here; any other license answers false.
     */
    private static boolean isTrialExpired() {
        return LicenseManager.isTrial() && LicenseManager.isTrialExpired();
    }
}
