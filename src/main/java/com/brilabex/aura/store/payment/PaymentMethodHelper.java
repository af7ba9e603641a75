/*
 * showPaymentDialog is the entry point, and its buy button calls buy. buy sets up a new IabHelper
 * and, once setup succeeds, registers a result listener with BrilabexMain under
 * PURCHASE_REQUEST_CODE before it launches the purchase flow. The store's activity result comes
 * back through that listener into the helper, which calls the purchase listener. That listener
 * removes the result listener, disposes the helper, then re-requests the product or reports the
 * failure.
 */
package com.brilabex.aura.store.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.ResultListener;
import com.brilabex.aura.feature.store.v3.IabHelper;
import com.brilabex.aura.feature.store.v3.IabResult;
import com.brilabex.aura.feature.store.v3.Purchase;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.MarketPlaceManager;
import com.brilabex.aura.store.data.ProductDetailEntry;

/**
 * Pays for a marketplace product through the store's in-app billing: the user confirms the
 * product and its price, then the store's buy screen opens. Once paid, the product's detail is
 * asked for again so that the screens learn of the new licence; a failed payment shows an error.
 */
public class PaymentMethodHelper {

	/**
	 * Links the store's activity result to this purchase: it is both the key of BrilabexMain's
	 * result listener and the request code of the purchase flow.
	 */
	private static final int PURCHASE_REQUEST_CODE = 19211;

	public static void showPaymentDialog(final Activity activity, final ProductDetailEntry product) {
		new CustomDialogFragment.Builder(activity)
				.title(product.getTitle())
				.body(product.getPrice())
				.negativeButton(R.string.anui_button_cancel, null)
				.positiveButton(R.string.anui_button_buy, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						buy(activity, product);
					}
				})
				.build()
				.showAllowingStateLoss("payment_method");
	}

	private static void buy(final Activity activity, final ProductDetailEntry product) {
		// One helper per purchase; it is disposed when setup fails or when the purchase finishes.
		final IabHelper helper = new IabHelper(activity, null);
		final IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				final BrilabexMain main = BrilabexMain.getInstance();
				if (main != null) {
					// Removed first so that no later result with this code reaches the disposed
					// helper.
					main.removeResultListener(PURCHASE_REQUEST_CODE);
				}
				helper.dispose();
				if (result.isSuccess()) {
					MarketPlaceManager.nativeRequestProductDetail(product.getId());
				} else if (result.getResponse() != IabHelper.IABHELPER_USER_CANCELLED) {
					showError(activity);
				}
			}
		};
		helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// A finishing activity is handled like a failed setup, so no purchase flow starts.
				if (!result.isSuccess() || activity.isFinishing()) {
					helper.dispose();
					showError(activity);
					return;
				}
				final BrilabexMain main = BrilabexMain.getInstance();
				if (main != null) {
					// Without this listener the store's result would not reach
					// handleActivityResult.
					main.addResultListener(PURCHASE_REQUEST_CODE, new ResultListener() {
						@Override
						public void onActivityResult(int requestCode, int resultCode, Intent data) {
							helper.handleActivityResult(requestCode, resultCode, data);
						}
					});
				}
				helper.launchPurchaseFlow(activity, product.getId(), IabHelper.ITEM_TYPE_INAPP, PURCHASE_REQUEST_CODE,
						purchaseListener, "");
			}
		});
	}

	private static void showError(Activity activity) {
		// No dialog is shown on an activity that is closing.
		if (activity.isFinishing()) {
			return;
		}
		new CustomDialogFragment.Builder(activity)
				.title(R.string.title_warning)
				.body(ResourceManager.getCoreString(activity, R.string.anui_store_inappPurchase_failed))
				.negativeButton(R.string.anui_button_ok, null)
				.build()
				.showAllowingStateLoss("payment_error");
	}
}
