package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.store.data.ProductDetailEntry;

/**
 * Answers of the marketplace to product, purchase and install requests.
 */
public interface MarketPlaceListener extends NativeMethodsHelper.CoreEventListener {
	public void onProductDetail(ProductDetailEntry product);

	public void onShowError(Integer error, String errorMessage);

	public void onStoreMessage(String message);

	/**
	 * A purchased product has been installed.
	 */
	public void onInstallDone();
}
