/*
 * Shows the routes computed for a trip in a bottom sheet and lets the user switch between car and
 * pedestrian computation from the options menu. When native computation finishes,
 * parseRouteDataItems ranks the results as fastest, shortest or alternative, and the first result
 * becomes the current route. The bottom sheet title and subtitle are then filled from that route
 * and the traffic. Traffic updates pull per-route delays from RouteManager and re-rank the same
 * list. The bottom sheet view is looked up in onViewCreated and the menu item in
 * onPrepareOptionsMenu, so the computing callbacks, back handling and title updates rely on those
 * having run.
 */
package com.brilabex.aura.route.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.helper.tracker.RouteSelectionScreenTracker;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.SpeedCamItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.views.RouteSelectionBottomSheetView;

import java.util.ArrayList;

public class RouteSelectionBottomSheetFragment extends RouteSelectionBaseFragment implements RouteSelectionBottomSheetView.OnButtonClickedListener {

    /**
     * Route currently shown in the sheet title and subtitle: the first ranked result after
     * computing, or the one picked by onAlternativeRouteSelected.
     */
    protected RouteData mRouteData;
    /**
     * Same list instance received from onComputingFinished, ranked in place; indexes match the
     * alternative-route indexes.
     */
    private ArrayList<RouteData> mRouteDataItems;
    /**
     * Kept from onPrepareOptionsMenu so setMenuDrivingModeTitle can retitle it; null until the
     * menu is prepared, which makes that method a no-op.
     */
    private MenuItem mActionSwitchDrivingMode;
    private RouteSelectionBottomSheetView mRouteSelectionBottomSheetView;

    @Override
    protected int getLayoutId() {
        return R.id.text;
    }

    @Override
    protected int getMarginBottom() {
        // Reports 0 until onViewCreated has found the sheet, then the sheet's peek height.
        return mRouteSelectionBottomSheetView != null ? mRouteSelectionBottomSheetView.getPeekHeight() : 0;
    }

    @Override
    protected void showTrafficAndSpeedCams(boolean show) {
    }

    /**
     * When demonstration mode is on, re-applies the preview button after each start change, the
     * same way onViewCreated does.
     */
    @Override protected void onStartChanged(boolean start) {
        super.onStartChanged(start);
        if (mUseDemonstration) {
            mRouteSelectionBottomSheetView.setupPreviewButton();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMenuDrivingModeTitle();
        // Must be assigned before any computing callback, onBackPressed or updateTitle runs, since
        // they dereference it without a null check.
        mRouteSelectionBottomSheetView = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.routeSelectionBottomSheet);
        mRouteSelectionBottomSheetView.setOnMainButtonClickedListener(this);
        if (mUseDemonstration) {
            mRouteSelectionBottomSheetView.setupPreviewButton();
        }
    }

