/*
 * Runs the screen for driving along a route, built on NavigateFragment. It supplies the quick-menu
 * items, including an augmented-reality item that calls back here to ask for camera permission.
 * onViewCreated sets the navigation type and 3D mode, registers for junction changes, creates the
 * lane-assist and action-control holders and may show a timed demo teaser. Lock and unlock events
 * switch the AR camera preview off and back on; mAugmentedRealityEnabled records whether AR was on
 * at the last unlock. When the route finishes, or the Bluetooth receiver reports a disconnect, the
 * fragment replaces itself with another screen. onDestroyView undoes the registrations and
 * destroys the holders.
 */
package com.brilabex.aura.drive.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anytics.config.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.connectivity.bluetooth.BluetoothAclActionReceiver;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.JunctionChangeListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.navigate.ParkingActionControlHolder;
import com.brilabex.aura.navigate.ScoutActionControlHolder;
import com.brilabex.aura.navigate.SimpleLaneAssistHolder;
import com.brilabex.aura.navigate.SwitchToPedestrianControlHolder;
import com.brilabex.aura.navigate.fragment.NavigateFragment;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.quickmenu.QuickMenuClickListener;
import com.brilabex.aura.quickmenu.items.CancelRouteQuickMenuItemDriveWithRoute;
import com.brilabex.aura.quickmenu.items.DashCameraQuickMenuItem;
import com.brilabex.aura.quickmenu.items.HudQuickMenuItem;
import com.brilabex.aura.quickmenu.items.PedestrianWithRouteQuickMenuItem;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.quickmenu.items.RouteInfoQuickMenuItemDriveWithRoute;
import com.brilabex.aura.quickmenu.items.SkipWaypointQuickMenuItem;
import com.brilabex.aura.quickmenu.items.SoundsQuickMenuItem;
import com.brilabex.aura.quickmenu.items.augmentedreality.AugmentedRealityQuickMenuItem;
import com.brilabex.aura.quickmenu.items.reporting.ReportingItem;
import com.brilabex.aura.route.DemoManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.aura.views.AugmentedRealityCameraView;
import com.brilabex.aura.views.DemoTeasingView;
import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

import java.util.ArrayList;
import java.util.List;

public class DriveWithRouteFragment extends NavigateFragment implements JunctionChangeListener, AugmentedRealityQuickMenuItem.PermissionCallback {

    private AugmentedRealityCameraView mAugmentedRealityCameraView;
    /**
     * Kept so that permission results and lock/unlock events can update the item's state and
     * title; the null checks cover calls made before createQuickMenuItems has run.
     */
    private AugmentedRealityQuickMenuItem mAugmentedRealityQuickMenuItem;
    private View mNotificationCenter;
    private ParkingActionControlHolder mParkingActionControlHolder;
    private ScoutActionControlHolder mScoutActionControlHolder;
    private SwitchToPedestrianControlHolder mSwitchToPedestrianActionControlHolder;
    private QuickMenuView mReportingQuickMenuView;
    private SimpleLaneAssistHolder mSimpleLaneAssistHolder;
    /**
     * Written only in the asynchronous result inside onUnlockNavi and read in onLockNavi. It
     * defaults to false, so a lock before any unlock leaves AR untouched.
     */
    private boolean mAugmentedRealityEnabled;

