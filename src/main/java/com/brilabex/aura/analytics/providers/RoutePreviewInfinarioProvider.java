package com.brilabex.aura.analytics.providers;

import java.util.Map;

/**
 * An action in the route preview (started, paused, speed changed ...) with the route attributes.
 */
public class RoutePreviewInfinarioProvider extends SimpleRouteInfoInfinarioProvider {

    private final String mAction;

    public RoutePreviewInfinarioProvider(String action) {
        mAction = action;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("action", mAction);
    }
}