    @Override
    public void onBottomSheetButtonClicked(int action) {
        // A still-running native computation is stopped first so it does not continue alongside
        // the action started by the button.
        if (RouteManager.nativeIsComputing()) {
            RouteManager.nativeStopComputing();
        }
        onStartButtonClicked(action);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mActionSwitchDrivingMode = menu.findItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_switch_driving_mode);
        if (mActionSwitchDrivingMode != null) {
            mActionSwitchDrivingMode.setVisible(true);
            // The mode switch stays visible but can be tapped only while no route is being
            // computed.
            mActionSwitchDrivingMode.setEnabled(!mComputing);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        RouteSelectionScreenTracker tracker = getRouteSelectionScreenTracker();
        // Without a tracker, every menu item, including info and mode switch, goes to the
        // superclass.
        if (tracker == null) {
            handled = super.onOptionsItemSelected(item);
        } else {
            switch (item.getItemId()) {
                case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_route_info: {
                    Activity activity = getActivity();
                    if (activity != null) {

                        tracker.trackAction("info");

                        openRouteOverviewFragment(activity, null);

                    } else {
                        // Reports the item as unhandled when the fragment is no longer attached to
                        // an activity.
                        handled = false;
                    }
                    break;
                }
                case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_switch_driving_mode: {
                    // Toggles: car becomes pedestrian, and any other mode becomes car; the title
                    // is refreshed and the route recomputed in the new mode.
                    if (mRouteComputeMode == RouteManager.RouteComputeMode.MODE_CAR) {
                        mRouteComputeMode = RouteManager.RouteComputeMode.MODE_PEDESTRIAN;
                        tracker.trackAction("menu - switch to walk");
                    } else {
                        mRouteComputeMode = RouteManager.RouteComputeMode.MODE_CAR;
                        tracker.trackAction("menu - switch to drive");
                    }
                    setMenuDrivingModeTitle();
                    startComputing();

                    break;
                }
                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }

        return handled;
    }

    @Override
    public void onConnectionChanged(Boolean connected) {
    }

    @Override
    public void onSpeedCamsReady(ArrayList<SpeedCamItem> speedCams) {
    }

    @Override
    public void onComputingStarted() {
        mRouteSelectionBottomSheetView.onComputingStarted();
    }

    @Override
    public void onComputingFinished(ArrayList<RouteData> routeData) {
        super.onComputingFinished(routeData);
        mRouteSelectionBottomSheetView.onComputingFinished();
        // If the result list is empty, mRouteData keeps its previous value.
        mRouteDataItems = parseRouteDataItems(routeData);

        if(!mRouteDataItems.isEmpty()) {
            mRouteData = mRouteDataItems.get(0);
        }

        // updateTraffic calls updateTitle again after refreshing delays; this first call shows the
        // title even if mRouteData is still null there, in which case both calls do nothing.
        updateTitle(mTraffic);
        updateTraffic(mTraffic);
    }

    @Override
    public void onAlternativeRouteSelected(Integer index, TrafficItem trafficItem) {
        // Only a selection whose index is inside the current list changes mRouteData and is passed
        // on to the superclass.
        if (mRouteDataItems != null && mRouteDataItems.size() > index) {
            mRouteData = mRouteDataItems.get(index);
            super.onAlternativeRouteSelected(index, trafficItem);
        }
    }

    /**
     * Ranks routes in place and returns the same list; lists of 0 or 1 route are returned
     * untouched, with no type set. Ties keep the earlier index, because the comparisons are
     * strict. Example: A (600 s, 10000 m), B (540 s, 12000 m), C (660 s, 9000 m) gives fastest = B
     * and shortest = C. The types become A = 2 with a difference of 60 s, B = 0 and C = 1. When
     * one route is both fastest and shortest, it gets type 0 and every other route gets type 2.
     */
    private static synchronized ArrayList<RouteData> parseRouteDataItems(ArrayList<RouteData> routeDataList) {
        // first pass
        if (routeDataList.size() > 1) {
            int fastest = 0;
            int shortest = 0;
            int fastestRouteTime = routeDataList.get(0).getTotalDuration();
            int shortestRouteLength = routeDataList.get(0).getLength();

            for (int i = 1; i < routeDataList.size(); i++) {
                RouteData route = routeDataList.get(i);
                int routeTime = route.getTotalDuration();
                int routeLength = route.getLength();
                if (routeTime < fastestRouteTime) {
                    fastestRouteTime = routeTime;
                    fastest = i;
                }
                if (routeLength < shortestRouteLength) {
                    shortestRouteLength = routeLength;
                    shortest = i;
                }
            }

            // second pass: 0 = fastest, 1 = shortest, 2 = alternative
            for (int i = 0; i < routeDataList.size(); i++) {
                RouteData route = routeDataList.get(i);
                if (i == shortest && shortest != fastest) {
                    route.setRouteType(1);
                } else if (i != fastest) {
                    route.setRouteType(2);
                    // Only alternatives get a duration difference, measured against the fastest
                    // route's duration, so it is zero or positive.
                    route.setDurationDifference(route.getTotalDuration() - fastestRouteTime);
                } else {
                    route.setRouteType(0);
                }
            }
        }
        return routeDataList;
    }

    private void updateTitle(TrafficItem trafficItem) {
        if(mRouteData != null) {
            mRouteSelectionBottomSheetView.setShortTitle(mRouteData, trafficItem);
        }
    }

    @Override
    protected void updateTraffic(TrafficItem trafficItem) {
        if(mRouteData != null){
            updateRouteData();
            updateTitle(trafficItem);
            // Reached only when a current route exists; the title and the subtitle always use the
            // same traffic item.
            mRouteSelectionBottomSheetView.setShortSubtitle(mRouteData, trafficItem);
        }
    }

    private void updateRouteData() {
        if(mRouteDataItems != null && !mRouteDataItems.isEmpty()){
            TrafficItem[] trafficItems = RouteManager.nativeGetComputedTrafficForRoutes();
            // Delays are copied by position, so they are applied only when the native traffic
            // array has exactly one entry per route.
            if(mRouteDataItems.size() == trafficItems.length) {
                for (int i = 0; i < mRouteDataItems.size(); i++) {
                    TrafficItem trafficItem = trafficItems[i];
                    RouteData routeData = mRouteDataItems.get(i);
                    routeData.setTrafficDelay(trafficItem.getDelay());
                }
                // Re-ranks after the delays change so that the route types and duration
                // differences are recomputed on the updated items.
                mRouteDataItems = parseRouteDataItems(mRouteDataItems);
            }
        }
    }

    @Override
    public void onAlternativeComputed() {
        mRouteSelectionBottomSheetView.enableStartButton();
    }

    @Override
    public boolean onBackPressed() {
        // The sheet gets the first chance to consume Back; the superclass is asked only when the
        // sheet does not.
        return mRouteSelectionBottomSheetView.onBackPressed() || super.onBackPressed();
    }

    private void setMenuDrivingModeTitle() {
        if (mActionSwitchDrivingMode != null) {
            // The title names the mode the item switches to: in car mode it shows the pedestrian
            // label, otherwise the driving label.
            mActionSwitchDrivingMode.setTitle(getContext().getString((mRouteComputeMode == RouteManager.RouteComputeMode.MODE_CAR)
                    ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_quickMenu_pedestrianMode
                    : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_quickMenu_drivingMode));
            mToolbar.invalidateMenuStrings();
        }
    }

}