    @Override
    protected List<QuickMenuItem> createQuickMenuItems() {

        final Context context = getContext();
        List<QuickMenuItem> items = new ArrayList<>();
        items.add(new RouteInfoQuickMenuItemDriveWithRoute(context));
        items.add(new PedestrianWithRouteQuickMenuItem(context));
        items.add(new CancelRouteQuickMenuItemDriveWithRoute(context));
        items.add(new HudQuickMenuItem(context));
        items.add(new DashCameraQuickMenuItem(context));
        items.add(new SoundsQuickMenuItem(context));
        items.add(new SkipWaypointQuickMenuItem(context));
        // Passes this fragment as the PermissionCallback, so the item asks for the camera through
        // requestCameraARPermission.
        mAugmentedRealityQuickMenuItem = new AugmentedRealityQuickMenuItem(context, this);
        items.add(mAugmentedRealityQuickMenuItem);
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.action_bar_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = getContext();

        MapControlsManager.nativeSetNaviTypeAsync(2);
        MapControlsManager.setNavi3DMode(context);

        // Paired with the unregister call in onDestroyView.
        RouteEventsReceiver.registerJunctionChangeListener(this);

        // Runs after super.onViewCreated, because it reads the inherited
        // mMiddleScreenViewsSwitcher.
        initSimpleLaneAssist();

        ActionControlViewSwitcher actionControlSwitcher = (ActionControlViewSwitcher) view.findViewById(com.apolo.ads.admobsdk.R.layout.abc_screen_toolbar);
        // All three holders share one switcher, and each gets its own container. They are told
        // about configuration changes and destroyed in onDestroyView, so these fields must be set
        // before either of those runs.
        mParkingActionControlHolder = new ParkingActionControlHolder(actionControlSwitcher, actionControlSwitcher.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.parkingContainer));
        mScoutActionControlHolder = new ScoutActionControlHolder(actionControlSwitcher, (ViewGroup) actionControlSwitcher.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.scoutContainer));
        mSwitchToPedestrianActionControlHolder = new SwitchToPedestrianControlHolder(actionControlSwitcher, (ViewGroup) actionControlSwitcher.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.switchToPedestrianContainer));

        mNotificationCenter = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notificationCenter);

        // Looked up from the root view rather than this fragment's view, so the camera view can
        // sit outside this fragment's layout.
        mAugmentedRealityCameraView = (AugmentedRealityCameraView) view.getRootView().findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.augmentedRealityCameraView);

        if (BrilabexFeatures.FEATURE_DEMO_IN_NAVI) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int count = prefs.getInt("pref_demo_in_navi_counter", 0);
            // The teaser appears at most three times. With counter values 0, 1 and 2 the check
            // passes; after the third showing the stored counter is 3 and the check fails. It also
            // needs portrait orientation, a Wi-Fi connection and no demo already running.
            if (count < 3 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    && ConnectionManager.isWifiConnected(context) && !DemoManager.nativeIsDemoRunning()) {
                final ViewGroup navigationTop = (ViewGroup) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.topContainerWithTrialBanner);
                final View child = new DemoTeasingView(context);
                child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                child.setBackgroundColor(UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.tuna_a40));
                // Inserted at index 0, so it becomes the first child of the top container.
                navigationTop.addView(child, 0);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The removal runs 10000 ms later and is skipped if the fragment is no
                        // longer added or is being removed.
                        if (isAdded() && !isRemoving()) {
                            navigationTop.removeView(child);
                        }
                    }
                }, 10000);
                // The counter is incremented when the teaser is shown, whether or not the delayed
                // removal later runs.
                prefs.edit().putInt("pref_demo_in_navi_counter", count + 1).apply();
            }
        }
    }

    @Override
    protected void setUpQuickMenu(View view) {
        super.setUpQuickMenu(view);
        final Context context = view.getContext();
        mReportingQuickMenuView = (QuickMenuView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.reportingMenuBottomSheet);
        mReportingQuickMenuView.init(ReportingItem.provideItems(context));
        view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.controlsReport).setOnClickListener(
                new QuickMenuClickListener(mReportingQuickMenuView, context, 1));
    }

    @Override
    protected void closeQuickMenu() {
        // The reporting menu is closed before the base menu.
        mReportingQuickMenuView.close();
        super.closeQuickMenu();
    }

    @Override
    protected void fillFragmentBuilderParams(Fragments.FragmentBuilder builder) {
        builder.withTag("fragment_navigate_car_tag");
    }

    private void initSimpleLaneAssist() {
        // The holder exists only when this feature is on, and onDestroyView checks the same flag
        // before destroying it.
        if (BrilabexFeatures.FEATURE_SIMPLE_LANE_ASSIST) {
            mSimpleLaneAssistHolder = new SimpleLaneAssistHolder((ViewGroup) mMiddleScreenViewsSwitcher.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.simpleLaneAssistHolder),
                    mMiddleScreenViewsSwitcher);
        }
    }

    @Override
    public void requestCameraARPermission() {
        // Request code 81 links this request to the matching branch in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 81);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 81) {
            // An empty grantResults array, which a cancelled request gives, is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final Activity activity = getActivity();
                if (activity != null && mAugmentedRealityQuickMenuItem != null) {
                    mAugmentedRealityQuickMenuItem.onCameraPermissionGranted(activity, mQuickMenuView);
                }
            } else {
                // After a denial, shouldShowRequestPermissionRationale returning false is taken to
                // mean Android will not prompt again. The snackbar action then calls
                // openPermissionScreen instead of asking again.
                final boolean state = !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                final Pair<String, String> texts = PermissionUtils.getCameraPermissionSnackBarTexts(state, getContext());
                Snackbar snackbar = PermissionUtils.getSnackbar(getFragmentManager(), texts.first, Snackbar.LENGTH_LONG, getView());
                if (snackbar == null) {
                    // Returning here skips closeQuickMenu, so the menus stay open when no snackbar
                    // could be built.
                    return;
                }
                snackbar.setAction(texts.second, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (state) {
                            PermissionUtils.openPermissionScreen(getContext());
                        } else {
                            requestCameraARPermission();
                        }
                    }
                }).show();
            }
            // Reached after a grant, or after a denial once the snackbar is shown, so the menus
            // close in both cases.
            closeQuickMenu();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The holders come from onViewCreated, so configuration changes are expected only once the
        // view exists.
        mParkingActionControlHolder.onConfigurationChanged();
        mScoutActionControlHolder.onConfigurationChanged();
        mSwitchToPedestrianActionControlHolder.onConfigurationChanged();
    }

    @Override
    protected void changeInfoBarDimensions() {
        final View v = getView();
        // With no view, neither the speed-limit margin nor the base adjustment is applied.
        if (v != null) {
            int routeInfoBarMargin = getResources().getDimensionPixelSize(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.routeInfoBarMargin);
            View speedLimitView = v.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.speedLimitView);
            if (speedLimitView != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) speedLimitView.getLayoutParams();
                // Sets the speed-limit view's bottom margin to the routeInfoBarMargin dimension
                // before the base class adjusts the info bar.
                lp.bottomMargin = routeInfoBarMargin;
                speedLimitView.setLayoutParams(lp);
            }
            super.changeInfoBarDimensions();
        }
    }

    @Override
    public void onRouteFinished() {
        super.onRouteFinished();
        // The speed arrives asynchronously, so the result is checked against a live activity and a
        // resumed fragment before fragments are swapped.
        PositionInfo.nativeGetCurrentVehicleSpeedAsync(new ObjectHandler.ResultListener<Double>() {
            @Override
            public void onResult(Double currentVehicleSpeed) {
                final FragmentActivity activity = getActivity();
                if (activity != null && isResumed()) {
                    Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base);
                    // Example: a speed of 30 replaces this screen with DriveNoRouteFragment; a
                    // speed of 24.9 replaces it with MapFragment under the walk map tag.
                    if (currentVehicleSpeed >= 25.0) {
                        builder.forClass(DriveNoRouteFragment.class).withTag("fragment_drive_no_route");
                    } else {
                        builder.forClass(MapFragment.class).withTag("fragment_walk_map");
                    }
                    builder.replace();
                }
            }
        });
    }

    @Override
    protected boolean canShowTooltip() {
        return false;
    }

    @Override
    protected BroadcastReceiver getBtActionReceiver() {
        // On success, the receiver switches to WalkWithRouteFragment and recomputes the route in
        // pedestrian mode. On error, it falls back to DriveNoRouteFragment.
        return new BluetoothAclActionReceiver(getActivity()) {
            @Override
            protected void provideOnSuccessFragment(Fragments.FragmentBuilder builder) {
                builder.forClass(WalkWithRouteFragment.class).withTag("fragment_navigate_walk_tag");
            }

            @Override
            protected void provideOnErrorFragment(Fragments.FragmentBuilder builder) {
                builder.forClass(DriveNoRouteFragment.class).withTag("fragment_drive_no_route");
            }

            @Override
            protected RouteManager.RouteComputeMode getRecomputeMode() {
                return RouteManager.RouteComputeMode.MODE_PEDESTRIAN;
            }
        };
    }

    @Override
    protected IntentFilter getBtIntentFilter() {
        // This receiver responds only to the custom "bt_device_disconnected" action.
        return new IntentFilter("bt_device_disconnected");
    }

    @Override
    public void onJunctionViewChanged(Boolean shown) {
        // While a junction view is shown, the middle views and the notification center are hidden;
        // they reappear when it goes away.
        UiUtils.makeViewVisible(mMiddleScreenViewsSwitcher, !shown);
        UiUtils.makeViewVisible(mNotificationCenter, !shown);
    }

    @Override
    protected boolean enableAutoClose() {
        return true;
    }

    @Override
    public void onLockNavi(Boolean isAutorotate) {
        super.onLockNavi(isAutorotate);
        // AR is restored only if the last unlock found it enabled; otherwise the lock changes
        // nothing here.
        if (mAugmentedRealityEnabled) {
            MapControlsManager.nativeSetAugmentedRealityAsync(true);
            mAugmentedRealityCameraView.setPreviewEnabled(true);
            if (mAugmentedRealityQuickMenuItem != null) {
                mAugmentedRealityQuickMenuItem.updateStateAndTitle(mQuickMenuView, true);
            }
        }
    }

    @Override
    public void onUnlockNavi(Boolean wasAutoRotate) {
        super.onUnlockNavi(wasAutoRotate);
        // The AR state is read asynchronously and stored, so the next lock can restore it. When AR
        // was on, AR, the camera preview and the item's title are all switched off.
        MapControlsManager.nativeIsAugmentedRealityEnabledAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                mAugmentedRealityEnabled = result;
                if (mAugmentedRealityEnabled) {
                    MapControlsManager.nativeSetAugmentedRealityAsync(false);
                    mAugmentedRealityCameraView.setPreviewEnabled(false);
                    if (mAugmentedRealityQuickMenuItem != null) {
                        mAugmentedRealityQuickMenuItem.updateStateAndTitle(mQuickMenuView, false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown uses a synchronous check, so AR and the camera preview are off before the
        // listeners and holders are released.
        if (MapControlsManager.nativeIsAugmentedRealityEnabled()) {
            MapControlsManager.nativeSetAugmentedRealityAsync(false);
            mAugmentedRealityCameraView.setPreviewEnabled(false);
        }
        RouteEventsReceiver.unregisterJunctionChangeListener(this);
        // Guarded by the same flag as initSimpleLaneAssist, because the holder is null when the
        // feature is off.
        if (BrilabexFeatures.FEATURE_SIMPLE_LANE_ASSIST) {
            mSimpleLaneAssistHolder.destroy();
        }
        mParkingActionControlHolder.destroy();
        mScoutActionControlHolder.destroy();
        mSwitchToPedestrianActionControlHolder.destroy();
    }
}
