/*
 * Chosen from the sounds submenu, doAction asks the core to change its mute state only when the
 * core is not yet muted, so a repeated choice leaves the mute in place. It then shows a toast,
 * logs a Sounds event and answers 3 through the base, which closes and refreshes the menu.
 * isSelected reads the same mute flag, so this choice is drawn as current exactly while the core
 * is muted.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

/**
 * Mutes all sounds, voice and alerts; the voice setting itself is kept for when sound returns.
 */
class SoundsOffSubQuickMenuItem extends SoundsSubQuickMenuItem {

    SoundsOffSubQuickMenuItem(Context context, SoundsQuickMenuItem parent) {
        super(context, parent);
    }

    @Override
    public String getItemTrackingName() {
        return "sounds off";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_sounds_soundsOff;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_sounds_off;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        if (activity == null) {
            // Without an activity no toast or event can be made, so 1 keeps the menu open and
            // changes nothing.
            return 1;
        }
        if (!SettingsManager.nativeIsMuted()) {
            SettingsManager.nativeChangeMuteAsync();
        }
        GuiUtils.showInfoToast(activity, getIconResId(), R.string.anui_quickMenu_sounds_soundsOff);
        InfinarioAnalyticsLogger.getInstance(activity).track("Sounds", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("action", "sounds off");
            }
        });
        // The base answers 3, so the menu closes and refreshes, and the sounds item is bound again
        // with the icon picked from the new state.
        return super.doAction(activity, quickMenuView);
    }

    @Override
    boolean isSelected() {
        return SettingsManager.nativeIsMuted();
    }
}
