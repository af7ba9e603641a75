/*
 * Passes route-computing and route-following events on to their listeners. Each of the eight
 * listener kinds has its own static ListenerList, and register and unregister touch only that
 * list. Each on method captures its arguments in a lambda, which the list's dispatch posts to the
 * main looper. The call returns at once, and listeners run later on the UI thread. Events sent
 * from one thread arrive in the order they were sent, and each delivery reads the list as it is at
 * that moment.
 */
package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.helper.interfaces.AlternativeRouteSelectedListener;
import com.brilabex.aura.helper.interfaces.DirectionChangeListener;
import com.brilabex.aura.helper.interfaces.JunctionChangeListener;
import com.brilabex.aura.helper.interfaces.RouteDataChangeListener;
import com.brilabex.aura.helper.interfaces.RouteDurationListener;
import com.brilabex.aura.helper.interfaces.RouteDurationListener.RouteDurationResult;
import com.brilabex.aura.helper.interfaces.RouteEventsListener;
import com.brilabex.aura.helper.interfaces.RouteWaypointReachedListener;
import com.brilabex.aura.helper.interfaces.SpeedCamsReadyListener;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.SpeedCamItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchItem;

import java.util.ArrayList;

/**
 * Events of route computing and of following a route, sent by the native core. Listeners register
 * here; the core reports each event through the static method named after its callback, and the
 * listeners hear of it on the UI thread.
 */
public class RouteEventsReceiver {

	/**
	 * The lists are static and shared by every caller. A listener stays in its list, referenced
	 * and hearing events, until it is unregistered, and registering it twice still keeps one
	 * entry.
	 */
	private static final ListenerList<AlternativeRouteSelectedListener> sAlternativeRouteSelectedListeners = new ListenerList<>();
	private static final ListenerList<DirectionChangeListener> sDirectionChangeListeners = new ListenerList<>();
	private static final ListenerList<JunctionChangeListener> sJunctionChangeListeners = new ListenerList<>();
	private static final ListenerList<RouteDataChangeListener> sRouteDataChangeListeners = new ListenerList<>();
	private static final ListenerList<RouteDurationListener> sRouteDurationListeners = new ListenerList<>();
	private static final ListenerList<RouteEventsListener> sRouteEventsListeners = new ListenerList<>();
	private static final ListenerList<SpeedCamsReadyListener> sSpeedCamsReadyListeners = new ListenerList<>();
	private static final ListenerList<RouteWaypointReachedListener> sWaypointReachedListeners = new ListenerList<>();

	public static void registerAlternativeRouteSelectedListener(AlternativeRouteSelectedListener listener) {
		sAlternativeRouteSelectedListeners.register(listener);
	}

	public static void unregisterAlternativeRouteSelectedListener(AlternativeRouteSelectedListener listener) {
		sAlternativeRouteSelectedListeners.unregister(listener);
	}

	/**
	 * index and trafficItem are captured together, so a listener sees the pair as it was sent;
	 * nothing here checks index against any list of routes.
	 */
	public static void onAlternativeRouteSelected(int index, TrafficItem trafficItem) {
		sAlternativeRouteSelectedListeners.dispatch(listener -> listener.onAlternativeRouteSelected(index, trafficItem));
	}

	public static void registerDirectionChangeListener(DirectionChangeListener listener) {
		sDirectionChangeListeners.register(listener);
	}

	public static void unregisterDirectionChangeListener(DirectionChangeListener listener) {
		sDirectionChangeListeners.unregister(listener);
	}

	public static void onDirectionChange(DirectionStatus directionStatus) {
		sDirectionChangeListeners.dispatch(listener -> listener.onDirectionChange(directionStatus));
	}

	public static void registerJunctionChangeListener(JunctionChangeListener listener) {
		sJunctionChangeListeners.register(listener);
	}

	public static void unregisterJunctionChangeListener(JunctionChangeListener listener) {
		sJunctionChangeListeners.unregister(listener);
	}

	/**
	 * shown is passed on unchanged. A show and a hide sent in a row are both delivered, in that
	 * order.
	 */
	public static void onJunctionViewChanged(boolean shown) {
		sJunctionChangeListeners.dispatch(listener -> listener.onJunctionViewChanged(shown));
	}

