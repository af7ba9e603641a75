package com.brilabex.aura.dashboard;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.brilabex.aura.dashboard.fragment.DashboardFragment;
import com.brilabex.aura.resources.ResourceManager;

/**
 * One tile of the dashboard grid: its icon and label, and what a tap on it does.
 */
public abstract class DashboardPlugin {

	@DrawableRes
	protected abstract int getPluginImage();

	@StringRes
	protected abstract int getPluginLabel();

	/**
	 * Runs when the tile is tapped while the dashboard is unlocked.
	 */
	public abstract void performAction(DashboardFragment fragment);

	/**
	 * Whether the dashboard stays locked (its tiles disabled) after a tap until the screen the
	 * action opened reports that it finished.
	 */
	public boolean shouldLockDashboard() {
		return true;
	}

	/**
	 * Fills a tile's views with this plugin's label and icon; the dashboard's plugins are never
	 * locked.
	 */
	public void updateView(Resources resources, DashboardPluginAdapter.PluginViewHolder holder) {
		holder.vLabel.setText(ResourceManager.getCoreString(resources, getPluginLabel()));
		holder.vImage.setImageResource(getPluginImage());
		holder.showPluginAsLocked(false, false, false, false);
	}
}
