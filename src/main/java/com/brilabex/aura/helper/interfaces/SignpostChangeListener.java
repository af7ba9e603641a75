package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.map.data.SignpostItem;

import java.util.ArrayList;

/**
 * Told when the signposts of the next junction change; an empty list hides them.
 */
public interface SignpostChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onSignpostChange(ArrayList<SignpostItem> signpostItems);
}
