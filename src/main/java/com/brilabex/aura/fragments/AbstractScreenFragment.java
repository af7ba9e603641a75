/*
 * Base for screen fragments that react to the location-permission results for request codes 70 to
 * 74. A grant opens the GPS feature and dismisses any earlier permission snackbar. A denial calls
 * a subclass hook, then shows a snackbar whose action opens the system permission screen after
 * "don't ask again", or otherwise calls a second hook. A helper also hides the keyboard and offers
 * a snackbar link to offline map management.
 */
package com.brilabex.aura.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.util.Pair;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.managemaps.fragment.OfflineManageMapsFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.utils.PermissionUtils;

public abstract class AbstractScreenFragment extends AbstractFragment {

	protected static final long ON_RESUME_DELAY_MS = 700;

	/**
	 * The last permission snackbar is kept so a later grant can dismiss it; it stays null when
	 * getSnackbar returns null.
	 */
	private Snackbar mPermissionSnackbar;

	public View getSnackbarFriendlyView() {
		return getView();
	}

	public void onLocationPermissionResultGranted(int requestCode) {
		BrilabexMain.getInstance().getFeature().getGpsFeature().open();
		if (mPermissionSnackbar != null) {
			mPermissionSnackbar.dismiss();
		}
	}

	/**
	 * Empty hooks that subclasses override to react to a denial or to the snackbar action.
	 */
	public void onLocationPermissionResultDenied(int requestCode) {
	}

	public void onLocationPermissionSnackbarClick(int requestCode) {
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// location permission requests
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
				// An empty result array, as when the request is cancelled, counts as a denial;
				// only the first result is checked.
				if (grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED) {
					onLocationPermissionResultGranted(requestCode);
				} else {
					onLocationPermissionResultDenied(requestCode);

					// After a denial, Android stops asking for a rationale once the user has
					// chosen not to be asked again, so this flag marks that case.
					boolean neverAskAgain = !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
					Pair<String, String> messagesPair = PermissionUtils.getLocationPermissionSnackBarTexts(neverAskAgain, getContext());
					// Request code 74 keeps the snackbar up until it is dismissed; the other codes
					// use the long timed duration.
					int duration = requestCode == 74 ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
					mPermissionSnackbar = PermissionUtils.getSnackbar(getFragmentManager(), messagesPair.first, duration, getView());

					if (mPermissionSnackbar != null) {
						mPermissionSnackbar.setAction(messagesPair.second, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The system dialog can no longer appear, so the user is sent to
								// the app's permission settings instead.
								if (neverAskAgain) {
									PermissionUtils.openPermissionScreen(getContext(), true, getResources().getString(R.string.fine_location_permission_info));
								} else {
									onLocationPermissionSnackbarClick(requestCode);
								}
							}
						}).show();
					}
				}
				break;
        }
    }

	protected void hideKeyboardAndShowMissingMapsSnackBar(View view) {
		// A null view skips both the keyboard hiding and the snackbar.
		if (view != null) {
			NaviNativeActivity.hideKeyboard(view);
			Activity activity = getActivity();
			Snackbar snackbar = Snackbar.make(view, ResourceManager.getCoreString(activity, R.string.anui_search_fts_snackbar_download_missing_map), Snackbar.LENGTH_LONG)
					.setAction(ResourceManager.getCoreString(activity, R.string.anui_search_fts_snackbar_go_to_maps), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The manage-maps screen is added on the dashboard layer over the
							// current content and can be closed with back.
							Fragments.getBuilder(activity, R.id.layer_dashboard)
									.forClass(OfflineManageMapsFragment.class)
									.withTag("fragment_manage_maps_offline")
									.addToBackStack(true)
									.setData(OfflineManageMapsFragment.getOpenData())
									.add();
						}
					});
			snackbar.show();
		}
	}
}
