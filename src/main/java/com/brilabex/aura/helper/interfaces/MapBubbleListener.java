package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.map.data.BubbleInfo;

/**
 * Shows, hides and moves the bubble over a place selected on the map.
 */
public interface MapBubbleListener extends NativeMethodsHelper.CoreEventListener {
	public void onShowBubble(BubbleInfo bubbleInfo);

	public void onHideBubble();

	/**
	 * The map moved under the bubble; orientationChange is true when the surface turned.
	 */
	public void onMoveBubble(Boolean orientationChange);
}
