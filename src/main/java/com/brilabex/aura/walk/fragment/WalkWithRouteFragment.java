/*
 * Runs pedestrian turn-by-turn navigation along a computed route, as a specialisation of
 * NavigateFragment. When the view is created, it puts the map into 2D, sets navigation type 1 and
 * locks the vehicle with auto-rotate. It then swaps the info bar's report button for a lock
 * button. A Bluetooth device connection broadcast hands control to a receiver. That receiver moves
 * to car navigation with a car-mode route recompute, or falls back to the walk map on error. When
 * the route finishes while this fragment is resumed, the base layer is replaced by the walk map.
 */
package com.brilabex.aura.walk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.connectivity.bluetooth.BluetoothAclActionReceiver;
import com.brilabex.aura.drive.fragment.DriveWithRouteFragment;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.navigate.fragment.NavigateFragment;
import com.brilabex.aura.quickmenu.items.CancelRouteQuickMenuItemWalkWithRoute;
import com.brilabex.aura.quickmenu.items.DashCameraQuickMenuItem;
import com.brilabex.aura.quickmenu.items.DriveWithRouteQuickMenuItem;
import com.brilabex.aura.quickmenu.items.HudQuickMenuItem;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.quickmenu.items.RouteInfoQuickMenuItemWalkWithRoute;
import com.brilabex.aura.quickmenu.items.SkipWaypointQuickMenuItem;
import com.brilabex.aura.quickmenu.items.SoundsQuickMenuItem;
import com.brilabex.aura.quickmenu.items.augmentedreality.AugmentedRealityPedestrianWithRouteQuickMenuItem;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.LockActionImageButton;
import com.brilabex.aura.views.QuickMenuImageButton;

import java.util.ArrayList;
import java.util.List;

public class WalkWithRouteFragment extends NavigateFragment {

    @Override
    protected List<QuickMenuItem> createQuickMenuItems()
    {
        // Every item shares this fragment's context, and items are added in a fixed order starting
        // with route info and ending with augmented reality.
        final Context context = getContext();

        List<QuickMenuItem> result = new ArrayList<>();
        result.add(new RouteInfoQuickMenuItemWalkWithRoute(context));
        result.add(new DriveWithRouteQuickMenuItem(context));
        result.add(new CancelRouteQuickMenuItemWalkWithRoute(context));
        result.add(new HudQuickMenuItem(context));
        result.add(new DashCameraQuickMenuItem(context));
        result.add(new SoundsQuickMenuItem(context));
        result.add(new SkipWaypointQuickMenuItem(context));
        result.add(new AugmentedRealityPedestrianWithRouteQuickMenuItem(context));
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walk_with_route, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map settings below run after the parent's view setup, so they are applied on top of
        // whatever the parent configured.
        super.onViewCreated(view, savedInstanceState);

        MapControlsManager.nativeSetMapView2DAsync(true);
        MapControlsManager.nativeSetNaviTypeAsync(1);
        MapControlsManager.nativeLockVehicleAutoRotateAsync();
        // Needs the freshly inflated view, so it runs here rather than in onCreateView.
        switchRouteReportButtonToLockButton(view);
    }

    @Override
    protected void fillFragmentBuilderParams(Fragments.FragmentBuilder builder) {
        // Walk navigation is registered under its own tag so it can be told apart from the car tag
        // used for drive navigation.
        builder.withTag("fragment_navigate_walk_tag");
    }

    @Override
    protected boolean canShowTooltip() {
        // Always returning false keeps the parent's tooltip from appearing on this screen.
        return false;
    }

    @Override
    protected void resumeButtonAction(Context context) {
        // mWasAutoRotate comes from the parent, and resuming restores whichever lock mode the
        // parent recorded: auto-rotating or plain.
        if(mWasAutoRotate) {
            MapControlsManager.nativeLockVehicleAutoRotateAsync();
        } else {
            MapControlsManager.nativeLockVehicleAsync();
        }
    }

    /**
     * Looks through the info bar children for a QuickMenuImageButton with the report id. On a
     * match, it removes the child at index 0 (not at the matched index) and inserts the lock
     * button at index 0. The loop stops after the first match, so at most one swap happens. If no
     * such button exists, the bar is left unchanged.
     */
    private void switchRouteReportButtonToLockButton(View view) {
        LinearLayout infobar = (LinearLayout) view.findViewById(R.id.infoBar);
        for (int i = 0; i < infobar.getChildCount(); i++) {
            View child = infobar.getChildAt(i);
            if (child instanceof QuickMenuImageButton) {
                if (child.getId() == R.id.controlsReport) {
                    infobar.removeViewAt(0);
                    // Inflating with the bar as parent gives correct layout params, while
                    // attachToRoot false leaves placement to the explicit addView at index 0.
                    LockActionImageButton lockActionImageButton = (LockActionImageButton) LayoutInflater.from(infobar.getContext())
                            .inflate(R.layout.lock_image_button, infobar, false);
                    lockActionImageButton.setState(2, true);
                    infobar.addView(lockActionImageButton, 0);
                    break;
                }
            }
        }
    }

    @Override
    protected BroadcastReceiver getBtActionReceiver() {
        // On success the receiver switches to DriveWithRouteFragment under the car tag and
        // recomputes in MODE_CAR. On error it falls back to MapFragment under the walk map tag.
        return new BluetoothAclActionReceiver(getActivity()) {
            @Override
            protected void provideOnSuccessFragment(Fragments.FragmentBuilder builder) {
                builder.forClass(DriveWithRouteFragment.class).withTag("fragment_navigate_car_tag");
            }

            @Override
            protected void provideOnErrorFragment(Fragments.FragmentBuilder builder) {
                builder.forClass(MapFragment.class).withTag("fragment_walk_map");
            }

            @Override
            protected RouteManager.RouteComputeMode getRecomputeMode() {
                return RouteManager.RouteComputeMode.MODE_CAR;
            }
        };
    }

    @Override
    protected IntentFilter getBtIntentFilter() {
        // Matches only the "bt_device_connected" action, which the receiver above reacts to.
        return new IntentFilter("bt_device_connected");
    }

    @Override
    public void onRouteFinished() {
        // The parent's route-finished handling runs first, before the screen is swapped.
        super.onRouteFinished();

        FragmentActivity activity = getActivity();
        // Skips the switch when the fragment is detached or not in the foreground, so no fragment
        // transaction is started without a live, resumed screen.
        if(activity != null && isResumed()) {
            Bundle data = new Bundle();
            // The map opens with lock_state 1, and no addToBackStack call is made, so the finished
            // route screen is not kept for Back.
            data.putInt("lock_state", 1);
            Fragments.getBuilder(activity, R.id.layer_base)
                    .forClass(MapFragment.class)
                    .withTag("fragment_walk_map")
                    .setData(data)
                    .replace();
        }
    }
}
