package com.brilabex.aura.navigate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.TrafficChangeListener;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

/**
 * Offers a better route while traffic delays the current one; a tap opens the scout alternatives,
 * where the user confirms or dismisses the switch.
 */
public class ScoutActionControlHolder extends ActionControlHolder implements TrafficChangeListener {

    public ScoutActionControlHolder(ActionControlViewSwitcher switcher, ViewGroup container) {
        super(switcher, container);
        MapEventsReceiver.registerTrafficChangeListener(this);
    }

    /**
     * Opens the action control screen in scout mode over the navigation; back returns to it. The
     * context is the activity (the notification centre hands its own over).
     */
    public static void showScoutAlternatives(Context context) {
        Bundle args = new Bundle();
        args.putInt("mode", ActionControlFragment.MODE_SCOUT);
        Fragments.getBuilder((Activity) context, R.id.layer_base)
                .forClass(ActionControlFragment.class)
                .withTag("action_control")
                .addToBackStack(true)
                .setData(args)
                .replace();
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_action_scout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_actioncontrol_switchToBetter;
    }

    @Override
    protected void onActionClicked() {
        showScoutAlternatives(mContainer.getContext());
    }

    @Override
    protected void unregisterListeners() {
        MapEventsReceiver.unregisterTrafficChangeListener(this);
    }

    @Override
    public void onTrafficChange(TrafficItem trafficItem) {
        // Shown while the route is delayed, hidden once the delay is gone.
        if (trafficItem != null && trafficItem.getDelay() > 0) {
            show();
        } else {
            hide();
        }
    }
}
