/*
 * Dashboard entry that shows a photo-navigation icon and label and, when tapped, passes the
 * dashboard fragment to NavigateToPhotoHelper.choosePhoto.
 */
package com.brilabex.aura.dashboard.plugins;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.dashboard.DashboardPlugin;
import com.brilabex.aura.dashboard.fragment.DashboardFragment;
import com.brilabex.aura.helper.NavigateToPhotoHelper;

public class NavigateToPhotoDashPlugin extends DashboardPlugin {

	@Override
	protected int getPluginImage() {
		return R.drawable.ic_dashboard_photo_navi;
	}

	@Override
	protected int getPluginLabel() {
		return R.string.anui_dashboard_navigateToPhoto;
	}

	/**
	 * Returning false leaves the dashboard unlocked while this plugin is active, overriding the
	 * base-class lock decision.
	 */
	@Override
	public boolean shouldLockDashboard() {
		return false;
	}


	@Override
	public void performAction(DashboardFragment fragment) {
		NavigateToPhotoHelper.choosePhoto(fragment);
	}
}
