/*
 * Abstract settings entry for a saved home or work location, where the subclass picks which one
 * through getMemoType. During construction it reads the stored memo item and shows either an edit
 * title with the saved address or a prompt to set one. A tap clears the back stack and checks
 * search availability asynchronously. It then opens one of two map-picker fragments in the overlay
 * layer. Its callback replaces the stored memo of that type, clears the stack again and offers a
 * shortcut dialog.
 */
package com.brilabex.aura.settings.preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragment;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragmentNew;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.utils.ShortcutDialog;

public abstract class HomeWorkPreference extends IconTextPreference {

	public HomeWorkPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeWorkPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeWorkPreference(Context context) {
		super(context);
	}

	@Override
	protected void initPref(Context context, AttributeSet attrs) {
		super.initPref(context, attrs);

		int titleResourceId;
		int hintResourceId;
		MemoItem memoItem;
		// This runs from the IconTextPreference constructor, so getMemoType is called before
		// subclass fields are initialised.
		MemoItem.EMemoType memoType = getMemoType();
		switch (memoType) {
			case memoHome:
				memoItem = MemoManager.nativeGetHome();
				titleResourceId = R.string.anui_settings_route_trafficNotifications_home_title_edit;
				hintResourceId = R.string.anui_settings_route_trafficNotifications_home_title_set;
				break;
			case memoWork:
				memoItem = MemoManager.nativeGetWork();
				titleResourceId = R.string.anui_settings_route_trafficNotifications_work_title_edit;
				hintResourceId = R.string.anui_settings_route_trafficNotifications_work_title_set;
				break;
			// Any other memo type is sent to the crash log and leaves memoItem null, so the prompt
			// branch below runs.
			default:
				titleResourceId = 0;
				hintResourceId = 0;
				memoItem = null;
				CrashlyticsHelper.logError(HomeWorkPreference.class.getSimpleName(), "Unsupported memoType: " + memoType.name());
				break;
		}

		// A saved item gives the edit title with its original address text as the summary. With no
		// saved item, only the title is set, to the prompt, and the summary is left unchanged.
		if (memoItem != null) {
			setTitle(ResourceManager.getCoreString(context, titleResourceId));
			setSummary(memoItem.getStrOrigText());
		} else {
			setTitle(ResourceManager.getCoreString(context, hintResourceId));
		}
	}

	@Override
	protected void onClick() {
		Context context = getContext();
		if (context != null && context instanceof Activity) {
			final Activity activity = (Activity) context;

			// The stack is cleared before the lookup, so the picker is later added over an empty
			// stack.
			Fragments.clearBackStack(activity, true);
			// The fragment is built in this listener once the answer arrives: true picks
			// SelectLocationFromMapFragmentNew and false the older picker.
			BrilabexHelper.isFTSAvailableAsync(new ObjectHandler.ResultListener<Boolean>() {
				@Override
				public void onResult(Boolean isFTSAvailable) {
					Bundle newBundle = new Bundle();
					// The memo type goes to the fragment under the key location_type, which tells
					// it which location is being set.
					newBundle.putParcelable("location_type", getMemoType());
					Fragments.getBuilder(activity, R.id.layer_overlay)
							.forClass(isFTSAvailable ?
									SelectLocationFromMapFragmentNew.class :
									SelectLocationFromMapFragment.class)
							.withTag("fragment_select_from_map_tag")
							.addToBackStack(true)
							.setData(newBundle)
							.setCallback(new SelectLocationResultCallbackNew() {
								@Override
								public void onLocationResult(MapSelection mapSelection, MemoItem.EMemoType locationType, String listAddressName, String searchMethod) {
									// Existing memos of this type are removed before the picked
									// position is added under the chosen name.
									MemoManager.nativeRemoveAllMemoByType(activity, locationType);
									MemoManager.nativeAddPlugin(activity, mapSelection.getPosition(), listAddressName, locationType);
									//clear activity's whole back stack
									Fragments.clearBackStack(activity, true);
									ShortcutDialog shortcutDialog = new ShortcutDialog(activity, listAddressName, locationType, mapSelection.getPosition(), "settings", searchMethod);
									shortcutDialog.show();
								}

								@Override
								public void onLocationResult(MapSelection mapSelection, MemoItem.EMemoType locationType, int listAddressType, String listAddressName) {

								}
							})
							.add();
				}
			});
		}
	}

	/**
	 * Subclasses return the location kind. It is read during construction and again on each click.
	 */
	protected abstract MemoItem.EMemoType getMemoType();
}
