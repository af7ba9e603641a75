package com.brilabex.aura.store;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

/**
 * The core's marketplace: product requests are answered through StoreBaseEventsReceiver
 * (onProductDetail, onShowError, onStoreMessage).
 */
public class MarketPlaceManager {

	/**
	 * Asks for the product behind a store link (such as "voucher-upgrade").
	 */
	public static void nativeRequestGet(final String storeId) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RequestGet(storeId);
			}
		});
	}

	public static void nativeRequestProductDetail(final String productId) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RequestProductDetail(productId);
			}
		});
	}

	/**
	 * Goes on with the store operation that waited for the user to confirm a store message.
	 */
	public static void nativeContinueProcessAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ContinueProcess();
			}
		});
	}

	/**
	 * The variant of an A/B test this user is in; null when none.
	 */
	public static String nativeGetABTestVariant(final String testName) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetABTestVariant(testName);
			}
		});
		return obj.execute().get(null);
	}

	private static native void RequestGet(String storeId);
	private static native void RequestProductDetail(String productId);
	private static native void ContinueProcess();
	private static native String GetABTestVariant(String testName);
}
