package com.brilabex.aura.analytics.providers;

import java.util.Map;

/**
 * An item tapped in a quick menu: the route attributes, the item and whether it was enabled. Menu
 * type 1 is the reporting menu, any other the main quick menu.
 */
public abstract class QuickMenuInfinarioProvider extends RouteInfoInfinarioProvider {

    private static final int MENU_TYPE_REPORTING = 1;

    public static String getActionLogType(int menuType) {
        return menuType == MENU_TYPE_REPORTING ? "Reporting menu actions" : "Quick menu actions";
    }

    public static String getOpenStateLogType(int menuType) {
        return menuType == MENU_TYPE_REPORTING ? "Reporting menu open" : "Quick menu open";
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("item", getItemType());
        attributes.put("enabled", isItemEnabled());
    }

    protected abstract boolean isItemEnabled();

    protected abstract String getItemType();
}
