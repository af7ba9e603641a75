package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.helper.interfaces.MapBubbleListener;
import com.brilabex.aura.helper.interfaces.MapClickListener;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Events of the bubbles over places selected on the map and of taps on the map, sent by the native
 * core. Listeners register here; the core reports each event through the static method named after
 * its callback, and the listeners hear of it on the UI thread.
 */
public class BubbleEventsReceiver {

	private static final ListenerList<MapBubbleListener> sMapBubbleListeners = new ListenerList<>();
	private static final ListenerList<MapClickListener> sMapClickListeners = new ListenerList<>();

	public static void registerMapBubbleListener(MapBubbleListener listener) {
		sMapBubbleListeners.register(listener);
	}

	public static void unregisterMapBubbleListener(MapBubbleListener listener) {
		sMapBubbleListeners.unregister(listener);
	}

	public static void onShowBubble(BubbleInfo bubbleInfo) {
		sMapBubbleListeners.dispatch(listener -> listener.onShowBubble(bubbleInfo));
	}

	public static void onHideBubble() {
		sMapBubbleListeners.dispatch(listener -> listener.onHideBubble());
	}

	public static void onMoveBubble(boolean orientationChange) {
		sMapBubbleListeners.dispatch(listener -> listener.onMoveBubble(orientationChange));
	}

	public static void registerMapClickListener(MapClickListener listener) {
		sMapClickListeners.register(listener);
	}

	public static void unregisterMapClickListener(MapClickListener listener) {
		sMapClickListeners.unregister(listener);
	}

	public static void onMapClicked(String title, MapSelection selection, PlaceInfo placeInfo) {
		sMapClickListeners.dispatch(listener -> listener.onMapClicked(title, selection, placeInfo));
	}

	/**
	 * Clears the bubbles: every bubble listener hides the bubble it shows.
	 */
	public static void reset() {
		onHideBubble();
	}
}
