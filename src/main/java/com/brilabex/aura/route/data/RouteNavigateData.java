/*
 * Declares the contract for route waypoint and avoid data: waypoint editing, readiness checks,
 * country avoid lists and observer registration, plus two factory methods. getInstance returns the
 * data held by a CoreListenersActivity and otherwise a new RouteNavigateDataInvalid, so callers
 * never receive null. State held in this base class is limited to the clear-after-cancel flag and
 * the avoid fields, which only subclasses assign.
 */
package com.brilabex.aura.route.data;

import android.app.Activity;
import android.content.Context;

import com.brilabex.aura.activity.CoreListenersActivity;
import com.brilabex.aura.fragments.interfaces.SearchInterface;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.overview.AvoidsAdapter;
import com.brilabex.aura.search.model.data.SearchLocationData;

import java.util.ArrayList;

public abstract class RouteNavigateData {
	/**
	 * This sentinel is negative, so it cannot equal any non-negative list position.
	 */
	static final int POSITION_INVALID = -1;
	/**
	 * Starts true and is changed in this class only by setClearAfterCancel. Being package-private,
	 * it can also be read or written directly by classes in this package.
	 */
	boolean mClearAfterCancel = true;
	/**
	 * The avoid fields are protected and never assigned in this class, so their values come from
	 * subclasses.
	 */
	protected boolean mAvoidFlag;
	protected int mAvoidFlagIndex;
	protected int mAvoidCountryIndex;
	protected String mAvoidCountryISO;

	/**
	 * Each call builds a separate RouteNavigateDataImpl, so two callers get independent waypoint
	 * state unless they pass the same instance around.
	 */
	public static RouteNavigateData newInstance() {
		return new RouteNavigateDataImpl();
	}

	/**
	 * A null activity fails the instanceof test and takes the fallback. A fresh
	 * RouteNavigateDataInvalid is made on each such call, so changes to one fallback object are
	 * not seen by the next call.
	 */
	public static RouteNavigateData getInstance(Activity activity) {
		RouteNavigateData result = null;
		if (activity instanceof CoreListenersActivity) {
			result = ((CoreListenersActivity) activity).getRouteData();
		}
		if (result == null) {
			result = new RouteNavigateDataInvalid();
		}
		return result;
	}

	/**
	 * Passes a null Context, so the two-argument implementation receives null on this path and has
	 * to cope with it.
	 */
	void removeWaypoint(int index) {
		removeWaypoint(index, null);
	}

	public abstract void updateRouteNaviData(MapSelection[] routeWayPoints, Context context);

	public abstract void updateWaypointsArray(ArrayList<SearchLocationData> array, Context context);

	public abstract boolean isWaypointReady(SearchLocationData data);

	public abstract boolean isRouteReady();

	public abstract boolean changeStart();

	public abstract void clearRouteWaypoints(Context context);

	public abstract void changeStart(MapSelection waypointMapSel, Context context);

	public abstract int insertEmptyWaypoint();

	public abstract boolean insertNewWaypoint(int index, MapSelection mapSel, Context context);

	public abstract void removeWaypoint(int index, Context context);

	public abstract void onAvoidChanged(int index, String iso, int selectedCategoryIndex, boolean isChecked);

	public abstract void reset();

	public abstract void destroy();

	public abstract RouteAvoidsData getCountryAvoids(int index);

	public abstract int getCountryAvoidsCount();

	public abstract void registerObserver(AvoidsAdapter observer);

	public abstract void unregisterObserver(AvoidsAdapter observer);

	public abstract void setCountryAvoidsArray(RouteAvoidsData[] carAvoidsList);

	public abstract SearchLocationData getDestinationLocation();

	public abstract int getDestinationWaypointIndex();

	public abstract int getFirstNonValidWaypointPosition();

	public abstract boolean isStartFromCurrentLocation();

	protected abstract ArrayList<SearchLocationData> getWaypointsList();

	public abstract SearchLocationData getWaypoint(int whichPoint);

	public abstract MapSelection getWaypointMapSel(int position);

	public abstract MapSelection[] getWaypointsNavSel();

	public abstract int insertNewWaypoint();

	public abstract int getWaypointsCount();

	public abstract void updateWaypoints(RouteNavigateData other, Context context);

	public abstract RouteManager.RouteComputeMode getDefaultComputeMode();

	public abstract void computeRouteReady();

	public abstract void registerObserver(SearchInterface observer);

	public abstract void unregisterObserver(SearchInterface observer);

	/**
	 * No check is made here, so the last call wins.
	 */
	public void setClearAfterCancel(boolean clearAfterCancel) {
		mClearAfterCancel = clearAfterCancel;
	}
}
