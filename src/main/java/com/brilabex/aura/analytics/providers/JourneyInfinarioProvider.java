package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.route.data.TrafficItem;

import java.util.Map;

/**
 * A journey planned or started: the route attributes, its status, where the user came from to
 * plan it, where it starts and ends, and the traffic delay on it when there is traffic data.
 */
public abstract class JourneyInfinarioProvider extends SimpleRouteInfoInfinarioProvider {

    /**
     * Where a journey starts and where it goes, in words for the analytics.
     */
    public interface StartDestInfo {
        /** e.g. "current position", or the kind of place the journey starts at. */
        String getStartInfo();

        /** The kind of place the journey goes to. */
        String getDestInfo();
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("status", getStatus());
        attributes.put("source", getSource());
        StartDestInfo startDestInfo = getStartDestInfo();
        if (startDestInfo != null) {
            attributes.put("start", startDestInfo.getStartInfo());
            attributes.put("destination", startDestInfo.getDestInfo());
        }
        TrafficItem traffic = getTraffic();
        if (traffic != null) {
            attributes.put("traffic delay", traffic.getDelay());
        }
    }

    protected abstract String getStatus();

    protected abstract StartDestInfo getStartDestInfo();

    protected abstract String getSource();

    /** The traffic on the route, or null when there is no traffic data. */
    protected TrafficItem getTraffic() {
        return null;
    }
}
