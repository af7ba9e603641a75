/*
 * Fans each map-view and driving event out to the listeners of its kind. Every listener kind has
 * its own static ListenerList. The register and unregister methods of a kind touch only that list.
 * Each on method wraps its call and arguments in a lambda and hands it to the list's dispatch,
 * which posts it to the main looper and returns at once. Several events can share a list, so a
 * MapMoveListener, for one, hears both move and move-done. All lists post to the same main looper,
 * so events sent from one thread reach listeners in the order they were sent, whatever their kind.
 */
package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.interfaces.CompassListener;
import com.brilabex.aura.helper.interfaces.DrivingStartedListener;
import com.brilabex.aura.helper.interfaces.GpsAccuracyListener;
import com.brilabex.aura.helper.interfaces.LaneAssistChangeListener;
import com.brilabex.aura.helper.interfaces.MapMoveListener;
import com.brilabex.aura.helper.interfaces.MapUpdateListener;
import com.brilabex.aura.helper.interfaces.MemoListener;
import com.brilabex.aura.helper.interfaces.NavigateStateListener;
import com.brilabex.aura.helper.interfaces.RouteCancelListener;
import com.brilabex.aura.helper.interfaces.RouteFinishListener;
import com.brilabex.aura.helper.interfaces.SignpostChangeListener;
import com.brilabex.aura.helper.interfaces.SpeedLimitListener;
import com.brilabex.aura.helper.interfaces.TrafficAddedListener;
import com.brilabex.aura.helper.interfaces.TrafficChangeListener;
import com.brilabex.aura.helper.interfaces.TrafficReceivedListener;
import com.brilabex.aura.helper.interfaces.UnlockNaviListener;
import com.brilabex.aura.map.data.LaneAssistItem;
import com.brilabex.aura.map.data.SignpostItem;
import com.brilabex.aura.map.data.SpeedInfoItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.route.data.TrafficOverview;

import java.util.ArrayList;

/**
 * Events of the map view and of driving along it, sent by the native core. Listeners register
 * here; the core reports each event through the static method named after its callback, and the
 * listeners hear of it on the UI thread.
 */
public class MapEventsReceiver {

	/**
	 * There is one list per listener kind, and each is static, so it lives as long as the process
	 * and every caller shares it. Each list keeps a strong reference to what is registered, so a
	 * listener goes on hearing events, and stays reachable, until it is unregistered.
	 */
	private static final ListenerList<CompassListener> sCompassListeners = new ListenerList<>();
	private static final ListenerList<DrivingStartedListener> sDrivingStartedListeners = new ListenerList<>();
	private static final ListenerList<GpsAccuracyListener> sGpsSignalListeners = new ListenerList<>();
	private static final ListenerList<LaneAssistChangeListener> sLaneAssistChangeListeners = new ListenerList<>();
	private static final ListenerList<MapMoveListener> sMapMoveListeners = new ListenerList<>();
	private static final ListenerList<MemoListener> sMemoListeners = new ListenerList<>();
	private static final ListenerList<NavigateStateListener> sNavigateStateListeners = new ListenerList<>();
	private static final ListenerList<MapUpdateListener> sMapUpdateListeners = new ListenerList<>();
	private static final ListenerList<RouteCancelListener> sRouteCancelListeners = new ListenerList<>();
	private static final ListenerList<RouteFinishListener> sRouteFinishListeners = new ListenerList<>();
	private static final ListenerList<SignpostChangeListener> sSignpostChangeListeners = new ListenerList<>();
	private static final ListenerList<SpeedLimitListener> sSpeedLimitListeners = new ListenerList<>();
	private static final ListenerList<TrafficAddedListener> sTrafficAddedListeners = new ListenerList<>();
	private static final ListenerList<TrafficChangeListener> sTrafficChangeListeners = new ListenerList<>();
	private static final ListenerList<TrafficReceivedListener> sTrafficReceivedListeners = new ListenerList<>();
	private static final ListenerList<UnlockNaviListener> sUnlockNaviListeners = new ListenerList<>();

	/**
	 * Registering the same listener twice keeps one entry, so it is told once per event and a
	 * single unregister removes it.
	 */
	public static void registerCompassListener(CompassListener listener) {
		sCompassListeners.register(listener);
	}

	/**
	 * Unregistering a listener that is not in the list does nothing. A listener removed after an
	 * event was sent, but before the UI thread delivers it, does not get that event, because the
	 * list is read at delivery time.
	 */
	public static void unregisterCompassListener(CompassListener listener) {
		sCompassListeners.unregister(listener);
	}

	/**
	 * The rotation is captured when this method is called, not when it is delivered. Calling
	 * onRotationChanged(90f) and then onRotationChanged(95f) posts two deliveries, and each
	 * listener hears 90 and then 95; nothing here merges or drops stale values.
	 */
	public static void onRotationChanged(float rotation) {
		sCompassListeners.dispatch(listener -> listener.onRotationChanged(rotation));
	}

