/*
 * Shows a tapped place in the detail sheet with one main button, whose icon and label depend on
 * the memo slot. A click passes the place to the location callback and then returns home. onCreate
 * reads the arguments and hides the base layer, which onDestroy shows again. onViewCreated relies
 * on mTitle, mSelection and mLocationType already being read. For a favourite, a name dialog comes
 * before the result, and a place that already is a favourite only gets a toast.
 */
package com.brilabex.aura.poi.detail;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallback;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.PoiDetailsInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.PoiDetailView;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * Detail of a place tapped while picking a home, work or favourite location on the map, with a
 * button that picks it. Arguments: "poi_id", "poi_sel", "poi_title" and "poi_select_type" (the
 * memo slot); the pick goes to the SelectLocationResultCallback handed to the screen.
 */
public class SelectionPoiDetailFragment extends AbstractScreenFragment {

	/**
	 * Used only to ask the core for the place's category.
	 */
	private long mPoiId;
	private MapSelection mSelection;
	private String mTitle;
	/**
	 * Decides both the button's look and how the pick is named; both switches dereference it, so
	 * "poi_select_type" must be present.
	 */
	private MemoItem.EMemoType mLocationType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are read without a null check, so the screen must be created with them.
		final Bundle args = getArguments();
		mPoiId = args.getLong("poi_id");
		mSelection = args.getParcelable("poi_sel");
		mTitle = args.getString("poi_title");
		mLocationType = args.getParcelable("poi_select_type");
		// Paired with showLayer in onDestroy, so the base layer stays hidden for this screen's
		// whole life.
		Fragments.hideLayer(getActivity(), R.id.layer_base);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_selection_poi_detail, container, false);
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(mTitle);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final PoiDetailView poiDetailView = (PoiDetailView) view.findViewById(R.id.poiBottomSheet);
		// Asked once and reused for the sheet's PlaceInfo and for the result handed to the
		// callback.
		final int category = PoiDetailsInfo.nativeGetPoiCategory(mPoiId);
		poiDetailView.toggleSelection(mTitle, mSelection, new PlaceInfo(null, category, mTitle, null));

		final int icon;
		final int text;
		// memoHome and memoWork get their own icon and label; any other slot gets the favourite
		// ones.
		switch (mLocationType) {
			case memoHome:
				icon = R.drawable.ic_home;
				text = R.string.anui_home_work_setAsHomeTitle;
				break;
			case memoWork:
				icon = R.drawable.ic_work;
				text = R.string.anui_home_work_setAsWorkTitle;
				break;
			default:
				icon = R.drawable.ic_favorite;
				text = R.string.anui_home_work_setFavoriteTitle;
				break;
		}
		poiDetailView.setupMainButton(icon, text, new PoiDetailView.OnButtonClickedListener() {
			@Override
			public void onClicked(MapSelection selection) {
				// The selection given by the view is forwarded, not mSelection.
				selectLocation(selection, category);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Fragments.showLayer(getActivity(), R.id.layer_base);
	}

	/**
	 * Home and work are stored under their fixed names; a favourite is named by the user (from the
	 * place's title), unless the place already is one.
	 */
	private void selectLocation(final MapSelection selection, final int category) {
		// May be null; finish then skips the result but still leaves the screen.
		final SelectLocationResultCallback callback = retrieveCallback(SelectLocationResultCallback.class, false);
		switch (mLocationType) {
			case memoHome:
				// Home and work get the core's fixed names, so no dialog is shown for them.
				finish(callback, selection, category, ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_home));
				break;
			case memoWork:
				finish(callback, selection, category, ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_work));
				break;
			default:
				// Checked by position; when the place already is a favourite the screen stays open
				// and no result is sent.
				if (MemoManager.nativeIsItemFavorite(selection.getPosition())) {
					SToast.makeText(getActivity(), R.string.anui_favorites_already_set, Toast.LENGTH_SHORT).show();
				} else {
					// The dialog starts with the place's title; callback, selection and category
					// are captured so they are still at hand when the user confirms.
					InputDialogFragment.newInstance(getActivity(), R.string.anui_favorites_addFavorite, mTitle,
							new InputDialogFragment.DialogFragmentClickListener() {
								@Override
								public void onPositiveButtonClicked(Editable text) {
									finish(callback, selection, category, text.toString());
								}
							}).showDialog(getActivity());
				}
				break;
		}
	}

	/**
	 * Delivers the result first and then performs the home action.
	 */
	private void finish(SelectLocationResultCallback callback, MapSelection selection, int category, String name) {
		if (callback != null) {
			callback.onLocationResult(selection, mLocationType, category, name);
		}
		performHomeAction();
	}
}
