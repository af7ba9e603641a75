package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.EventReceivers.StoreBaseEventsReceiver;
import com.brilabex.aura.store.data.ProductDetailEntry;

/**
 * A MarketPlaceListener whose callbacks do nothing, so a caller overrides only the ones it needs;
 * register() and unregister() add it to and remove it from the marketplace events.
 */
public class MarketPlaceListenerAdapter implements MarketPlaceListener {

	public void register() {
		StoreBaseEventsReceiver.registerMarketPlaceListener(this);
	}

	public void unregister() {
		StoreBaseEventsReceiver.unregisterMarketPlaceListener(this);
	}

	@Override
	public void onProductDetail(ProductDetailEntry product) {
	}

	@Override
	public void onShowError(Integer error, String errorMessage) {
	}

	@Override
	public void onStoreMessage(String message) {
	}

	@Override
	public void onInstallDone() {
	}
}
