/*
 * A view switcher with two SpeedLimitSignView children: index 0 is the standard sign and index 1
 * is the American-style sign. While attached it receives speed limit changes from
 * MapEventsReceiver and requests an update on attach, so the current limit appears without waiting
 * for a change. onSpeedLimitChanged chooses the child by region and fills in the value.
 * onConfigurationChanged resizes the current child and places its sign according to screen
 * orientation.
 */
package com.brilabex.aura.route.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.SpeedLimitListener;
import com.brilabex.aura.map.data.SpeedInfoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

public class SpeedLimitView extends ModernViewSwitcher implements SpeedLimitListener {

	public SpeedLimitView(Context context) {
		super(context);
	}

	public SpeedLimitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SpeedLimitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SpeedLimitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MapEventsReceiver.registerSpeedLimitListener(this);

		// Skipped in the layout editor, where the native call is not made.
		if (!isInEditMode()) RouteManager.nativeUpdateSpeedWarningAsync();
	}

	@Override
	public void onSpeedLimitChanged(final SpeedInfoItem speedInfoItem) {
		// With no child at the current index, the update is dropped.
		SpeedLimitSignView child = (SpeedLimitSignView) getChildAt(getCurrentIndex());
		if (child != null) {
			// Only limits from 1 to 180 are shown; 0 or anything above 180 hides the current sign
			// instead.
			if (speedInfoItem.getSpeed() >= 1 && speedInfoItem.getSpeed() <= 180) {
				if (speedInfoItem.isAmerica()) {
					// The switch happens before the value is written, so the text goes into the
					// sign that is actually visible.
					if (getCurrentIndex() == 0) {
						switchTo(1);
						child = (SpeedLimitSignView) getChildAt(1);
					}
				} else {
					if (getCurrentIndex() == 1) {
						switchTo(0);
						child = (SpeedLimitSignView) getChildAt(0);
					}
				}
				child.getSpeedLimitSign().setVisibility(VISIBLE);
				// The formatted speed is truncated to a whole number for display.
				child.getValue().setText(String.valueOf((int) ResourceManager.nativeFormatSpeed(speedInfoItem.getSpeed(), true)));
			} else {
				child.getSpeedLimitSign().setVisibility(GONE);
			}
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		final int index = getCurrentIndex();
		SpeedLimitSignView current = (SpeedLimitSignView) getChildAt(index);

		if (current != null) {
			final int width;
			final int height;

			// Index 1, the American sign, uses the US dimensions. The sign's gravity then follows
			// orientation: top-centered in portrait, otherwise at the start edge and centered
			// vertically. It falls back to the resources' configuration when newConfig is null.
			if (index == 1) {
				width = getDimension(R.dimen.speedControlWidthUS);
				height = getDimension(R.dimen.speedControlHeightUS);
			} else {
				width = getDimension(R.dimen.speedControlWidth);
				height = getDimension(R.dimen.speedControlHeight);
			}

			((FrameLayout.LayoutParams) current.getSpeedLimitSign().getLayoutParams()).gravity =
					(newConfig != null ? newConfig.orientation : current.getResources().getConfiguration().orientation)
							== Configuration.ORIENTATION_PORTRAIT
							? Gravity.CENTER_HORIZONTAL | Gravity.TOP
							: Gravity.START | Gravity.CENTER_VERTICAL;

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) current.getLayoutParams();
			params.width = width;
			params.height = height;
			// Requests a layout pass so the new size and gravity take effect.
			current.requestLayout();
		}
	}

	private int getDimension(final int dimenID) {
		return getResources().getDimensionPixelSize(dimenID);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters so a detached view receives no more speed limit callbacks.
		MapEventsReceiver.unregisterSpeedLimitListener(this);
	}
}
