package com.brilabex.aura.navigate;

import android.app.Activity;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenSearchFragment;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.RouteFinishListener;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

/**
 * Offers to look for parking when the destination is near (the route's soft finish); a tap opens
 * the search around the destination.
 */
public class ParkingActionControlHolder extends ActionControlHolder implements RouteFinishListener {

    public ParkingActionControlHolder(ActionControlViewSwitcher switcher, View container) {
        super(switcher, container);
        MapEventsReceiver.registerRouteFinishListener(this);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_action_parking;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_actioncontrol_findParking;
    }

    @Override
    protected void onActionClicked() {
        // The panel lives in the navigation screen, so its context is the activity.
        final MapSelection destination = MapSelection.createSelectionFromPosition(RouteSummary.nativeGetEndPointLongPosition());
        AbstractScreenSearchFragment.goToSearchOnRoute((Activity) mContainer.getContext(), destination);
    }

    @Override
    protected void unregisterListeners() {
        MapEventsReceiver.unregisterRouteFinishListener(this);
    }

    @Override
    public void onRouteFinished() {
        hide();
    }

    @Override
    public void onRouteFinishedSoft() {
        show();
    }
}
