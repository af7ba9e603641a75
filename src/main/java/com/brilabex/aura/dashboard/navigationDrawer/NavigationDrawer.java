package com.brilabex.aura.dashboard.navigationDrawer;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.brilabex.aura.actionbar.DrawerIF;

/**
 * Opens and closes the navigation drawer at the start edge of the activity.
 */
public class NavigationDrawer {

	/**
	 * Closes an open drawer, else opens it; a drawer locked closed (until the first-run wizard
	 * unlocks it) stays closed.
	 */
	public static void toggleDrawer(DrawerIF drawerIF) {
		final DrawerLayout drawer = drawerIF != null ? drawerIF.getDrawerLayout() : null;
		if (drawer == null) {
			return;
		}
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else if (drawer.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
			drawer.openDrawer(GravityCompat.START);
		}
	}
}
