/*
 * Starts car navigation between two map selections. It first checks that the end position is
 * navigable, then rebuilds the route waypoints held by RouteNavigateData and computes a car route.
 * When routes arrive, it swaps in the navigation fragment and logs a started journey. The same
 * RouteNavigateData instance is handed to the Router, so clearing its waypoints here discards any
 * previously planned route. Progress and error dialogs are driven from the router's listener
 * callbacks.
 */
package com.brilabex.aura.drive;

import android.app.Activity;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.JourneyInfinarioProvider;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchLocationData;
import com.brilabex.aura.utils.StartDestInfoImpl;

import java.util.ArrayList;
import java.util.Map;

public class HomeWorkDriveUtils {

    public static void computeRoute(final Activity activity, MapSelection startPosition, MapSelection endPosition, final String source) {
        // Only the end point is checked; without a navigable selection a long toast is shown and
        // no route is computed.
        boolean hasNav = PositionInfo.nativeHasNavSel(endPosition.getPosition());
        if (!hasNav) {
            SToast.makeText(activity, R.string.anui_error_compute_csEDiscontinuousNetwork, Toast.LENGTH_LONG).show();
        } else {
            final RouteNavigateData navigateData = RouteNavigateData.getInstance(activity);
            navigateData.clearRouteWaypoints(activity);
            // End is inserted before start; the resulting order depends on where
            // insertEmptyWaypoint places each new entry.
            final MapSelection[] endPoints = {endPosition, startPosition};
            for (MapSelection endPoint : endPoints) {
                int waypointIndex = navigateData.insertEmptyWaypoint();
                SearchLocationData waypoint = navigateData.getWaypoint(waypointIndex);
                // A null waypoint is skipped, leaving that slot empty.
                if (waypoint != null) {
                    waypoint.setAsTerminalBubble(true);
                    ListItem[] entries = PositionInfo.nativeGetPositionSearchEntries(endPoint.getPosition());
                    if (entries != null) {
                        // Entries are applied in array order, each selection followed by a shift
                        // to the next subtype; a null array leaves the waypoint with only its
                        // terminal flag set.
                        for (ListItem entry : entries) {
                            waypoint.setSelectedItem(entry);
                            waypoint.shiftToNextSubtype();
                        }
                    }
                }
            }

            final Router router = new Router(navigateData);
            router.computeRoute(1, RouteManager.RouteComputeMode.MODE_CAR, false, new Router.ComputeRouteListenerAdapter() {
                @Override
                public void onComputingStarted() {
                    router.showProgressDialog(activity);
                }

                @Override
                public void onComputingFinished(ArrayList<RouteData> routes) {
                    router.hideProgressDialog();

                    // The builder targets layer_base, and the router fills it with the navigation
                    // fragment before replace commits it.
                    Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, R.id.layer_base);
                    router.fillNavigateFragment(builder);
                    builder.replace();

                    InfinarioAnalyticsLogger.getInstance(activity).track("Journey", new JourneyInfinarioProvider() {
                        @Override
                        protected String getStatus() {
                            return "started";
                        }

                        @Override
                        protected StartDestInfo getStartDestInfo() {
                            // Start and end entries are read from RouteSummary when the event is
                            // built, together with whether the route starts from the current
                            // location.
                            return StartDestInfoImpl.from(navigateData.isStartFromCurrentLocation(), RouteSummary.nativeGetStartSearchEntries(), RouteSummary.nativeGetEndSearchEntries());
                        }

                        @Override
                        protected String getSource() {
                            return source;
                        }

                        @Override
                        public void fillAttributes(final Map<String, Object> attributes) {
                            super.fillAttributes(attributes);
                            // Set to false because the computed route is used directly, without
                            // the user choosing among alternatives.
                            attributes.put("picked alternative", false);
                        }
                    });
                }

                @Override
                public void onComputingError(String message) {
                    // On failure the router's message goes to the error dialog, and no fragment
                    // change or analytics event follows.
                    router.showErrorDialog(activity, message);
                }
            });
        }
    }
}
