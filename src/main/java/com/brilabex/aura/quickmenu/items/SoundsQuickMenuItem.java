/*
 * The icon is picked from the core's live state each time the item is bound: muted first, then
 * voice off, and otherwise all on. A tap builds three new sub-items that keep this item as their
 * parent, switches the menu to them under the same title and answers 2.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.views.QuickMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the sounds submenu: all sounds on, voice muted (alerts only) or all sounds off. Its icon
 * shows the current choice.
 */
public class SoundsQuickMenuItem extends QuickMenuItem {

    public SoundsQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "sounds";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_sounds;
    }

    @Override
    protected int getIconResId() {
        // Mute is checked first, so a muted core shows the off icon even while voice is on.
        if (SettingsManager.nativeIsMuted()) {
            return R.drawable.ic_sounds_off;
        }
        if (SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eVoiceInstr) == 0) {
            return R.drawable.ic_sounds_alerts;
        }
        return R.drawable.ic_sounds_on;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        if (activity == null) {
            return 1;
        }
        final List<QuickMenuItem> subItems = new ArrayList<>(3);
        subItems.add(new SoundsOnSubQuickMenuItem(activity, this));
        subItems.add(new MuteVoiceSubQuickMenuItem(activity, this));
        subItems.add(new SoundsOffSubQuickMenuItem(activity, this));
        quickMenuView.switchToMenu(subItems, getTitleResId());
        // 2 tells the menu that this item has already switched it to the submenu, so the menu is
        // not closed.
        return 2;
    }
}
