/*
 * Debug screen for trying in-app billing with two test product ids and one id that matches
 * neither. onCreate creates the billing helper and registers this fragment for activity results
 * under TEST_PURCHASE_REQUEST_CODE. onViewCreated then starts the helper's setup and wires six
 * buttons to buy, consume or query the inventory. Purchase results return through
 * onActivityResult, which passes only that request code on to the helper, and the helper then
 * calls onIabPurchaseFinished. Every outcome, success or error, is shown in an alert dialog.
 * onDestroy disposes the helper and removes the result registration.
 */
package com.brilabex.aura.settings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.anytics.config.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.ResultListener;
import com.brilabex.aura.feature.store.v3.IabHelper;
import com.brilabex.aura.feature.store.v3.IabResult;
import com.brilabex.aura.feature.store.v3.Inventory;
import com.brilabex.aura.feature.store.v3.Purchase;
import com.brilabex.aura.fragments.AbstractScreenFragment;

public class InAppDebugFragment extends AbstractScreenFragment implements ResultListener,
		IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.QueryInventoryFinishedListener {

	private static final String TEST_PRODUCT_SKU_1 = "brilabex_debug_product_test_00001";
	private static final String TEST_PRODUCT_SKU_2 = "brilabex_debug_product_test_00002";
	/**
	 * The same code is used to register for results, to launch the purchase flow and to route
	 * results in onActivityResult; they must stay in agreement.
	 */
	private static final int TEST_PURCHASE_REQUEST_CODE = 19487;
	private IabHelper mHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        BrilabexMain.getInstance().addResultListener(TEST_PURCHASE_REQUEST_CODE, this);
		mHelper = new IabHelper(getActivity(), null);
		mHelper.enableDebugLogging(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.action_text, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Button buyButton1 = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestBuy1);
		final Button buyButton2 = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestBuy2);
		final Button buyButtonInvalid = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestBuyInvalid);
		final Button consumeButton1 = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestConsume1);
		final Button consumeButton2 = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestConsume2);
		final Button queryButton = (Button) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestQuery);

		// Setup finishes asynchronously: on success the listener enables all six buttons and shows
		// a toast, and on failure it shows the response code and message.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					buyButton1.setEnabled(true);
					buyButton2.setEnabled(true);
					buyButtonInvalid.setEnabled(true);
					consumeButton1.setEnabled(true);
					consumeButton2.setEnabled(true);
					queryButton.setEnabled(true);

					Toast.makeText(getContext(), "Billing initialized (com.android.vending.billing.InAppBillingService.BIND)", Toast.LENGTH_LONG).show();
				} else {
					alert("Init Error " + result.getResponse(), result.getMessage());
				}
            }
        });

		buyButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy(TEST_PRODUCT_SKU_1);
			}
		});

		buyButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy(TEST_PRODUCT_SKU_2);
			}
		});

        buyButtonInvalid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An id matching neither test product; whatever the flow reports arrives in
				// onIabPurchaseFinished.
				buy("this_is_an_invalid_product_lets_see_what_will_happen_brilabex_forever!");
			}
		});

		consumeButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				consume(TEST_PRODUCT_SKU_1);
			}
		});

		consumeButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				consume(TEST_PRODUCT_SKU_2);
			}
		});

		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This fragment is the listener, so the result lands in onQueryInventoryFinished;
				// the toast appears at once, before the query finishes.
				mHelper.queryInventoryAsync(InAppDebugFragment.this);

				Toast.makeText(getContext(), "Querying...", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onDestroy() {
		mHelper.dispose();
		BrilabexMain.getInstance().removeResultListener(TEST_PURCHASE_REQUEST_CODE);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the test request code goes to the helper, which completes the purchase flow; all
		// other codes get the default handling.
		switch (requestCode) {
			case TEST_PURCHASE_REQUEST_CODE:
				mHelper.handleActivityResult(requestCode, resultCode, data);
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		// info can be null, in which case the dialog shows the title only.
		alert(result.getMessage() + " (" + result.getResponse() + ")",
				info != null ? info.toString() : null);
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
		if (result.isSuccess()) {
			// For two owned products the message starts "Total owned products: 2" and is followed
			// by one block per sku, each holding the sku, its details and its purchase.
			StringBuilder messageBuilder = new StringBuilder("Total owned products: " + inv.getAllOwnedSkus().size() + '\n');

			for (String ownedSku : inv.getAllOwnedSkus()) {
				messageBuilder.append('\n').append(ownedSku).append(", ")
						.append(inv.getSkuDetails(ownedSku).toString()).append(", ")
						.append(inv.getPurchase(ownedSku).toString()).append('\n');
			}

			alert(result.getMessage() + " (" + result.getResponse() + ")", messageBuilder.toString());
		} else {
			alert("Query Error " + result.getResponse(), result.getMessage());
		}
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		alert(result.getMessage() + " (" + result.getResponse() + ")",
				purchase.toString());
	}

	private void buy(String productId) {
		// Passes the "inapp" item type and an empty payload; the result returns through
		// onActivityResult to onIabPurchaseFinished.
		mHelper.launchPurchaseFlow(getActivity(), productId, "inapp", TEST_PURCHASE_REQUEST_CODE, InAppDebugFragment.this, "");
	}

	private void consume(String productId) {
		//first get info about all owned products, then consume the purchase of the given product
		mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inv) {
				if (result.isSuccess()) {
					Purchase purchase = inv.getPurchase(productId);
					if (purchase != null) {
						// The outcome arrives in onConsumeFinished on this fragment.
						mHelper.consumeAsync(purchase, InAppDebugFragment.this);
					} else {
						alert("Consume Error", productId + " not purchased.");
					}
				} else {
					alert("Consume (preparing) Error " + result.getResponse(), result.getMessage());
				}
			}
		});

		// Shown as soon as the query starts, not when the consume is done.
		Toast.makeText(getContext(), "Consuming...", Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds a dialog whose OK button only dismisses it; a null message leaves the body empty.
	 */
	private void alert(String title, String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton("OK", null);
		dialog.create().show();
	}

}