	public static void registerDrivingStartedListener(DrivingStartedListener listener) {
		sDrivingStartedListeners.register(listener);
	}

	public static void unregisterDrivingStartedListener(DrivingStartedListener listener) {
		sDrivingStartedListeners.unregister(listener);
	}

	/**
	 * A listener registered after this call, but before the UI thread runs the delivery, still
	 * hears it, because the list is read when the posted delivery runs.
	 */
	public static void onDrivingStarted() {
		sDrivingStartedListeners.dispatch(listener -> listener.onDrivingStarted());
	}

	public static void registerGpsSignalListener(GpsAccuracyListener listener) {
		sGpsSignalListeners.register(listener);
	}

	public static void unregisterGpsSignalListener(GpsAccuracyListener listener) {
		sGpsSignalListeners.unregister(listener);
	}

	/**
	 * The boolean is captured by value at the call and passed on unchanged, so a burst of changes
	 * reaches listeners as the same burst, in order.
	 */
	public static void onGpsAccuracyChanged(boolean isStrongEnough) {
		sGpsSignalListeners.dispatch(listener -> listener.onGpsAccuracyChanged(isStrongEnough));
	}

	public static void registerLaneAssistChangeListener(LaneAssistChangeListener listener) {
		sLaneAssistChangeListeners.register(listener);
	}

	public static void unregisterLaneAssistChangeListener(LaneAssistChangeListener listener) {
		sLaneAssistChangeListeners.unregister(listener);
	}

	/**
	 * The list object itself is captured and handed on, and nothing here copies it. Each listener
	 * gets the same ArrayList instance, so a change made to it by the sender after this call, or
	 * by one listener during delivery, is seen by the listeners that come after.
	 */
	public static void onLaneAssistChange(ArrayList<LaneAssistItem> laneAssistItems) {
		sLaneAssistChangeListeners.dispatch(listener -> listener.onLaneAssistChange(laneAssistItems));
	}

	public static void registerMapMoveListener(MapMoveListener listener) {
		sMapMoveListeners.register(listener);
	}

	public static void unregisterMapMoveListener(MapMoveListener listener) {
		sMapMoveListeners.unregister(listener);
	}

	/**
	 * onMapMove and onMapMoveDone share one list, so a MapMoveListener handles both. When both are
	 * sent in that order from one thread, the move arrives before its done.
	 */
	public static void onMapMove() {
		sMapMoveListeners.dispatch(listener -> listener.onMapMove());
	}

	public static void onMapMoveDone() {
		sMapMoveListeners.dispatch(listener -> listener.onMapMoveDone());
	}

	public static void registerMemoListener(MemoListener listener) {
		sMemoListeners.register(listener);
	}

	public static void unregisterMemoListener(MemoListener listener) {
		sMemoListeners.unregister(listener);
	}

	/**
	 * The four add methods and the three remove methods all go to sMemoListeners, so every
	 * MemoListener hears all seven events. position and strData are handed on as the same objects.
	 */
	public static void onAddHome(LongPosition position, String strData) {
		sMemoListeners.dispatch(listener -> listener.onAddHome(position, strData));
	}

	public static void onAddWork(LongPosition position, String strData) {
		sMemoListeners.dispatch(listener -> listener.onAddWork(position, strData));
	}

	public static void onAddParkingLocation(LongPosition position, String strData) {
		sMemoListeners.dispatch(listener -> listener.onAddParkingLocation(position, strData));
	}

	public static void onAddFavorite(LongPosition position, String strData) {
		sMemoListeners.dispatch(listener -> listener.onAddFavorite(position, strData));
	}

	public static void onRemoveHome() {
		sMemoListeners.dispatch(listener -> listener.onRemoveHome());
	}

	public static void onRemoveWork() {
		sMemoListeners.dispatch(listener -> listener.onRemoveWork());
	}

	/**
	 * Unlike the other two memo removals, this one names the memo by its int id.
	 */
	public static void onMemoRemoved(int memoId) {
		sMemoListeners.dispatch(listener -> listener.onMemoRemoved(memoId));
	}

	public static void registerNavigateStateListener(NavigateStateListener listener) {
		sNavigateStateListeners.register(listener);
	}

	public static void unregisterNavigateStateListener(NavigateStateListener listener) {
		sNavigateStateListeners.unregister(listener);
	}

	/**
	 * Start and end of navigate mode share one list, so a listener registered between a start and
	 * its end hears only the end.
	 */
	public static void onNavigateModeStarted() {
		sNavigateStateListeners.dispatch(listener -> listener.onNavigateModeStarted());
	}

	public static void onNavigateModeEnded() {
		sNavigateStateListeners.dispatch(listener -> listener.onNavigateModeEnded());
	}

	public static void registerOnMapUpdateListener(MapUpdateListener listener) {
		sMapUpdateListeners.register(listener);
	}

	public static void unregisterOnMapUpdateListener(MapUpdateListener listener) {
		sMapUpdateListeners.unregister(listener);
	}

