package com.brilabex.aura.actionbar;

import android.support.v4.widget.DrawerLayout;

/**
 * An activity with the navigation drawer; the map screens' hamburger opens and closes it.
 */
public interface DrawerIF {

	/**
	 * The drawer layout of the activity, or null while it has none.
	 */
	DrawerLayout getDrawerLayout();
}
