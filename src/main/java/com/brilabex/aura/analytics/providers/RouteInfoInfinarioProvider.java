package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.views.helper.LockActionInterface;

import java.util.Map;

/**
 * The simple route attributes and how the map follows the vehicle.
 */
public class RouteInfoInfinarioProvider extends SimpleRouteInfoInfinarioProvider {

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("locked", getLockedState());
    }

    /**
     * The core's current lock state in words; the core numbers its states as LockActionInterface
     * does.
     */
    protected String getLockedState() {
        return lockedStateToString(MapControlsManager.nativeGetVehicleLockedState());
    }

    protected static String lockedStateToString(int lockedState) {
        if (lockedState == LockActionInterface.LOCKED) {
            return "locked";
        } else if (lockedState == LockActionInterface.COMPASS_LOCKED) {
            return "locked with compass";
        } else if (lockedState == LockActionInterface.UNLOCKED) {
            return "unlocked";
        }
        return "unknown";
    }
}
