package com.brilabex.aura.route.data.infobar_slots;

import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteSummary;

/**
 * Time left to the destination, the traffic delay included, e.g. "1 h 5 min".
 */
public class RemainingTimeSlot extends SingleValueSlot {

    @Override
    public long getUpdateInterval() {
        return 1000L;
    }

    @Override
    protected void executeImpl() {
        final long remainingTime = RouteSummary.nativeGetRemainingTime();
        // -1 means the core knows no remaining time yet; the last value stays shown.
        if (remainingTime != -1) {
            setupViewValue(ResourceManager.nativeFormatTimeSpanToShortWords(remainingTime + RouteSummary.nativeGetTrafficDelay()));
        }
    }
}
