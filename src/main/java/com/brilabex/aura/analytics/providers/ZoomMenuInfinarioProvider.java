package com.brilabex.aura.analytics.providers;

import android.content.Context;

import java.util.Map;

/**
 * An action in the zoom menu: the base attributes and what was done.
 */
public class ZoomMenuInfinarioProvider extends BaseInfinarioProvider {

    private final String mAction;

    public ZoomMenuInfinarioProvider(Context context, String action) {
        super(context);
        mAction = action;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("action", mAction);
    }
}
