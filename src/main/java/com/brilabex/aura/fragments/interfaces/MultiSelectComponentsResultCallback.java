package com.brilabex.aura.fragments.interfaces;

import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;

/**
 * Receives the components picked on a multi-select store screen, with their total size, before
 * the purchase result arrives.
 */
public interface MultiSelectComponentsResultCallback extends ComponentsFragmentResultCallback {

    void setComponentsSelected(ArrayList<StoreEntry> items, String infinarioCountry, String infinarioType);

    void setTotalComponentsSize(long size);
}
