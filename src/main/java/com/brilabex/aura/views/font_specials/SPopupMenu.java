/*
 * Creates a popup menu that, after inflating a menu resource, rewrites every top-level item title.
 * Each title is resolved through ResourceManager.getCoreString and styled with the semi-bold font
 * by UiUtils.makeCustomFontText. Items added without inflate are not restyled.
 */
package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

public class SPopupMenu extends PopupMenu {

    private final Context mContext;

    public SPopupMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
        mContext = context;
    }

    @Override
    public void inflate(int menuRes) {
        super.inflate(menuRes);
        sygicifyMenu();
    }

    /**
     * Only items directly in getMenu are visited, so submenu items keep their titles.
     */
    private void sygicifyMenu() {
        final Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setTitle(UiUtils.makeCustomFontText(mContext,
                    ResourceManager.getCoreString(item.getTitle()),
                    R.string.font_open_sans_semi_bold, false));
        }
    }
}
