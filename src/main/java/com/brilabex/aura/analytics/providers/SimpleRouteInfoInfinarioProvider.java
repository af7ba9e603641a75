package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.route.RouteManager;

import java.util.Map;

/**
 * Where the user is in using the app: walking or driving, and whether a route is set.
 */
public class SimpleRouteInfoInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        attributes.put("mode", MapControlsManager.nativeIsPedestrian() ? "pedestrian" : "car");
        attributes.put("route", RouteManager.nativeExistValidRoute());
    }
}
