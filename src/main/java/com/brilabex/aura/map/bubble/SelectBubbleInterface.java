package com.brilabex.aura.map.bubble;

/**
 * A bubble controller (type 1) whose bubble reports taps, on the bubble and on its icon.
 */
public interface SelectBubbleInterface extends BubbleInterface {

	void setOnBubbleClickListener(BubbleManager.OnBubbleClickListener listener);
}
