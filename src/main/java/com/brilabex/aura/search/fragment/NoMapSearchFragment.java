/*
 * Search screen with a link that opens the online map manager in the overlay layer. When the
 * manager finishes, whatever its success, the screen checks asynchronously whether full-text
 * search is available. If it is, the screen asks for the installed map count, hides its own view,
 * pops the top back-stack entry and replaces the overlay with the full-text search fragment. If
 * search is still unavailable, nothing happens and this screen stays.
 */
package com.brilabex.aura.search.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.managemaps.fragment.OnlineManageMapsFragment;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

public class NoMapSearchFragment extends AbstractScreenFragment {

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		toolbar.setTitle(R.string.anui_actionBar_search);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.anytics.config.R.id.right_side, container, false);
	}

	@Override
	public void onViewCreated(final View fragmentView, Bundle savedInstanceState) {
		super.onViewCreated(fragmentView, savedInstanceState);

		STextView openMaps = fragmentView.findViewById(R.id.openManageMaps);
		openMaps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The activity is captured at click time, and the nested asynchronous callbacks
				// use it later.
				final FragmentActivity activity = getActivity();

				Bundle mapsFragmentData = new Bundle();
				mapsFragmentData.putString("title", ResourceManager.getCoreString(fragmentView.getContext(), R.string.anui_settings_map_manage));
				// The manager is added to the back stack, and the pop further down removes the top
				// entry.
				Fragments.getBuilder(activity, R.id.layer_overlay).forClass(OnlineManageMapsFragment.class)
						.withTag("fragment_manage_maps")
						.setData(mapsFragmentData)
						.addToBackStack(true)
						.setCallback(new BaseFragmentResultCallback() {
							@Override
							public void onFragmentFinished(boolean success) {
								BrilabexHelper.isFTSAvailableAsync(new ObjectHandler.ResultListener<Boolean>() {
									@Override
									public void onResult(Boolean isFTSAvailable) {
										if (isFTSAvailable) {
											ComponentManager.nativeGetInstalledMapCountAsync(new ObjectHandler.ResultListener<Integer>() {
												@Override
												public void onResult(Integer installedMapCount) {
													// The view is hidden and the top entry popped before
													// the search fragment replaces the overlay.
													fragmentView.setVisibility(View.GONE);
													activity.getSupportFragmentManager().popBackStack();

													Bundle ftsFragmentData = new Bundle();
													// The count becomes a flag: 0 maps gives false and 2
													// maps give true.
													ftsFragmentData.putBoolean("HAS_INSTALLED_MAP", installedMapCount > 0);
													ftsFragmentData.putString("INFINARIO_SOURCE", "search field");
													// The tag "full_text_search" is the target that
													// performActionOnSelection clears the back stack to.
													Fragments.getBuilder(activity, R.id.layer_overlay).forClass(FullTextSearchFragment.class)
															.withTag("full_text_search")
															.addToBackStack(true)
															.setData(ftsFragmentData)
															.replace();
												}
											});
										}
									}
								});
							}
						}).add();
			}
		});
	}
}
