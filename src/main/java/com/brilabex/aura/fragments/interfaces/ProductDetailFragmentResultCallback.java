package com.brilabex.aura.fragments.interfaces;

/**
 * Told when a product detail screen closes; forceRefresh is true when something was bought, so
 * the lists that show the products must be loaded again.
 */
public interface ProductDetailFragmentResultCallback extends FragmentResultCallback {

    void onProductDetailFragmentResult(boolean forceRefresh);
}
