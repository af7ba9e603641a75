/*
 * A menu toggle button with a plus/minus icon that forwards every release or cancel to the toggle
 * callback given at construction.
 */
package com.brilabex.aura.map.zoomcontrols;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class ZoomControlsMenuButton extends ZoomControlsBaseButton {

	private MenuClickCallback mOnClickCallback;

	interface MenuClickCallback {
		void toggleMenu();
	}

	public ZoomControlsMenuButton(Context context, MenuClickCallback onClickCallback) {
		super(context);
		mOnClickCallback = onClickCallback;
	}

	@Override
	protected int getIconDrawableId() {
		return R.drawable.ic_plus_minus;
	}

	@Override
	void onActionUpOrCancel() {
		// The callback is assigned after the base constructor, so a null callback means a release
		// does nothing.
		if (mOnClickCallback != null) {
			mOnClickCallback.toggleMenu();
		}
	}
}
