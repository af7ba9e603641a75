package com.brilabex.aura.route.data.infobar_slots;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteSummary;

/**
 * Clock time of arrival at the destination: now plus the remaining time and the traffic delay.
 */
public class TimeOfArrivalSlot extends SingleValueSlot {

    @Override
    public long getUpdateInterval() {
        return 1000L;
    }

    @Override
    protected void executeImpl() {
        final long remainingTime = RouteSummary.nativeGetRemainingTime();
        // -1 means the core knows no remaining time yet; the last value stays shown.
        if (remainingTime != -1) {
            ResourceManager.nativeFormatETAAsync(remainingTime + RouteSummary.nativeGetTrafficDelay(), new ObjectHandler.ResultListener<String>() {
                @Override
                public void onResult(String eta) {
                    setupViewValue(eta);
                }
            });
        }
    }
}
