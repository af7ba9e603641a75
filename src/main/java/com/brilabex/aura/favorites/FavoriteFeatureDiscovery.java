package com.brilabex.aura.favorites;

import android.app.Activity;

import com.brilabex.aura.featurediscovery.AbstractFavouriteFeatureDiscovery;

/**
 * Opens the favorites screen from the search screen's favorites button and acts on the picked
 * item as the shared base does.
 */
public class FavoriteFeatureDiscovery extends AbstractFavouriteFeatureDiscovery {

	public FavoriteFeatureDiscovery(Activity activity) {
		super(activity);
	}
}
