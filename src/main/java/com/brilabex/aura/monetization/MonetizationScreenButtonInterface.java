package com.brilabex.aura.monetization;

import android.view.View;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;

/**
 * What the product buttons of a monetization screen do: buy (load) a product, or take the user
 * to a part of the app (an engagement).
 */
public interface MonetizationScreenButtonInterface extends FragmentResultCallback {

    /**
     * @param action 1 set home, 2 set work, 3 search
     */
    void handleEngagement(int action);

    /**
     * Asks the store for the product; button shows the loading state meanwhile.
     *
     * @param closeAfterLoad whether the screen closes once the store answered
     */
    void loadProduct(String id, View button, boolean closeAfterLoad);
}
