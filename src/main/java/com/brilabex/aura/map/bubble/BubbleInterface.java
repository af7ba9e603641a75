package com.brilabex.aura.map.bubble;

import com.brilabex.aura.map.data.BubbleInfo;

/**
 * Controller of the bubble a BubbleLayout shows over the place selected on the map. The layout
 * forwards its lifecycle and the core's bubble events to it.
 */
public interface BubbleInterface {

	void onAttach();

	void onDetach();

	/**
	 * The layout's children exist; the bubble goes beneath them, so the screen's controls and
	 * sheets cover it.
	 */
	void onFinishInflate();

	void onSurfaceOrientationChange();

	/**
	 * Shows the bubble for the selection, replacing any bubble shown before.
	 */
	void createBubble(BubbleInfo bubbleInfo);

	/**
	 * The core hid its selection; the bubble goes away.
	 */
	void removeBubble();

	/**
	 * The map moved under the bubble.
	 */
	void moveBubble();

	/**
	 * The app hides the bubble and clears the selection in the core.
	 */
	void clearBubble();

	/**
	 * Hides or shows the bubble without forgetting it.
	 */
	void setVisible(boolean visible);

	/**
	 * 0 for an information bubble, 1 for a bubble that can be tapped to select its place.
	 */
	int getType();

	/**
	 * Shows again the bubble that was shown last, if it was not removed since.
	 */
	void restoreState();
}
