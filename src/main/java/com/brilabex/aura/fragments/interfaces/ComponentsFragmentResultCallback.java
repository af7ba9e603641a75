package com.brilabex.aura.fragments.interfaces;

/**
 * Told whether the components offered by a store screen were bought.
 */
public interface ComponentsFragmentResultCallback extends BaseFragmentResultCallback {

    void onComponentsFragmentResult(boolean isBought);
}
