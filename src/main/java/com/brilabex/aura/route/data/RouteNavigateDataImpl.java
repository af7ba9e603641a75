package com.brilabex.aura.route.data;

import android.content.Context;

import com.brilabex.aura.fragments.interfaces.SearchInterface;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.overview.AvoidsAdapter;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchLocationData;

import java.util.ArrayList;

/**
 * The route being planned: its waypoints in route order, the last one the destination. The first
 * waypoint is the start only when a start was set (changeStart); otherwise the route starts at
 * the current location and every waypoint before the destination is a stop.
 */
class RouteNavigateDataImpl extends RouteNavigateData {

	private final ArrayList<SearchLocationData> mWaypoints = new ArrayList<>();
	private boolean mStartFromCurrentLocation = true;
	private RouteAvoidsData[] mCountryAvoids = new RouteAvoidsData[0];
	private final ArrayList<AvoidsAdapter> mAvoidsObservers = new ArrayList<>();
	private final ArrayList<SearchInterface> mSearchObservers = new ArrayList<>();

	RouteNavigateDataImpl() {
		mAvoidFlagIndex = POSITION_INVALID;
		mAvoidCountryIndex = POSITION_INVALID;
	}

	private static SearchLocationData createWaypoint(MapSelection mapSel) {
		SearchLocationData data = new SearchLocationData();
		if (mapSel != null) {
			data.setSelectedItem(new ListItem(mapSel));
		}
		return data;
	}

	/**
	 * Replaces the waypoints with the route's points as the core has them, in route order; the
	 * start is kept as it was set.
	 */
	@Override
	public void updateRouteNaviData(MapSelection[] routeWayPoints, Context context) {
		mWaypoints.clear();
		for (MapSelection mapSel : routeWayPoints) {
			mWaypoints.add(createWaypoint(mapSel));
		}
		markTerminals();
	}

	@Override
	public void updateWaypointsArray(ArrayList<SearchLocationData> array, Context context) {
		mWaypoints.clear();
		mWaypoints.addAll(array);
		markTerminals();
	}

	/**
	 * The start (when set) and the destination are the route's terminal bubbles, the others are
	 * stops.
	 */
	private void markTerminals() {
		int last = mWaypoints.size() - 1;
		for (int i = 0; i <= last; i++) {
			mWaypoints.get(i).setAsTerminalBubble(i == last || (i == 0 && !mStartFromCurrentLocation));
		}
	}

	/**
	 * A waypoint is ready once a valid place has been chosen for it.
	 */
	@Override
	public boolean isWaypointReady(SearchLocationData data) {
		if (data == null) {
			return false;
		}
		ListItem item = data.getCurrentItem();
		return item != null && item.getLongPosition().isValid();
	}

	/**
	 * Ready when there is a destination and every waypoint is ready.
	 */
	@Override
	public boolean isRouteReady() {
		return mWaypoints.size() > (mStartFromCurrentLocation ? 0 : 1) && getFirstNonValidWaypointPosition() == POSITION_INVALID;
	}

	/**
	 * Puts the start back to the current location; false when it was there already.
	 */
	@Override
	public boolean changeStart() {
		if (mStartFromCurrentLocation) {
			return false;
		}
		mWaypoints.remove(0);
		mStartFromCurrentLocation = true;
		return true;
	}

	@Override
	public void clearRouteWaypoints(Context context) {
		mWaypoints.clear();
		mStartFromCurrentLocation = true;
	}

	/**
	 * Sets the start to the selection, in place of the current location or of the start set
	 * before.
	 */
	@Override
	public void changeStart(MapSelection waypointMapSel, Context context) {
		SearchLocationData start = createWaypoint(waypointMapSel);
		start.setAsTerminalBubble(true);
		if (mStartFromCurrentLocation) {
			mWaypoints.add(0, start);
			mStartFromCurrentLocation = false;
		} else {
			mWaypoints.set(0, start);
		}
	}

	/**
	 * Adds an empty waypoint just before the destination, or as the destination when there is
	 * none, and returns its index.
	 */
	@Override
	public int insertEmptyWaypoint() {
		int index = mWaypoints.size() > (mStartFromCurrentLocation ? 0 : 1) ? mWaypoints.size() - 1 : mWaypoints.size();
		mWaypoints.add(index, new SearchLocationData());
		return index;
	}

	/**
	 * Inserts the selection at the index; false for a null selection or an index outside 0 to
	 * the count.
	 */
	@Override
	public boolean insertNewWaypoint(int index, MapSelection mapSel, Context context) {
		if (mapSel == null || index < 0 || index > mWaypoints.size()) {
			return false;
		}
		mWaypoints.add(index, createWaypoint(mapSel));
		return true;
	}

	/**
	 * Adds an empty waypoint after the last one, as the new destination, and returns its index.
	 */
	@Override
	public int insertNewWaypoint() {
		mWaypoints.add(new SearchLocationData());
		return mWaypoints.size() - 1;
	}

