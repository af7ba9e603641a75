package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchItem;

import java.util.ArrayList;

/**
 * Told when a waypoint of the route is inserted or removed, or the destination changes.
 */
public interface RouteDataChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onWaypointInserted(Integer index, ArrayList<ListItem> listItems);

	public void onWaypointRemoved(Integer index);

	public void onFinishChanged(ArrayList<SearchItem> data);
}
