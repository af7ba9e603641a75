package com.brilabex.aura.helper.interfaces;

/**
 * Asked first when the user presses back; true means the press was handled.
 */
public interface BackPressedListener {
	public boolean onBackPressed();
}
