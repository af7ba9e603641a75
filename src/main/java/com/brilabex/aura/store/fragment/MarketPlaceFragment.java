package com.brilabex.aura.store.fragment;

import android.os.Bundle;
import android.view.View;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.fragments.interfaces.ComponentsFragmentResultCallback;
import com.brilabex.aura.store.MarketPlaceManager;

import java.util.Map;

/**
 * The marketplace: the product of the "product_id" argument, or else the store's own offer (the
 * "marketplace" store link). The "source" argument names the place it was opened from. A
 * ComponentsFragmentResultCallback is told on leaving whether something was bought.
 */
public class MarketPlaceFragment extends ProductDetailFragment {

	private static final String STORE_LINK = "marketplace";

	private boolean mBought;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final String source = getArguments().getString("source");
		InfinarioAnalyticsLogger.getInstance(getActivity()).track("Store - open", new InfinarioAnalyticsLogger.AttributeProvider() {
			@Override
			public void fillAttributes(Map<String, Object> attributes) {
				attributes.put("source", source);
			}
		});
	}

	@Override
	protected void requestProduct() {
		if (getArguments().getString("product_id") == null && !hasProduct()) {
			MarketPlaceManager.nativeRequestGet(STORE_LINK);
		} else {
			super.requestProduct();
		}
	}

	@Override
	protected void onProductBought() {
		mBought = true;
	}

	@Override
	public void onDestroyView() {
		final ComponentsFragmentResultCallback callback = retrieveCallback(ComponentsFragmentResultCallback.class, false);
		if (callback != null) {
			callback.onComponentsFragmentResult(mBought);
		}
		super.onDestroyView();
	}
}
