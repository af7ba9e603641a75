package com.brilabex.aura.search.fragment;

import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.search.model.data.ListItem;

/**
 * Step-by-step search of the destination of the route being planned: it fills the destination
 * waypoint of the activity's route data, and when done tells its BaseFragmentResultCallback
 * (which opens route selection).
 */
public class SearchFragment extends SearchOnRouteFragment {

	/**
	 * The activity's route data itself; its last waypoint is the destination being searched.
	 */
	@Override
	protected RouteNavigateData createRouteData() {
		return RouteNavigateData.getInstance(getActivity());
	}

	@Override
	protected void onLocationPicked(ListItem item) {
		final BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class, false);
		performHomeAction();
		if (callback != null) {
			callback.onFragmentFinished(true);
		}
	}
}
