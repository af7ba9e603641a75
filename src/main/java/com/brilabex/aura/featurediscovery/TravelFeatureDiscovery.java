package com.brilabex.aura.featurediscovery;

import android.app.Activity;
import android.os.Bundle;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.brilabex.aura.favorites.fragment.FavoritesFragment;

/**
 * Introduces travel sync: highlights the favorites button, and a tap on it opens the favorites
 * screen on the trips page, marked as opened from this tooltip.
 */
public class TravelFeatureDiscovery extends AbstractFavouriteFeatureDiscovery {

	public TravelFeatureDiscovery(Activity activity) {
		super(activity);
	}

	/**
	 * @param viewId      id of the view to highlight
	 * @param title       core string id of the title
	 * @param description core string id of the description
	 */
	public void show(int viewId, int title, int description) {
		runTapTarget(new TapTargetView.Listener() {
			@Override
			public void onTargetClick(TapTargetView tapTargetView) {
				super.onTargetClick(tapTargetView);

				Bundle bundle = new Bundle();
				bundle.putInt(FavoritesFragment.ARG_PAGE, FavoritesFragment.PAGE_TRIPS);
				bundle.putBoolean(FavoritesFragment.ARG_OPENED_WITH_TRAVEL_TOOLTIP, true);
				goToFavorites(bundle);
			}
		}, viewId, title, description);
	}
}
