package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when home, work, the parking place or a favourite is saved or removed.
 */
public interface MemoListener extends NativeMethodsHelper.CoreEventListener {
	public void onAddHome(LongPosition position, String strData);

	public void onAddWork(LongPosition position, String strData);

	public void onAddParkingLocation(LongPosition position, String strData);

	public void onAddFavorite(LongPosition position, String strData);

	public void onRemoveHome();

	public void onRemoveWork();

	public void onMemoRemoved(Integer memoId);
}
