/*
 * Shows the browsing map screen with no active route. On view creation it shows an optional
 * preselected bubble and switches the native map to a 2D browse setup. It registers for
 * driving-started and traffic events, and onDestroyView unregisters them. Quick-menu items are
 * built on a background loader and handed to mQuickMenuView. The center-location button depends on
 * a permission flag that is refreshed on each resume. A driving-started event replaces this screen
 * with the no-route drive screen, and traffic events feed an incidents view that is created at
 * most once.
 */
package com.brilabex.aura.map.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.anytics.config.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.BaseInfinarioProvider;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.drive.fragment.DriveNoRouteFragment;
import com.brilabex.aura.fragments.AbstractScreenSearchFragment;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.TransitionManagerCompat;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.DrivingStartedListener;
import com.brilabex.aura.helper.interfaces.TrafficAddedListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.quickmenu.QuickMenuClickListener;
import com.brilabex.aura.quickmenu.items.CancelRouteQuickMenuItemWalkNoRoute;
import com.brilabex.aura.quickmenu.items.DashCameraQuickMenuItem;
import com.brilabex.aura.quickmenu.items.DriveNoRouteQuickMenuItem;
import com.brilabex.aura.quickmenu.items.HudQuickMenuItem;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.quickmenu.items.RouteInfoQuickMenuItemWalkNoRoute;
import com.brilabex.aura.quickmenu.items.SoundsQuickMenuItem;
import com.brilabex.aura.quickmenu.items.augmentedreality.AugmentedRealityNoRouteQuickMenuItem;
import com.brilabex.aura.route.data.TrafficOverview;
import com.brilabex.aura.trafficnotifications.TrafficTeasingDialog;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.InaccurateGpsView;
import com.brilabex.aura.views.IncidentsView;
import com.brilabex.aura.views.LockActionFloatingButton;
import com.brilabex.aura.views.helper.BasePresentationViewContentLayout;
import com.brilabex.aura.views.helper.LockActionInterface;
import com.brilabex.aura.views.viewgroup.BubbleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapFragment extends AbstractScreenSearchFragment
        implements LoaderManager.LoaderCallbacks<List<QuickMenuItem>>, DrivingStartedListener, TrafficAddedListener,
        BasePresentationViewContentLayout.ButtonClickCallback {

    /**
     * The fragment's root view, cast in onViewCreated; restoreState relies on it and skips the
     * call while it is still null.
     */
    private BubbleLayout mBubbleLayout;
    private LockActionFloatingButton mCenterLocationButton;
    private FloatingActionButton mQuickMenuButton;
    private InaccurateGpsView mInaccurateGpsView;
    /**
     * Refreshed on every onResume and set to true when the permission is granted; the center
     * button's click handler reads it to decide between asking for the permission and acting.
     */
    private boolean mHasLocationPermission;
    /**
     * Incremented by canShowTooltip, so only its first call on this instance returns true.
     */
    private int mSessionSearchCount = 0;
    private IncidentsView mIncidentsView;
    /**
     * Set together with the first creation of mIncidentsView so that onTrafficAdded never builds a
     * second incidents view.
     */
    private boolean mIncidentsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuiUtils.showNavigationBar(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.action_divider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated root must be a BubbleLayout, otherwise this cast throws a
        // ClassCastException.
        mBubbleLayout = (BubbleLayout) view;

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bubble is optional: when it is present it is shown and the map is moved to the
            // position of its selection.
            BubbleInfo bubbleInfo = arguments.getParcelable("selected_bubble_info");
            if (bubbleInfo != null) {
                mBubbleLayout.onShowBubble(bubbleInfo);
                MapControlsManager.nativeSetWantedPositionAsync(bubbleInfo.getSelection().getPosition());
            }
        }
        mInaccurateGpsView = (InaccurateGpsView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.inaccurateGps);
        setUpQuickMenu(view);
        // Puts the native map into browse mode (navigation type 1, 2D view, browse profile) before
        // the event listeners are registered.
        MapControlsManager.nativeSetNaviTypeAsync(1);
        MapControlsManager.nativeSetMapView2DAsync();
        MapControlsManager.nativeSetMapProfile(MapControlsManager.EProfileType.EProfileBrowse);
        // Paired with the unregister calls in onDestroyView, so callbacks stop once the view is
        // gone.
        MapEventsReceiver.registerDrivingStartedListener(this);
        MapEventsReceiver.registerTrafficAddedListener(this);

        // With the speedup feature, the native map view is enabled only after the first global
        // layout; the listener removes itself, so this runs once.
        if (BrilabexFeatures.FEATURE_SPEEDUP) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeOnGlobalLayoutListener(view, this);
                    PositionInfo.nativeEnableMapViewAsync();
                }
            });
        } else {
            // Without speedup, the zoom distance is raised to at least 700: a current distance of
            // 350 becomes 700, while 1200 is left unchanged.
            final float currentDistance = MapControlsManager.nativeGetViewDistance();
            if (currentDistance < 700) {
                MapControlsManager.nativeSetZoomDistanceAsync(700);
            }
        }
    }

    @Override
    protected void setUpQuickMenu(final View view) {
        // The lock state comes from the arguments with a default of 0, and the center button
        // starts in that state.
        final int lockState = getArguments().getInt("lock_state", 0);
        mCenterLocationButton = (LockActionFloatingButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.centerButton);
        mCenterLocationButton.setState(lockState, true);
        mCenterLocationButton.setOnStateChangeListener(new LockActionInterface.OnStateChangedListener() {
            @Override
            public void onStateChangedListener(int lockState) {
                // Animates the layout change of the root that follows a lock-state change.
                TransitionManagerCompat.beginDelayedTransition((ViewGroup) view);
                // Only lock states 1 and 2 run the inaccurate-GPS response animation.
                if (lockState == 1 || lockState == 2) {
                    mInaccurateGpsView.runResponseAnimation();
                }

                // The compass is hidden only in lock state 2 and is visible in every other state.
                UiUtils.makeViewVisible(mCompassView, (lockState != 2));
            }
        });
        mCenterLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the click only requests it; onLocationPermissionResultGranted
                // later performs the button action once the permission is granted.
                if (!mHasLocationPermission) {
                    requestLocationPermission();
                } else {
                    mCenterLocationButton.onClick();
                }
            }
        });
        mQuickMenuButton = (FloatingActionButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.quickMenuButton);
        // Opens mQuickMenuView, whose items are supplied later by onLoadFinished.
        mQuickMenuButton.setOnClickListener(new QuickMenuClickListener(mQuickMenuView, getContext(), 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked again on every resume, since it can change while the fragment is
        // paused.
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        mHasLocationPermission = BrilabexHelper.hasLocationPermission(getContext());
    }

    private void requestLocationPermission() {
        // Request code 70 is handed to the base class permission flow, which reports back through
        // onLocationPermissionResultGranted or the snackbar callback.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 70);
    }

    @Override
    protected void fillFragmentBuilderParams(Fragments.FragmentBuilder builder) {
        builder.withTag("fragment_walk_map");
    }

    @Override
    public void onLocationPermissionResultGranted(int requestCode) {
        super.onLocationPermissionResultGranted(requestCode);
        mHasLocationPermission = true;
        // Performs the center-button action that the permission request had held back.
        mCenterLocationButton.onClick();
    }

    @Override
    public void onLocationPermissionSnackbarClick(int requestCode) {
        requestLocationPermission();
    }

    @Override
    protected boolean canShowTooltip() {
        // Post-increment: the first call compares 0 with 0 and returns true, then the counter
        // becomes 1, so every later call returns false.
        return mSessionSearchCount++ == 0;
    }

    @Override
    public void onDrivingStarted() {
        final FragmentActivity activity = getActivity();
        // Automatic switching is on unless the arguments set enable_driving_autoswitch to false; a
        // null activity means the fragment is detached, so nothing happens.
        if (activity != null && getArguments().getBoolean("enable_driving_autoswitch", true)) {
            // Replaces the base layer with the no-route drive screen, then logs the switch with an
            // automatic source attribute.
            Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base)
                    .forClass(DriveNoRouteFragment.class)
                    .withTag("fragment_drive_no_route")
                    .replace();

            InfinarioAnalyticsLogger.getInstance(activity).track("Switch to driving", new SimpleRouteInfoInfinarioProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attributes) {
                    super.fillAttributes(attributes);
                    attributes.put("source", "automatic based on movement");
                }
            });
        }
    }

    @Override
    public View getSnackbarFriendlyView() {
        return mQuickMenuButton;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MapEventsReceiver.unregisterDrivingStartedListener(this);
        MapEventsReceiver.unregisterTrafficAddedListener(this);
    }

    @Override
    protected void restoreState() {
        // Null until onViewCreated has run.
        if (mBubbleLayout != null) {
            mBubbleLayout.restoreState();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 42 either starts the loader or reconnects to it; onCreateLoader supplies a
        // QuickMenuItemsLoader.
        getLoaderManager().initLoader(42, null, this);
    }

    @Override
    public Loader<List<QuickMenuItem>> onCreateLoader(int id, Bundle args) {
        return new QuickMenuItemsLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<QuickMenuItem>> loader, List<QuickMenuItem> data) {
        // The loaded list initialises the quick menu in the order the loader built it.
        mQuickMenuView.init(data);
    }

    @Override
    public void onLoaderReset(Loader<List<QuickMenuItem>> loader) {

    }

    /**
     * Builds a fixed list of seven quick-menu items off the main thread.
     */
    private static class QuickMenuItemsLoader extends AsyncTaskLoader<List<QuickMenuItem>> {
        QuickMenuItemsLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Forces a load on every start because no result is cached, so the list is rebuilt
            // each time loading starts.
            forceLoad();
        }

        @Override
        public List<QuickMenuItem> loadInBackground() {
            final Context context = getContext();
            // The order of the add calls is the order in which the menu receives its items.
            List<QuickMenuItem> qm = new ArrayList<>();
            qm.add(new RouteInfoQuickMenuItemWalkNoRoute(context));
            qm.add(new DriveNoRouteQuickMenuItem(context));
            qm.add(new CancelRouteQuickMenuItemWalkNoRoute(context));
            qm.add(new HudQuickMenuItem(context));
            qm.add(new DashCameraQuickMenuItem(context));
            qm.add(new SoundsQuickMenuItem(context));
            qm.add(new AugmentedRealityNoRouteQuickMenuItem(context));
            return qm;
        }
    }

    @Override
    public void onTrafficAdded(TrafficOverview trafficOverview) {
        if (BrilabexFeatures.FEATURE_INCIDENTS){
            // The first traffic event creates and shows the incidents view, anchored to the
            // quick-menu button, with this fragment as its button callback.
            if (mIncidentsView == null && !mIncidentsShown) {
                mIncidentsView = IncidentsView.make(getSnackbarFriendlyView(), this);
                mIncidentsView.show();
                mIncidentsShown = true;
            }
            // Every event, including the first one, adds its traffic overview to the view once the
            // view exists.
            if (mIncidentsView != null) {
                mIncidentsView.addIncident(trafficOverview);
            }
        }
    }

    @Override
    public void onButtonClick() {
        final Context context = getContext();
        if (context != null){
            // The analytics event is logged only while a context is attached; the dialog is shown
            // either way.
            InfinarioAnalyticsLogger.getInstance(context).track("Traffic engagement notification clicked", new BaseInfinarioProvider(context));
        }
        TrafficTeasingDialog.newInstance().show(getFragmentManager(), "traffic_teasing");
    }
}
