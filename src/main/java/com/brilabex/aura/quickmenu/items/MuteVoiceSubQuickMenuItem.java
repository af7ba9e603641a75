/*
 * Sounds sub-menu item that turns voice instructions off while leaving alerts audible. doAction
 * sets the native voice setting to false and stores the same value in the default shared
 * preferences. If sound is muted, it clears the mute. It then shows a toast and tracks "alerts
 * only" before handing off to the parent's doAction. isSelected derives the checked state from the
 * trial, mute and voice settings.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

class MuteVoiceSubQuickMenuItem extends SoundsSubQuickMenuItem {

    MuteVoiceSubQuickMenuItem(Context context, SoundsQuickMenuItem parent) {
        super(context, parent);
    }

    @Override
    public String getItemTrackingName() {
        return "mute voice";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_sounds_muteVoice;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_sounds_alerts;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        if (activity == null) {
            return 1;
        }
        // Both the native setting and the stored preference are written, so the two stores agree
        // on voice being off.
        SettingsManager.nativeSetSettingsAsync(SettingsManager.ESettingsType.eVoiceInstr, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putBoolean(activity.getResources().getString(R.string.settings_sound_voice_instructions), false).apply();

        // The mute toggle is called only when sound is muted, so alerts end up audible and only
        // voice is off.
        if (SettingsManager.nativeIsMuted()) {
            SettingsManager.nativeChangeMuteAsync();
        }

        GuiUtils.showInfoToast(activity, getIconResId(), R.string.anui_quickMenu_sounds_toast_voiceMuted);
        InfinarioAnalyticsLogger.getInstance(activity).track("Sounds", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("action", "alerts only");
            }
        });
        // Returns whatever the parent item returns after its own handling.
        return super.doAction(activity, quickMenuView);
    }

    @Override
    boolean isSelected() {
        boolean isTrial = LicenseManager.isTrial();
        boolean isTrialExpired = isTrial && LicenseManager.isTrialExpired();
        boolean isMuted = SettingsManager.nativeIsMuted();
        // Selected unless (trial not expired or muted) and (muted or voice on). Example: not muted
        // and voice 0 gives selected. Muted gives not selected. Expired trial and not muted gives
        // selected whatever the voice setting.
        return !((!isTrialExpired || isMuted) && (isMuted || SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eVoiceInstr) != 0));
    }

    @Override
    public boolean isLockable() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }
}