	/**
	 * Removing the start that was set puts the start back to the current location.
	 */
	@Override
	public void removeWaypoint(int index, Context context) {
		if (index >= 0 && index < mWaypoints.size()) {
			mWaypoints.remove(index);
			if (index == 0 && !mStartFromCurrentLocation) {
				mStartFromCurrentLocation = true;
			}
		}
	}

	/**
	 * Records the change and hands it to the core; a checked avoid is allowed, an unchecked one
	 * avoided. It takes effect on the next computation.
	 */
	@Override
	public void onAvoidChanged(int index, String iso, int selectedCategoryIndex, boolean isChecked) {
		mAvoidCountryIndex = index;
		mAvoidCountryISO = iso;
		mAvoidFlagIndex = selectedCategoryIndex;
		mAvoidFlag = isChecked;
		RouteManager.nativeSetRouteAvoidAsync(iso, RouteAvoidsData.AvoidsData.values()[selectedCategoryIndex], !isChecked);
	}

	/**
	 * The route computed with the last avoid change is ready, so the change is no longer pending.
	 */
	@Override
	public void computeRouteReady() {
		mAvoidCountryIndex = POSITION_INVALID;
		mAvoidCountryISO = null;
		mAvoidFlagIndex = POSITION_INVALID;
		mAvoidFlag = false;
	}

	@Override
	public void reset() {
		clearRouteWaypoints(null);
		mCountryAvoids = new RouteAvoidsData[0];
		computeRouteReady();
	}

	@Override
	public void destroy() {
		mAvoidsObservers.clear();
		mSearchObservers.clear();
	}

	@Override
	public RouteAvoidsData getCountryAvoids(int index) {
		return mCountryAvoids[index];
	}

	@Override
	public int getCountryAvoidsCount() {
		return mCountryAvoids.length;
	}

	@Override
	public void registerObserver(AvoidsAdapter observer) {
		if (!mAvoidsObservers.contains(observer)) {
			mAvoidsObservers.add(observer);
		}
	}

	@Override
	public void unregisterObserver(AvoidsAdapter observer) {
		mAvoidsObservers.remove(observer);
	}

	/**
	 * A null array counts as no countries. The registered avoid lists are refreshed.
	 */
	@Override
	public void setCountryAvoidsArray(RouteAvoidsData[] carAvoidsList) {
		mCountryAvoids = carAvoidsList != null ? carAvoidsList : new RouteAvoidsData[0];
		for (AvoidsAdapter observer : new ArrayList<>(mAvoidsObservers)) {
			observer.notifyDataSetChanged();
		}
	}

	@Override
	public SearchLocationData getDestinationLocation() {
		return mWaypoints.isEmpty() ? null : mWaypoints.get(mWaypoints.size() - 1);
	}

	@Override
	public int getDestinationWaypointIndex() {
		return mWaypoints.isEmpty() ? POSITION_INVALID : mWaypoints.size() - 1;
	}

	@Override
	public int getFirstNonValidWaypointPosition() {
		for (int i = 0; i < mWaypoints.size(); i++) {
			if (!isWaypointReady(mWaypoints.get(i))) {
				return i;
			}
		}
		return POSITION_INVALID;
	}

	@Override
	public boolean isStartFromCurrentLocation() {
		return mStartFromCurrentLocation;
	}

	@Override
	protected ArrayList<SearchLocationData> getWaypointsList() {
		return mWaypoints;
	}

	@Override
	public SearchLocationData getWaypoint(int whichPoint) {
		return whichPoint >= 0 && whichPoint < mWaypoints.size() ? mWaypoints.get(whichPoint) : null;
	}

	/**
	 * Null for an index outside the list or a waypoint with nothing chosen yet.
	 */
	@Override
	public MapSelection getWaypointMapSel(int position) {
		SearchLocationData data = getWaypoint(position);
		ListItem item = data != null ? data.getCurrentItem() : null;
		return item != null ? item.getMapSel() : null;
	}

	/**
	 * The selections of all waypoints in route order, null where nothing is chosen yet.
	 */
	@Override
	public MapSelection[] getWaypointsNavSel() {
		MapSelection[] result = new MapSelection[mWaypoints.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = getWaypointMapSel(i);
		}
		return result;
	}

	@Override
	public int getWaypointsCount() {
		return mWaypoints.size();
	}

	@Override
	public void updateWaypoints(RouteNavigateData other, Context context) {
		mWaypoints.clear();
		mWaypoints.addAll(other.getWaypointsList());
		mStartFromCurrentLocation = other.isStartFromCurrentLocation();
	}

	@Override
	public RouteManager.RouteComputeMode getDefaultComputeMode() {
		return RouteManager.RouteComputeMode.MODE_CAR;
	}

	@Override
	public void registerObserver(SearchInterface observer) {
		if (!mSearchObservers.contains(observer)) {
			mSearchObservers.add(observer);
		}
	}

	@Override
	public void unregisterObserver(SearchInterface observer) {
		mSearchObservers.remove(observer);
	}
}
