package com.brilabex.aura.analytics.providers;

import android.content.Context;

import java.util.Map;

/**
 * A tap on one of the items over the map (compass, speed, infobar ...): the base attributes and
 * what was done.
 */
public class MapItemsInfinarioProvider extends BaseInfinarioProvider {

    private final String mAction;

    public MapItemsInfinarioProvider(Context context, String action) {
        super(context);
        mAction = action;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("action", mAction);
    }
}
