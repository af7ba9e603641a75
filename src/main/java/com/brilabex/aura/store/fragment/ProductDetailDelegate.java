/*
 * Routes product-detail actions. performFabAction either opens a detail or components screen for
 * an activated product, or shows the payment dialog and, outside the monetization flow, records
 * purchase-intent analytics. Screens are added to the R.id.layer_dashboard container with a
 * back-stack entry, and receive their title and id through a Bundle. onShowError turns an error
 * ordinal into a warning dialog. The logging methods join product fields into a colon-separated
 * string and pass it in a Bundle to BrilabexAnalyticsLogger.
 */
package com.brilabex.aura.store.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.data.ProductEntry;
import com.brilabex.aura.store.payment.PaymentMethodHelper;
import com.brilabex.aura.views.helper.WndManager;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailDelegate {

	/**
	 * Does nothing if the context or product is null. Only an activated product whose expiry value
	 * is 0 takes the owned path; any other status or expiry goes to the payment path.
	 */
	public void performFabAction(Activity context, ProductDetailEntry product, boolean comesFromMonetizationFragment) {
		if (context != null && product != null) {
			if (product.getLicenseStatus() == ProductEntry.ELicenseStatus.LsActivated && product.getExpires() == 0) {
				// An owned product that is not installable gets no action.
				if (product.isInstallable()) {
					if (comesFromMonetizationFragment) {
						Bundle args = new Bundle();
						args.putString("title", product.getTitle());
						args.putString("product_id", product.getId());

						Fragments.getBuilder(context, R.id.layer_dashboard)
								.forClass(ProductDetailFragment.class)
								.withTag(product.getTitle())
								.addToBackStack(true)
								.setData(args)
								.add();
					} else {
						onShowComponents(context, product.getId());
					}
				}
			} else {
				PaymentMethodHelper.showPaymentDialog(context, product);

				// Analytics are skipped when the call comes from the monetization fragment, though
				// the payment dialog is still shown.
				if (!comesFromMonetizationFragment) {
					logAddToCart(context, product);

					InfinarioAnalyticsLogger.getInstance(context).track("Store - click buy button", new InfinarioAnalyticsLogger.AttributeProvider() {
						@Override
						public void fillAttributes(Map<String, Object> attributes) {
							attributes.put("id", product.getId());
						}
					});
				}
			}
		}
	}

	public void onShowComponents(Activity context, String strProductId) {
		if (context != null) {
			Bundle args = new Bundle();
			String title = ResourceManager.getCoreString(context, R.string.anui_settings_map_manage);
			args.putString("title", title);
			args.putString("map_list_id", strProductId);

			Fragments.getBuilder(context, R.id.layer_dashboard)
					.forClass(ComponentsFragment.class)
					.withTag(title)
					.addToBackStack(true)
					.setData(args)
					.add();
		}
	}

	/**
	 * The integer indexes EErrorState.values(), so a null value or one outside the enum's range
	 * throws before any dialog is shown. ESBuyProduct replaces the message with the fixed
	 * purchase-failure string. Every other state shows strMessage as given, and an empty or null
	 * result shows nothing.
	 */
	public void onShowError(Integer iErrorState, String strMessage, Activity context) {
		ProductDetailFragment.EErrorState eState = ProductDetailFragment.EErrorState.values()[iErrorState];

		if (eState.ordinal() != iErrorState) {
			throw new IllegalStateException("Enum value mismatch");
		}

		String strText = strMessage;
		switch (eState) {
			case ESBuyProduct:
				strText = ResourceManager.getCoreString(context, R.string.anui_store_inappPurchase_failed);
				break;
		}

		if (!TextUtils.isEmpty(strText)) {
			new CustomDialogFragment.Builder(context)
					.title(R.string.title_warning)
					.body(ResourceManager.getCoreString(strText))
					.negativeButton(R.string.anui_button_cancel, null)
					.build()
					.setInfinarioError(strText)
					.showAllowingStateLoss("show_error");
		}
	}

	public void logAddToCart(Activity context, ProductDetailEntry product) {
		logProduct(context, "fb_mobile_add_to_cart", AnalyticsInterface.EventType.EVENT_NAME_ADDED_TO_CART, product);
	}

	public void logAddToWishlist(Activity context, ProductDetailEntry product) {
		logProduct(context, "fb_mobile_add_to_wishlist", AnalyticsInterface.EventType.EVENT_NAME_ADDED_TO_WISHLIST, product);
	}

	/**
	 * For title "Map" and price 5, the string starts "productId:Map:price:5:" and ends with the
	 * native log parameters. No extra attributes are passed.
	 */
	public void logProduct(Activity context, String eventName, AnalyticsInterface.EventType eventType, ProductDetailEntry product) {
		String strParams = "productId:" + product.getTitle();
		strParams += ":price:" + product.getPrice();
		strParams += ":" + WndManager.nativeGetLogParams();
		logAnalytics(context, eventName, eventType, strParams, null);
	}

	public void logAnalytics(Activity context, String eventName, AnalyticsInterface.EventType evenType, String strParams, HashMap<String, Object> infinarioall) {
		Bundle parameters = new Bundle();
		parameters.putString("eventName", eventName);
		parameters.putString("fbParams", strParams);
		// The attributes value may be null, as it is when called from logProduct.
		parameters.putSerializable("attributes", infinarioall);

		BrilabexAnalyticsLogger.logEvent(context, evenType, parameters);
	}
}
