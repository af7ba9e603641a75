/*
 * Handles what the user picks on the favorites screen and sends them to the matching next screen.
 * A saved route reopens route selection with its itinerary path. A bookmark opens a place-detail
 * result on the overlay layer. Any other favorite is first checked asynchronously for
 * reachability, then either searched along the current route or turned into the single waypoint of
 * a new route. The class opens the favorites screen with itself as the result callback, which
 * closes this loop, and subclasses can also highlight a view with a tap-target hint.
 */
package com.brilabex.aura.featurediscovery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.favorites.fragment.FavoritesFragment;
import com.brilabex.aura.favorites.fragment.FavoritesFragmentResultCallback;
import com.brilabex.aura.fragments.AbstractScreenSearchFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.FTSFragmentFactory;
import com.brilabex.aura.search.model.data.BookmarksListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.RouteListItem;
import com.brilabex.aura.search.model.data.SearchLocationData;

public abstract class AbstractFavouriteFeatureDiscovery implements FavoritesFragmentResultCallback {

	protected final Activity mActivity;

	public AbstractFavouriteFeatureDiscovery(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onFavoritesFragmentResult(FavoritesItem favoritesItem) {
		// A null result, such as the screen closing without a choice, leaves everything as it was.
		if (favoritesItem != null) {
			final RouteNavigateData routeNavigateData = RouteNavigateData.getInstance(mActivity);

			Bundle bundle = new Bundle();
			// This bundle only reaches route selection, through the route branch and the new-route
			// branch; the bookmark branch builds its own bundle.
			bundle.putString("source", "favorites");

			if (favoritesItem instanceof RouteListItem) {
				// Old waypoints are cleared and any route computation in progress is cancelled
				// before the saved itinerary path is handed over.
				routeNavigateData.clearRouteWaypoints(mActivity);
				RouteSummary.nativeCancelRouteAsync();
				bundle.putString("itinerary", ((RouteListItem) favoritesItem).getItinerarPath());

				gotToRouteSelectionFragment(bundle);
			} else if (favoritesItem instanceof BookmarksListItem) {
				BookmarksListItem bookmarkItem = (BookmarksListItem) favoritesItem;
				Bundle poiDetailBundle = new Bundle();

				poiDetailBundle.putString("title", bookmarkItem.getDisplayName());
				poiDetailBundle.putParcelable("search_selection", MapSelection.createSelectionFromPosition(bookmarkItem.getLongPosition()));
				poiDetailBundle.putString("infinario_source", "favorites tab");
				poiDetailBundle.putString("infinario_category", "POI");
				PlaceInfo placeInfo = new PlaceInfo(null, bookmarkItem.getPoiCategory(), null, bookmarkItem.getAddressSummary(mActivity));
				poiDetailBundle.putParcelable("place_info", placeInfo);

				// Place detail goes on the overlay layer and is added to the back stack. Route
				// selection instead replaces the base layer with no back-stack entry.
				Fragments.FragmentBuilder fb = Fragments.getBuilder(mActivity, R.id.layer_overlay);
				fb.forClass(FTSFragmentFactory.getFTSResultFragment(false))
						.withTag("full_text_search_result")
						.setData(poiDetailBundle)
						.addToBackStack(true)
						.replace();
			} else {
				final FavoritesItem finalFavoritesItem = favoritesItem;
				// If no navigable selection exists at the favorite's position, a long error toast
				// is shown and nothing else happens.
				PositionInfo.nativeHasNavSelAsync(favoritesItem.getLongPosition(), hasNavSel -> {
					if (!hasNavSel) {
						SToast.makeText(mActivity, R.string.anui_error_compute_csEDiscontinuousNetwork, Toast.LENGTH_LONG).show();

					} else {
						// With a valid route already present, the favorite is searched along that
						// route instead of replacing it.
						RouteManager.nativeExistValidRouteAsync(existValidRoute -> {
							if (existValidRoute) {
								AbstractScreenSearchFragment.goToSearchOnRoute(mActivity, finalFavoritesItem.getMapSel());
							} else {
								routeNavigateData.clearRouteWaypoints(mActivity);
								// The new route starts from one empty waypoint, marked as the
								// terminal bubble and filled from the favorite's map selection.
								int insertedWaypointId = routeNavigateData.insertEmptyWaypoint();

								SearchLocationData slData = routeNavigateData.getWaypoint(insertedWaypointId);
								if (slData != null) {
									slData.clearAllLocationData(mActivity);
									slData.setAsTerminalBubble(true);

									ListItem[] positionSearchEntries = PositionInfo.nativeGetPositionSearchEntries(finalFavoritesItem.getMapSel());
									if (positionSearchEntries != null) {
										// Each entry is set as the selected item, then the
										// waypoint moves to its next subtype, so entries are
										// applied in array order. A null array leaves the waypoint
										// empty.
										for (ListItem entry : positionSearchEntries) {
											slData.setSelectedItem(entry);
											slData.shiftToNextSubtype();
										}
									}
								}

								// Route selection opens even when the waypoint lookup returned
								// null.
								gotToRouteSelectionFragment(bundle);
							}
						});
					}
				});
			}
		}
	}

	/**
	 * Replaces the base layer's content without a back-stack entry, so back does not return to the
	 * previous base screen.
	 */
	private void gotToRouteSelectionFragment(Bundle bundle) {
		Fragments.FragmentBuilder fb = Fragments.getBuilder(mActivity, R.id.layer_base);
		fb.forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
				.withTag("fragment_route_selection_tag")
				.setData(bundle)
				.replace();
	}

	public void goToFavorites() {
		goToFavorites(null);
	}

	/**
	 * Registering this as the callback sends the user's choice to onFavoritesFragmentResult; the
	 * bundle is null when called from the no-argument overload.
	 */
	protected void goToFavorites(Bundle bundle) {
		Fragments.FragmentBuilder fb = Fragments.getBuilder(mActivity, R.id.layer_overlay);
		fb.forClass(FavoritesFragment.class)
				.withTag("fragment_favorites_tag")
				.addToBackStack(true)
				.setCallback(this)
				.setData(bundle);

		fb.replace();
	}

	/**
	 * Title and description are string resource ids resolved through ResourceManager. The view id
	 * must exist in the activity's current layout for the target to be placed.
	 */
	protected void runTapTarget(TapTargetView.Listener callback, int viewId, int title, int description) {
		TapTargetView.showFor(mActivity,
				TapTarget.forView(mActivity.findViewById(viewId), ResourceManager.getCoreString(mActivity, title), ResourceManager.getCoreString(mActivity, description))
						.outerCircleColor(R.color.oxford_blue)
						.textColor(R.color.white)
						.titleTextSize(18)
						.descriptionTextColor(R.color.mystic)
						.descriptionTextSize(16)
						.dimColor(com.apolo.ads.admobsdk.R.drawable.notify_panel_notification_icon_bg)
						.drawShadow(false)
						.cancelable(true)
						.tintTarget(true)
						.transparentTarget(true)
						.targetRadius(60),
				callback);
	}
}