	public static void registerRouteDataChangeListener(RouteDataChangeListener listener) {
		sRouteDataChangeListeners.register(listener);
	}

	public static void unregisterRouteDataChangeListener(RouteDataChangeListener listener) {
		sRouteDataChangeListeners.unregister(listener);
	}

	/**
	 * Insert, remove and finish-change all go to sRouteDataChangeListeners, so each
	 * RouteDataChangeListener hears all three. listItems is handed on as the same ArrayList, not a
	 * copy, so a change made to it after the call shows up in what listeners get.
	 */
	public static void onWaypointInserted(int index, ArrayList<ListItem> listItems) {
		sRouteDataChangeListeners.dispatch(listener -> listener.onWaypointInserted(index, listItems));
	}

	/**
	 * Only the index is sent. Because deliveries keep their order, a removal sent after an
	 * insertion reaches listeners after that insertion.
	 */
	public static void onWaypointRemoved(int index) {
		sRouteDataChangeListeners.dispatch(listener -> listener.onWaypointRemoved(index));
	}

	public static void onFinishChanged(ArrayList<SearchItem> data) {
		sRouteDataChangeListeners.dispatch(listener -> listener.onFinishChanged(data));
	}

	public static void registerRouteDurationListener(RouteDurationListener listener) {
		sRouteDurationListeners.register(listener);
	}

	public static void unregisterRouteDurationListener(RouteDurationListener listener) {
		sRouteDurationListeners.unregister(listener);
	}

	/**
	 * result is of the nested RouteDurationResult type and is delivered as the same object to
	 * every listener.
	 */
	public static void onRouteDurationReady(RouteDurationResult result) {
		sRouteDurationListeners.dispatch(listener -> listener.onRouteDurationReady(result));
	}

	public static void registerRouteEventsListener(RouteEventsListener listener) {
		sRouteEventsListeners.register(listener);
	}

	public static void unregisterRouteEventsListener(RouteEventsListener listener) {
		sRouteEventsListeners.unregister(listener);
	}

	/**
	 * The four computing events share sRouteEventsListeners, so a RouteEventsListener handles
	 * start, finish, all-routes-ready and error.
	 */
	public static void onStartComputingProgress() {
		sRouteEventsListeners.dispatch(listener -> listener.onStartComputingProgress());
	}

	public static void onFinishComputingProgress() {
		sRouteEventsListeners.dispatch(listener -> listener.onFinishComputingProgress());
	}

	/**
	 * routes reaches every listener as the same ArrayList instance, so a listener that changes it
	 * changes what later listeners see.
	 */
	public static void onRouteComputeFinishedAll(ArrayList<RouteData> routes) {
		sRouteEventsListeners.dispatch(listener -> listener.onRouteComputeFinishedAll(routes));
	}

	/**
	 * The error string is passed on as given, null or empty included; nothing here reads it.
	 */
	public static void onRouteComputeError(String error) {
		sRouteEventsListeners.dispatch(listener -> listener.onRouteComputeError(error));
	}

	public static void registerSpeedCamsReadyListener(SpeedCamsReadyListener listener) {
		sSpeedCamsReadyListeners.register(listener);
	}

	public static void unregisterSpeedCamsReadyListener(SpeedCamsReadyListener listener) {
		sSpeedCamsReadyListeners.unregister(listener);
	}

	/**
	 * As with the route list, speedCams is shared by reference among all SpeedCamsReadyListeners.
	 */
	public static void onSpeedCamsReady(ArrayList<SpeedCamItem> speedCams) {
		sSpeedCamsReadyListeners.dispatch(listener -> listener.onSpeedCamsReady(speedCams));
	}

	public static void registerWaypointReachedListener(RouteWaypointReachedListener listener) {
		sWaypointReachedListeners.register(listener);
	}

	public static void unregisterWaypointReachedListener(RouteWaypointReachedListener listener) {
		sWaypointReachedListeners.unregister(listener);
	}

	/**
	 * This event carries no data. The list is read when the delivery runs, so a listener
	 * unregistered in between misses it.
	 */
	public static void onWaypointReached() {
		sWaypointReachedListeners.dispatch(listener -> listener.onWaypointReached());
	}
}
