/*
 * Handles a route left over from an earlier session. Without location permission it cancels the
 * route and opens the map. Otherwise it asks the user to continue, unless told to skip the dialog.
 * When the user confirms, it asks the native layer whether a route is still being computed. It
 * then waits for that result, or checks that a valid route exists, and opens the car or walk
 * navigation screen, or the plain map. Every cancel path cancels the native route, returns to the
 * map, clears the activity's restoring flag, requests monetization when online and logs the
 * cancellation.
 */
package com.brilabex.aura.map.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.anytics.config.R;
import com.brilabex.aura.activity.CoreListenersActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.drive.fragment.DriveWithRouteFragment;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

import java.util.ArrayList;
import java.util.Map;

public class RestoreRouteFragment extends AbstractScreenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.line1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Checked before any dialog; the return stops the rest of view setup.
        if (!BrilabexHelper.hasLocationPermission(getContext())) {
            cancelRouteAndGoToMap();
            return;
        }

        if (BrilabexFeatures.FEATURE_SPEEDUP) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeOnGlobalLayoutListener(view, this);
                    PositionInfo.nativeEnableMapViewAsync();
                }
            });
        }

        // The dialog is skipped only when the arguments exist and set skip_dialog to true.
        final boolean skipDialog = getArguments() != null && getArguments().getBoolean("skip_dialog", false);

        if (skipDialog) {
            onRestoreConfirmed(getActivity());
        } else {
            showRestoreDialog();
        }
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);

        // The back arrow stops any computation and removes the route before cancelling and
        // returning to the map.
        toolbar.setNavigationOnClickListener(v -> {
            RouteManager.nativeStopComputingRemoveRouteAsync();
            cancelRouteAndGoToMap();
        });
        // Stored because onRestoreConfirmed makes this toolbar visible while it waits for the
        // native results.
        mToolbar = toolbar;
    }

    private void showRestoreDialog() {
        final Activity context = getActivity();
        // The dialog is built only while the activity is not finishing and the fragment is
        // attached.
        if (context != null && !context.isFinishing() && isAdded()) {

            final String destination;
            final String restoreRouteText;

            // With a non-empty end-point text, every %destination% token in the restore message is
            // replaced by it; otherwise the generic last-route message is used.
            if (!TextUtils.isEmpty(destination = RouteSummary.nativeGetEndPointText())) {
                String coreString = ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_compute_restore);
                restoreRouteText = coreString.replace("%destination%", destination);
            } else {
                restoreRouteText = ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_compute_restore_last);
            }
            // Both the cancel button and dismissing the dialog cancel the route; only the continue
            // button restores it.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(restoreRouteText)
                    .setNegativeButton(ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_cancelRoute_button), (dialogInterface, which) -> cancelRouteAndGoToMap())
                    .setPositiveButton(ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_route_continue), (dialogInterface, which) -> onRestoreConfirmed(context))
                    .setOnCancelListener(dialogInterface -> cancelRouteAndGoToMap())
                    .create();
            dialog.show();
        }
    }

    private void onRestoreConfirmed(final Activity context) {

        // With no permission or with GPS off, the user is sent to route selection instead of
        // restoring directly.
        if (!BrilabexHelper.hasLocationPermission(getContext()) || !BrilabexHelper.isGPSEnabled()) {
            goToRouteSelectionFragment(context);
        } else {
            mToolbar.setVisibility(View.VISIBLE);

            // The answer arrives asynchronously, so the navigation below happens after this method
            // has returned.
            RouteManager.nativeIsComputingAsync(isComputing -> {
                if (isComputing) {
                    // The listener unregisters itself on the first finish or error, so only one of
                    // the two ever navigates.
                    RouteEventsListenerAdapter listener = new RouteEventsListenerAdapter() {
                        @Override
                        public void onRouteComputeFinishedAll(ArrayList<RouteData> routeDatas) {
                            unregister();
                            goToNavigateFragment();
                        }

                        @Override
                        public void onRouteComputeError(String errorMsg) {
                            unregister();
                            cancelRouteAndGoToMap();
                        }
                    };
                    listener.register();
                } else {
                    // When nothing is being computed, an existing valid route leads to navigation;
                    // otherwise the map opens without cancelling the route.
                    RouteManager.nativeExistValidRouteAsync(new ObjectHandler.ResultListener<Boolean>() {
                        @Override
                        public void onResult(Boolean existValidRoute) {
                            if (existValidRoute) {
                                goToNavigateFragment();
                            } else {
                                goToMapFragment();
                            }
                        }
                    });
                }
            });
        }

        // Runs at once on every path, before the asynchronous results arrive, and clears the
        // activity's restoring flag.
        setRestoringSelected(context);
    }

    private void cancelRouteAndGoToMap() {
        final Activity context = getActivity();
        // Does nothing once the fragment is detached, so late dialog or route callbacks have no
        // effect.
        if (context != null && isAdded()) {
            RouteSummary.nativeCancelRouteAsync();
            goToMapFragment();
            setRestoringSelected(context);
            ConnectionManager.nativeIsConnectedAsync(new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean isConnected) {
                    // Monetization is requested only when the connection check reports that the
                    // device is online.
                    if (isConnected) {
                        MonetizationManager.nativeRequestMonetizationAsync("app_start", false);
                    }
                }
            });
            InfinarioAnalyticsLogger.getInstance(context).track("Cancel route", new InfinarioAnalyticsLogger.AttributeProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attributes) {
                    attributes.put("source", "restore route dialog");
                }
            });
        }
    }

    private void setRestoringSelected(Activity context) {
        // Only a CoreListenersActivity carries the flag; with any other activity this does
        // nothing.
        if (context instanceof CoreListenersActivity) {
            ((CoreListenersActivity) context).setRestoringRoute(false);
        }
    }

    private void goToMapFragment() {
        Activity context = getActivity();
        // Guarded in the same way as the other navigation helpers, because it is also reached from
        // asynchronous callbacks.
        if (context != null && isAdded()) {
            Fragments.getBuilder(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base)
                    .forClass(MapFragment.class)
                    .withTag("fragment_walk_map")
                    .replace();
        }
    }

    private void goToRouteSelectionFragment(Activity context) {
        // The source argument marks the route-selection screen as opened from a restore.
        Bundle bundle = new Bundle();
        bundle.putString("source", "restore route");
        Fragments.getBuilder(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base)
                .forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
                .withTag("fragment_route_selection_tag")
                .setData(bundle)
                .replace();
    }

    private void goToNavigateFragment() {
        Activity context;
        if ((context = getActivity()) != null && isAdded()) {
            // Copies the route's avoid settings into the shared navigation data before the screen
            // changes.
            RouteNavigateData.getInstance(context).setCountryAvoidsArray(RouteManager.nativeGetRouteAvoids());
            Fragments.FragmentBuilder builder = Fragments.getBuilder(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base);
            // The car mode decides between the drive and walk navigation screens, each with its
            // own tag.
            if (MapControlsManager.nativeIsCar()) {
                builder.forClass(DriveWithRouteFragment.class)
                        .withTag("fragment_navigate_car_tag");
            } else {
                builder.forClass(WalkWithRouteFragment.class)
                        .withTag("fragment_navigate_walk_tag");
            }
            builder.replace();
        }
    }

}
