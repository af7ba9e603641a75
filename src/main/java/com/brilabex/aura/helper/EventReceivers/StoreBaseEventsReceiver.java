package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.helper.interfaces.MarketPlaceListener;
import com.brilabex.aura.helper.interfaces.StoreBaseListener;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;

/**
 * Events of the store and the marketplace, sent by the native core. Listeners register here; the
 * core reports each event through the static method named after its callback, and the listeners
 * hear of it on the UI thread. A store message goes to both kinds of listener.
 */
public class StoreBaseEventsReceiver {

	private static final ListenerList<StoreBaseListener> sEventsListeners = new ListenerList<>();
	private static final ListenerList<MarketPlaceListener> sMarketPlaceListeners = new ListenerList<>();

	public static void registerEventsListener(StoreBaseListener listener) {
		sEventsListeners.register(listener);
	}

	public static void unregisterEventsListener(StoreBaseListener listener) {
		sEventsListeners.unregister(listener);
	}

	public static void onListLoaded(ArrayList<StoreEntry> entries, boolean isUpdateRequired) {
		sEventsListeners.dispatch(listener -> listener.onListLoaded(entries, isUpdateRequired));
	}

	public static void onConnectionChanged(boolean connected) {
		sEventsListeners.dispatch(listener -> listener.onConnectionChanged(connected));
	}

	public static void registerMarketPlaceListener(MarketPlaceListener listener) {
		sMarketPlaceListeners.register(listener);
	}

	public static void unregisterMarketPlaceListener(MarketPlaceListener listener) {
		sMarketPlaceListeners.unregister(listener);
	}

	public static void onProductDetail(ProductDetailEntry product) {
		sMarketPlaceListeners.dispatch(listener -> listener.onProductDetail(product));
	}

	public static void onShowError(int error, String errorMessage) {
		sMarketPlaceListeners.dispatch(listener -> listener.onShowError(error, errorMessage));
	}

	public static void onInstallDone() {
		sMarketPlaceListeners.dispatch(listener -> listener.onInstallDone());
	}

	public static void onStoreMessage(String message) {
		sEventsListeners.dispatch(listener -> listener.onStoreMessage(message));
		sMarketPlaceListeners.dispatch(listener -> listener.onStoreMessage(message));
	}
}