	/**
	 * count is passed on as sent, including zero or negative values; nothing here checks it.
	 */
	public static void onMapUpdateCount(int count) {
		sMapUpdateListeners.dispatch(listener -> listener.onMapUpdateCount(count));
	}

	public static void registerRouteCancelListener(RouteCancelListener listener) {
		sRouteCancelListeners.register(listener);
	}

	public static void unregisterRouteCancelListener(RouteCancelListener listener) {
		sRouteCancelListeners.unregister(listener);
	}

	public static void onRouteCanceled(boolean mapClick) {
		sRouteCancelListeners.dispatch(listener -> listener.onRouteCanceled(mapClick));
	}

	public static void registerRouteFinishListener(RouteFinishListener listener) {
		sRouteFinishListeners.register(listener);
	}

	public static void unregisterRouteFinishListener(RouteFinishListener listener) {
		sRouteFinishListeners.unregister(listener);
	}

	/**
	 * onRouteFinished and onRouteFinishedSoft go to the same RouteFinishListener list as two
	 * separate callbacks; which method runs depends on which one the caller sends.
	 */
	public static void onRouteFinished() {
		sRouteFinishListeners.dispatch(listener -> listener.onRouteFinished());
	}

	public static void onRouteFinishedSoft() {
		sRouteFinishListeners.dispatch(listener -> listener.onRouteFinishedSoft());
	}

	public static void registerSignpostChangeListener(SignpostChangeListener listener) {
		sSignpostChangeListeners.register(listener);
	}

	public static void unregisterSignpostChangeListener(SignpostChangeListener listener) {
		sSignpostChangeListeners.unregister(listener);
	}

	/**
	 * As with lane assist, signpostItems is handed on as the same ArrayList instance to every
	 * listener.
	 */
	public static void onSignpostChange(ArrayList<SignpostItem> signpostItems) {
		sSignpostChangeListeners.dispatch(listener -> listener.onSignpostChange(signpostItems));
	}

	public static void registerSpeedLimitListener(SpeedLimitListener listener) {
		sSpeedLimitListeners.register(listener);
	}

	public static void unregisterSpeedLimitListener(SpeedLimitListener listener) {
		sSpeedLimitListeners.unregister(listener);
	}

	/**
	 * speedInfoItem is delivered as the same object to every SpeedLimitListener, later, on the UI
	 * thread.
	 */
	public static void onSpeedLimitChanged(SpeedInfoItem speedInfoItem) {
		sSpeedLimitListeners.dispatch(listener -> listener.onSpeedLimitChanged(speedInfoItem));
	}

	public static void registerTrafficAddedListener(TrafficAddedListener listener) {
		sTrafficAddedListeners.register(listener);
	}

	public static void unregisterTrafficAddedListener(TrafficAddedListener listener) {
		sTrafficAddedListeners.unregister(listener);
	}

	/**
	 * Added, changed and received traffic events each have their own list, so a listener
	 * registered for one kind hears nothing of the others.
	 */
	public static void onTrafficAdded(TrafficOverview trafficOverview) {
		sTrafficAddedListeners.dispatch(listener -> listener.onTrafficAdded(trafficOverview));
	}

	public static void registerTrafficChangeListener(TrafficChangeListener listener) {
		sTrafficChangeListeners.register(listener);
	}

	public static void unregisterTrafficChangeListener(TrafficChangeListener listener) {
		sTrafficChangeListeners.unregister(listener);
	}

	public static void onTrafficChange(TrafficItem trafficItem) {
		sTrafficChangeListeners.dispatch(listener -> listener.onTrafficChange(trafficItem));
	}

	public static void registerTrafficReceivedListener(TrafficReceivedListener listener) {
		sTrafficReceivedListeners.register(listener);
	}

	public static void unregisterTrafficReceivedListener(TrafficReceivedListener listener) {
		sTrafficReceivedListeners.unregister(listener);
	}

	public static void onTrafficReceived() {
		sTrafficReceivedListeners.dispatch(listener -> listener.onTrafficReceived());
	}

	public static void registerUnlockNaviListener(UnlockNaviListener listener) {
		sUnlockNaviListeners.register(listener);
	}

	public static void unregisterUnlockNaviListener(UnlockNaviListener listener) {
		sUnlockNaviListeners.unregister(listener);
	}

	/**
	 * Lock and unlock share sUnlockNaviListeners. The flags are captured at the call, so an
	 * UnlockNaviListener gets isAutorotate on lock and wasAutoRotate on unlock as they were when
	 * each event was sent.
	 */
	public static void onLockNavi(boolean isAutorotate) {
		sUnlockNaviListeners.dispatch(listener -> listener.onLockNavi(isAutorotate));
	}

	public static void onUnlockNavi(boolean wasAutoRotate) {
		sUnlockNaviListeners.dispatch(listener -> listener.onUnlockNavi(wasAutoRotate));
	}
}
