package com.brilabex.aura.route.data;

import android.content.Context;

import com.brilabex.aura.fragments.interfaces.SearchInterface;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.overview.AvoidsAdapter;
import com.brilabex.aura.search.model.data.SearchLocationData;

import java.util.ArrayList;

/**
 * The placeholder getInstance hands out when there is no activity with route data: it holds no
 * waypoints and no avoids, and ignores every change.
 */
class RouteNavigateDataInvalid extends RouteNavigateData {

	@Override
	public void updateRouteNaviData(MapSelection[] routeWayPoints, Context context) {
	}

	@Override
	public void updateWaypointsArray(ArrayList<SearchLocationData> array, Context context) {
	}

	@Override
	public boolean isWaypointReady(SearchLocationData data) {
		return false;
	}

	@Override
	public boolean isRouteReady() {
		return false;
	}

	@Override
	public boolean changeStart() {
		return false;
	}

	@Override
	public void clearRouteWaypoints(Context context) {
	}

	@Override
	public void changeStart(MapSelection waypointMapSel, Context context) {
	}

	@Override
	public int insertEmptyWaypoint() {
		// No waypoint is ever inserted, so callers must check for POSITION_INVALID before using
		// the result as an index.
		return POSITION_INVALID;
	}

	@Override
	public boolean insertNewWaypoint(int index, MapSelection mapSel, Context context) {
		return false;
	}

	@Override
	public void removeWaypoint(int index, Context context) {
	}

	@Override
	public void onAvoidChanged(int index, String iso, int selectedCategoryIndex, boolean isChecked) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public RouteAvoidsData getCountryAvoids(int index) {
		// Null is only reachable through a bad index, because getCountryAvoidsCount reports 0 and
		// an adapter built on it asks for no rows.
		return null;
	}

	@Override
	public int getCountryAvoidsCount() {
		return 0;
	}

	@Override
	public void registerObserver(AvoidsAdapter observer) {
	}

	@Override
	public void unregisterObserver(AvoidsAdapter observer) {
	}

	@Override
	public void setCountryAvoidsArray(RouteAvoidsData[] carAvoidsList) {
	}

	@Override
	public SearchLocationData getDestinationLocation() {
		return null;
	}

	@Override
	public int getDestinationWaypointIndex() {
		return POSITION_INVALID;
	}

	@Override
	public int getFirstNonValidWaypointPosition() {
		return POSITION_INVALID;
	}

	@Override
	public boolean isStartFromCurrentLocation() {
		// True because no custom start is ever stored; RouteOverviewFragment turns this into start
		// index 0 when it recomputes.
		return true;
	}

	@Override
	protected ArrayList<SearchLocationData> getWaypointsList() {
		// A fresh empty list on each call, so a caller that adds to it changes nothing here.
		return new ArrayList<>();
	}

	@Override
	public SearchLocationData getWaypoint(int whichPoint) {
		return null;
	}

	@Override
	public MapSelection getWaypointMapSel(int position) {
		return null;
	}

	@Override
	public MapSelection[] getWaypointsNavSel() {
		// An empty array rather than null, so callers can loop over it without a check.
		return new MapSelection[0];
	}

	@Override
	public int insertNewWaypoint() {
		return POSITION_INVALID;
	}

	@Override
	public int getWaypointsCount() {
		return 0;
	}

	@Override
	public void updateWaypoints(RouteNavigateData other, Context context) {
	}

	@Override
	public RouteManager.RouteComputeMode getDefaultComputeMode() {
		// Car mode is the fallback mode, e.g. for RouteOverviewFragment when it gets no
		// "compute_mode" argument.
		return RouteManager.RouteComputeMode.MODE_CAR;
	}

	@Override
	public void computeRouteReady() {
	}

	@Override
	public void registerObserver(SearchInterface observer) {
	}

	@Override
	public void unregisterObserver(SearchInterface observer) {
	}
}
