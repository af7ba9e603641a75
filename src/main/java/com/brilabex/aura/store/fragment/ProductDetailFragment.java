package com.brilabex.aura.store.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.ProductDetailFragmentResultCallback;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.interfaces.MarketPlaceListenerAdapter;
import com.brilabex.aura.store.MarketPlaceManager;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.data.ProductEntry;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

/**
 * A marketplace product: its title, description and price, and the action button (buy, or show
 * its components once owned). The product comes in the "product" argument, or is asked of the
 * marketplace by the "product_id" argument. The result callback is told on leaving whether the
 * product became owned here, so that lists showing it reload.
 */
public class ProductDetailFragment extends AbstractScreenFragment {

	/**
	 * The marketplace's error states, by their ordinal as the core reports them.
	 */
	public enum EErrorState {
		ESNone,
		ESConnection,
		ESProductNotFound,
		ESBuyProduct
	}

	private final ProductDetailDelegate mProductDetailDelegate = new ProductDetailDelegate();

	private ModernViewSwitcher mSwitcher;
	private ProductDetailEntry mProduct;
	private boolean mBought;

	private final MarketPlaceListenerAdapter mMarketPlaceListener = new MarketPlaceListenerAdapter() {
		@Override
		public void onProductDetail(ProductDetailEntry product) {
			if (mProduct != null && !isOwned(mProduct) && isOwned(product)) {
				mBought = true;
				onProductBought();
			}
			showProduct(product);
		}

		@Override
		public void onShowError(Integer error, String errorMessage) {
			mProductDetailDelegate.onShowError(error, errorMessage, getActivity());
		}

		@Override
		public void onStoreMessage(String message) {
			if (!TextUtils.isEmpty(message)) {
				new CustomDialogFragment.Builder(getActivity())
						.title(R.string.app_name)
						.body(message)
						.negativeButton(R.string.anui_button_cancel, null)
						.positiveButton(R.string.anui_button_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MarketPlaceManager.nativeContinueProcessAsync();
							}
						})
						.build()
						.showAllowingStateLoss("show_message");
			}
		}

		@Override
		public void onInstallDone() {
			if (mProduct != null) {
				requestProduct();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.store_product_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final Bundle args = getArguments();
		final String title = args.getString("title");
		if (mToolbar != null && !TextUtils.isEmpty(title)) {
			mToolbar.setTitle(title);
		}
		mSwitcher = (ModernViewSwitcher) view.findViewById(R.id.productSwitcher);
		view.findViewById(R.id.productBuyButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mProductDetailDelegate.performFabAction(getActivity(), mProduct, false);
			}
		});

		mMarketPlaceListener.register();
		final ProductDetailEntry product = args.getParcelable("product");
		if (product != null) {
			showProduct(product);
		} else {
			requestProduct();
		}
	}

	/**
	 * Told when the product became owned while the screen was shown.
	 */
	protected void onProductBought() {
	}

	protected boolean hasProduct() {
		return mProduct != null;
	}

	/**
	 * Asks the marketplace for the product; the answer arrives in the listener.
	 */
	protected void requestProduct() {
		mSwitcher.switchTo(0);
		MarketPlaceManager.nativeRequestProductDetail(mProduct != null ? mProduct.getId() : getArguments().getString("product_id"));
	}

	private void showProduct(ProductDetailEntry product) {
		mProduct = product;
		final View view = getView();
		if (view == null) {
			return;
		}
		((TextView) view.findViewById(R.id.productTitle)).setText(product.getTitle());
		((TextView) view.findViewById(R.id.productDescription)).setText(product.getDescription());
		((TextView) view.findViewById(R.id.productPrice)).setText(product.getPrice());
		// An owned product that brings nothing to install has no action.
		view.findViewById(R.id.productBuyButton).setVisibility(isOwned(product) && !product.isInstallable() ? View.GONE : View.VISIBLE);
		mSwitcher.switchTo(1);
	}

	private static boolean isOwned(ProductDetailEntry product) {
		return product.getLicenseStatus() == ProductEntry.ELicenseStatus.LsActivated && product.getExpires() == 0;
	}

	@Override
	public void onDestroyView() {
		mMarketPlaceListener.unregister();
		final ProductDetailFragmentResultCallback callback = retrieveCallback(ProductDetailFragmentResultCallback.class, false);
		if (callback != null) {
			callback.onProductDetailFragmentResult(mBought);
		}
		super.onDestroyView();
	}
}
