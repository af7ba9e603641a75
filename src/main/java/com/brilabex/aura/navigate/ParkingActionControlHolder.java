package com.brilabex.aura.navigate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.RouteFinishListener;
import com.brilabex.aura.poi.fragment.PoiFragment;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

/**
 * Offers to look for parking when the destination is near (the route's soft finish); a tap opens
 * the parking places around the destination (the nearby places of the parking group).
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
        final Bundle data = new Bundle();
        data.putString("title", mContainer.getContext().getString(R.string.poi_panel_parking));
        data.putInt("group_id", NearbyPoiGroup.GROUP_PARKING);
        data.putParcelable("position", RouteSummary.nativeGetEndPointLongPosition());
        Fragments.getBuilder((Activity) mContainer.getContext(), R.id.layer_overlay)
                .forClass(PoiFragment.class)
                .withTag("PoiFragment_" + NearbyPoiGroup.GROUP_PARKING)
                .addToBackStack(true)
                .setData(data)
                .replace();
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
