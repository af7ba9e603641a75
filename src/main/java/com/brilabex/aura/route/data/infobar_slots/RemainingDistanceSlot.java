package com.brilabex.aura.route.data.infobar_slots;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.resources.ResourceManager;

/**
 * Distance left to the destination along the route, e.g. "12 km".
 */
public class RemainingDistanceSlot extends SingleValueSlot {

    @Override
    public long getUpdateInterval() {
        return 1000L;
    }

    @Override
    protected void executeImpl() {
        final int remainingDistance = nativeGetRemainingDistance();
        // -1 means there is no route to measure; the last value stays shown.
        if (remainingDistance >= 0) {
            setupViewValue(ResourceManager.nativeFormatDistance(remainingDistance));
        }
    }

    /**
     * Metres left along the route; -1 without a route.
     */
    public static int nativeGetRemainingDistance() {
        ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
            @Override
            public Integer getMethod() {
                return GetRemainingDistance();
            }
        });
        return obj.execute().get(-1);
    }

    private static native int GetRemainingDistance();
}
