package com.brilabex.aura.map.bubble;

import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.views.viewgroup.BubbleLayout;

/**
 * Makes the bubble controller for a BubbleLayout from the layout's bubble style.
 */
public class BubbleManager {

	public interface OnBubbleClickListener {
		/**
		 * The bubble itself was tapped.
		 */
		void onBubbleClick(BubbleInfo bubbleInfo);

		/**
		 * The select icon at the bubble's end was tapped.
		 */
		void onIconClick(BubbleInfo bubbleInfo);
	}

	public interface OnBubbleShownListener {
		/**
		 * info is the bubble now shown, or null when the bubble was hidden.
		 */
		void onBubbleShown(BubbleInfo info);
	}

	/**
	 * Style 1 gives a select bubble (type 1), any other style an information bubble (type 0).
	 */
	public static BubbleInterface newController(BubbleLayout layout, int style) {
		if (style == 1) {
			return new SelectBubbleController(layout);
		}
		return new BubbleController(layout);
	}
}
