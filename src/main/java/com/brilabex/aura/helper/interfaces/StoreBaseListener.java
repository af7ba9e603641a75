package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;

/**
 * Events every store screen gets: the list of entries, a message from the store and the
 * connection state.
 */
public interface StoreBaseListener extends NativeMethodsHelper.CoreEventListener {
	public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired);

	public void onStoreMessage(String message);

	public void onConnectionChanged(Boolean connected);
}
