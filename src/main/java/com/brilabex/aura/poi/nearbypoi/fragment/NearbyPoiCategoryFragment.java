/*
 * Resolves the search position in onCreate, then fills an ArrayAdapter from the core's
 * asynchronous group list with the travel entry appended last. A tap sends the travel entry to its
 * own click handler with that position; any other group opens PoiFragment in the overlay layer
 * with a bundle describing the group, its providers and the index of the default one. mPosition is
 * set before any view exists, so every later step (clicks, provider lists) reads the same
 * position.
 */
package com.brilabex.aura.poi.nearbypoi.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.poi.PoiManager;
import com.brilabex.aura.poi.fragment.PoiFragment;
import com.brilabex.aura.poi.nearbypoi.model.BrilabexTravelAd;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.poi.provider.PoiProvider;
import com.brilabex.aura.utils.CategoryIcons;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * Every POI group the core offers for nearby search, and at the end the entry of the travel app.
 * A group opens its places (PoiFragment) around the "position" argument, or the last valid
 * position when there is none.
 */
public class NearbyPoiCategoryFragment extends AbstractScreenFragment {

	private LongPosition mPosition;
	private GroupsAdapter mAdapter;

	/**
	 * Index of the provider of the same kind as defaultProvider in providers; 0 (the first) when
	 * none is.
	 */
	public static int getDefaultProviderIndex(PoiProvider defaultProvider, PoiProvider[] providers) {
		// Matches by exact runtime class, not equals. For example, a FoursquarePoiProvider default
		// against providers {BrilabexPoiProvider, FoursquarePoiProvider} gives 1, and a
		// BrilabexPoiProvider default gives 0. defaultProvider must be non-null whenever providers
		// is non-empty.
		for (int i = 0; i < providers.length; i++) {
			if (providers[i].getClass() == defaultProvider.getClass()) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		// Arguments are optional, so a fragment created without a bundle falls through to the
		// fallback below.
		mPosition = args != null ? (LongPosition) args.getParcelable("position") : null;
		// An argument position that is present but invalid is replaced as well, not only a missing
		// one.
		if (mPosition == null || !mPosition.isValid()) {
			mPosition = PositionInfo.nativeGetLastValidPosition();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_nearby_poi_category, container, false);
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(R.string.anui_poiDetail_nearbyPlaces);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ListView list = (ListView) view.findViewById(R.id.poiList);
		// The adapter exists before the async request below, so the result callback always has a
		// list to fill.
		mAdapter = new GroupsAdapter();
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onGroupClicked(mAdapter.getItem(position));
			}
		});

		PoiManager.nativeGetPoiGroupsAsync(new ObjectHandler.ResultListener<NearbyPoiGroup[]>() {
			@Override
			public void onResult(NearbyPoiGroup[] groups) {
				// The result can arrive after the fragment has been detached; the travel entry
				// needs a context, so the result is dropped then.
				if (getContext() == null) {
					return;
				}
				// Clearing first means the list holds exactly this result plus one travel entry.
				mAdapter.clear();
				if (groups != null) {
					for (NearbyPoiGroup group : groups) {
						mAdapter.add(group);
					}
				}
				// Added even when groups is null, so the list never ends up empty.
				mAdapter.add(new BrilabexTravelAd(getContext()));
			}
		});
	}

	private void onGroupClicked(NearbyPoiGroup group) {
		final FragmentActivity activity = getActivity();
		// The travel entry is itself a NearbyPoiGroup, so it must be caught before its type is
		// used to look up providers.
		if (group instanceof BrilabexTravelAd) {
			((BrilabexTravelAd) group).handleClick(activity, mPosition);
			return;
		}

		final int groupId = group.getType();
		// Online providers depend on mPosition; with an invalid position only the offline provider
		// is listed.
		final PoiProvider[] providers = NearbyPoiGroup.providersFromGroupType(groupId, mPosition);
		final Bundle data = new Bundle();
		data.putString("poi_string_code", group.getStringCode());
		data.putString("title", group.getName());
		data.putInt("group_id", groupId);
		data.putInt("group_color", group.getIconColor());
		data.putParcelableArray("providers", providers);
		data.putInt("source_screen", 1);
		// This is an index into the providers array above, not a provider. For example, with two
		// providers and the online provider as the default, it is 1.
		data.putInt("default_provider", getDefaultProviderIndex(
				NearbyPoiGroup.getDefaultProviderFromGroupType(activity, groupId, mPosition), providers));
		data.putParcelable("position", mPosition);

		// Replacing with a back-stack entry lets Back return to this list. The tag carries the
		// group id, for example PoiFragment_303 for parking.
		Fragments.getBuilder(activity, R.id.layer_overlay)
				.forClass(PoiFragment.class)
				.withTag("PoiFragment_" + groupId)
				.addToBackStack(true)
				.setData(data)
				.replace();
	}

	/**
	 * Rows with the group's icon in its colour, its name and its subtitle (when it has one).
	 */
	private class GroupsAdapter extends ArrayAdapter<NearbyPoiGroup> {

		GroupsAdapter() {
			super(NearbyPoiCategoryFragment.this.requireContext(), R.layout.item_nearby_poi_category);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every field below is set again on each call.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_nearby_poi_category, parent, false);
			}
			final NearbyPoiGroup group = getItem(position);
			final TextView title = (TextView) convertView.findViewById(com.brilabex.traffic.R.id.text1);
			final TextView subtitle = (TextView) convertView.findViewById(com.brilabex.traffic.R.id.text2);
			final ImageView icon = (ImageView) convertView.findViewById(com.brilabex.traffic.R.id.icon);

			title.setText(group.getName());
			subtitle.setText(group.getSubtitle());
			// The subtitle view is hidden when getSubtitle returns null, as it does for core
			// groups.
			UiUtils.makeViewVisible(subtitle, group.getSubtitle() != null, true);
			// The travel entry gets a fixed explore icon; other rows look up their icon by group
			// id.
			final int iconRes = group instanceof BrilabexTravelAd ? R.drawable.ic_explore_nearby : CategoryIcons.getCategoryGroupIcon(group.getType());
			icon.setImageDrawable(UiUtils.getVectorDrawableWithTint(getContext(), iconRes, group.getIconColor()));
			return convertView;
		}
	}
}
