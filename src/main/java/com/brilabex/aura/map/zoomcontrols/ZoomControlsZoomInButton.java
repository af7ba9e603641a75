/*
 * Starts the core's zoom-in when the button is pressed and stops it on release or cancel. It then
 * logs the use under the "Zoom menu actions" event with the label "zoom in". Press and release
 * come in through two hooks overridden from the base button.
 */
package com.brilabex.aura.map.zoomcontrols;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.ZoomMenuInfinarioProvider;
import com.brilabex.aura.map.MapControlsManager;

/**
 * Zoom-menu button that zooms the map in for as long as it is held.
 */
public class ZoomControlsZoomInButton extends ZoomControlsBaseButton {

	public ZoomControlsZoomInButton(Context context) {
		super(context);
	}

	public ZoomControlsZoomInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomControlsZoomInButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getIconDrawableId() {
		return R.drawable.ic_zoom_in;
	}

	@Override
	void onActionDown() {
		super.onActionDown();
		// Runs after super so the base class's press handling comes first. The zoom keeps going in
		// the core until nativeZoomStop is called.
		MapControlsManager.nativeZoomInAsync();
	}

	@Override
	void onActionUpOrCancel() {
		// Stops the zoom before tracking. A cancelled touch is also logged as a zoom in.
		MapControlsManager.nativeZoomStop();
		final Context context = getContext();
		InfinarioAnalyticsLogger.getInstance(context).track("Zoom menu actions", new ZoomMenuInfinarioProvider(context, "zoom in"));
	}
}
