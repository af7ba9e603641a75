package com.brilabex.aura.route.fragment;

/**
 * Implemented by the activity that hosts route selection: it is told which screen opened the
 * selection (the "source" argument), once the selection's view is created.
 */
public interface RouteSelectionFragmentSourceCallback {

	void onObtainSource(String source);
}
