/*
 * Shows one search result, or a selection passed in directly, in a POI detail bottom sheet over
 * the map, and sends the user's choice back to the activity. onCreate reads the arguments into the
 * title, selection, place info and analytics tracker, and onCreateView inflates the subclass
 * layout and gives that tracker to the detail view. onViewCreated fills the sheet, moves the map
 * to the selection and drops a pin, then registers for map clicks and back presses, which
 * onDestroyView undoes. Subclasses supply the layout and the main button's icon, text and action,
 * and a button click flows into performActionOnSelection. Arguments must be present, because the
 * tracker and the initial selection are set only from them.
 */
package com.brilabex.aura.search.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.MapClickListener;
import com.brilabex.aura.helper.tracker.PoiDetailAnalyticsTracker;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.poi.detail.PoiDetailFragmentResultCallback;
import com.brilabex.aura.search.fts.FtsTracker;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.view.InaccurateAddressView;
import com.brilabex.aura.views.BaseButtonBottomSheetView;
import com.brilabex.aura.views.PoiDetailView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.CompassConfigChangeHelper;

public abstract class AbstractSingleResultFragment extends AbstractScreenFragment implements BackPressedListener,
		MapClickListener {

	/**
	 * Title shown in the sheet: taken from the "title" argument, then replaced by the result's
	 * exact title when a search result is given.
	 */
	private String mTitle;
	/**
	 * Text in the toolbar, which is also sent back when the toolbar is tapped; it equals the
	 * "title" argument unless the search was submitted with enter, in which case it is the typed
	 * search string.
	 */
	private String mToolbarTitle;
	private String mSearchString;
	private MapSelection mInitialSelection;
	private PlaceInfo mPlaceInfo;
	private SearchResult mResult;
	private CompassConfigChangeHelper mCompassConfigChangeHelper;
	/**
	 * Starts true, so without a search result the inaccurate-address notice is never filled.
	 */
	private boolean mIsExactMatch = true;

	private InaccurateAddressView mInaccurateAddressView;
	protected PoiDetailAnalyticsTracker mPoiDetailAnalyticsTracker;
	protected PoiDetailView mPoiDetailView;
	protected View mCompassView;
	/**
	 * Makes "Voice commands" the default source reported by performActionOnSelection.
	 */
	private boolean startedByVoiceCommands;

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		final TextView toolbarTitle = toolbar.findViewById(R.id.textField);
		toolbarTitle.setText(mToolbarTitle);

		// Tapping anywhere on the toolbar hands the toolbar text back to the search screen and
		// leaves this screen.
		toolbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				callCallbackAndGoHome(mToolbarTitle);
			}
		});

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// when returning where we started we should use original search
				// string
				callCallbackAndGoHome(getArguments().getString("arg_original_search_string", mSearchString));
			}
		});
		toolbar.inflateMenu(com.apolo.ads.admobsdk.R.style.Base_Animation_AppCompat_Dialog,
				UiUtils.getColor(toolbar.getContext(), R.color.slate_gray));

		// Routes toolbar menu clicks through onOptionsItemSelected, so toolbar items and option
		// items share one handler.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return onOptionsItemSelected(item);
			}
		});
	}

	/**
	 * Passes the search string to the FTS result callback if one is found, then runs the home
	 * action either way, so leaving never depends on a callback being present.
	 */
	private void callCallbackAndGoHome(String searchString) {
		FTSResultFragmentResultCallback callback =
				retrieveCallback(FTSResultFragmentResultCallback.class, true);
		if (callback != null) {
			callback.onFTSResultFragmentResult(searchString);
		}
		performHomeAction();
	}

	@Override
	public boolean onBackPressed() {
		// The detail view gets the first chance to consume back; only when it does not is the
		// original search string sent back. Returning true in both cases keeps the activity from
		// handling back itself.
		boolean result = mPoiDetailView.onBackPressed();
		if (!result) {
			callCallbackAndGoHome(getArguments().getString("arg_original_search_string", mSearchString));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// This one menu item ends the whole search flow instead of delegating to the superclass.
		if (item.getItemId() == com.apolo.ads.admobsdk.R.layout.notification_template_big_media_narrow_custom) {
			closeSearch();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void closeSearch() {
		Fragments.clearBackStack(getActivity(), "fragment_search_tag", true, 3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layer stays hidden while this fragment exists; onDestroy shows it again.
		Fragments.hideLayer(getActivity(), R.id.layer_base);

		String infinarioCategory = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			mTitle = bundle.getString("title");
			mToolbarTitle = mTitle;
			mResult = bundle.getParcelable("search_result");
			// Defaults to an empty string, so the inaccurate-address view never receives null from
			// here.
			mSearchString = bundle.getString("arg_search_string", "");
			startedByVoiceCommands = bundle.getBoolean("arg_was_started_from_voice_commands", false);
			// With a search result, all display data comes from it; otherwise it comes from
			// separate arguments. For example, a "search_result" with "arg_search_by_enter" true
			// shows the typed search string in the toolbar instead of the title.
			if (mResult != null) {
				mTitle = mResult.getExactTitle();
				mInitialSelection = mResult.getSelection();
				mPlaceInfo = mResult.getDetail().getPlaceInfo();
				mIsExactMatch = mResult.getDetail().isExactMatch();
				infinarioCategory = mResult.getTrackingType();
				if (bundle.getBoolean("arg_search_by_enter", false)) {
					mToolbarTitle = mSearchString;
				}
			} else {
				mInitialSelection = bundle.getParcelable("search_selection");
				mPlaceInfo = bundle.getParcelable("place_info");
				infinarioCategory = bundle.getString("infinario_category");
			}

			String infinarioSource = bundle.getString("infinario_source");
			// The tracker is created only here, and only when arguments exist; later methods use
			// it without a null check.
			mPoiDetailAnalyticsTracker = new PoiDetailAnalyticsTracker(getContext(), infinarioSource, infinarioCategory);
		}
	}

	protected abstract int getFragmentLayoutRes();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getFragmentLayoutRes(), container, false);

		// The subclass layout must contain a view with id poiBottomSheet, because it is used
		// without a null check.
		mPoiDetailView = view.findViewById(R.id.poiBottomSheet);
		mPoiDetailView.setTracker(mPoiDetailAnalyticsTracker);

		return view;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mInaccurateAddressView = (InaccurateAddressView) view.findViewById(R.id.inaccurateAddressView);
		// The notice is filled with the search string only when the result is not an exact match.
		if (!mIsExactMatch) {
			mInaccurateAddressView.setInaccurateAdress(mSearchString);
		}
		mPoiDetailView.toggleSelection(new PoiDetailView.Data(mTitle, mInitialSelection, mPlaceInfo));
		// The subclass decides the main button's look and action, and a click runs that action on
		// the currently selected place.
		mPoiDetailView.setupMainButton(getButtonIconRes(), getButtonTextRes(), new PoiDetailView.OnButtonClickedListener() {
			@Override
			public void onClicked(MapSelection selection) {
				performActionOnSelection(selection, getButtonAction());
			}
		});
		// Hiding the sheet ends the whole search, not just this fragment.
		mPoiDetailView.addOnStateChangedCallback(new BaseButtonBottomSheetView.BottomSheetOnStateChangedCallback() {
			@Override
			public void onBottomSheetStateChanged(int newState) {
				// 5 is the hidden bottom sheet state
				if (newState == 5) {
					closeSearch();
				}
			}
		});

		// Frees the map from the vehicle so it can move to the selection, then sets a fixed view
		// distance and zero rotation, so every result opens with the same framing.
		MapControlsManager.nativeUnlockVehicleAsync();
		MapControlsManager.nativeSetWantedPositionAsync(mInitialSelection.getPosition());
		MapControlsManager.nativeSetViewDistanceAsync(1200f);

		BubbleEventsReceiver.registerMapClickListener(this);
		MapControlsManager.nativeSetViewRotationAsync(0f);
		// A result's own category, colour and selection type style the pin; a bare selection gets
		// default values.
		if (mResult != null) {
			MapControlsManager.nativeShowCategoryPinAsync(mInitialSelection, mResult.getCategoryId(),
					mResult.getColor(), mResult.getSelType());
		} else {
			MapControlsManager.nativeShowCategoryPinAsync(mInitialSelection, 0, 0, 9);
		}
        
        mCompassView = view.findViewById(R.id.controlCompass);
        
        mCompassConfigChangeHelper = new CompassConfigChangeHelper(mCompassView);

		((NaviNativeActivity)getActivity()).registerBackPressedListener(this);
    }

	/**
	 * Only drive-to, travel-via and demonstrate are tracked. Other actions still reach the
	 * callback. The cast requires the activity to implement PoiDetailFragmentResultCallback. The
	 * back stack is cleared to full_text_search (wholly when it holds none, as from favorites)
	 * even when there is no activity callback.
	 */
	protected void performActionOnSelection(MapSelection selection, PoiDetailActions action) {
		if (action == PoiDetailActions.ACTION_DRIVE_TO) {
			FtsTracker.setLastResultNavigatingAndWantsFinalPosition(getContext());
			mPoiDetailAnalyticsTracker.trackAction("get directions");
		} else if (action == PoiDetailActions.ACTION_TRAVEL_VIA) {
			mPoiDetailAnalyticsTracker.trackAction("add waypoint");
		} else if (action == PoiDetailActions.ACTION_DEMONSTRATE) {
			mPoiDetailAnalyticsTracker.trackAction("demonstrate");
		}

		Activity activity = getActivity();
		PoiDetailFragmentResultCallback callback = (PoiDetailFragmentResultCallback) activity;
		// The source defaults to "search FTS", becomes "Voice commands" for a voice start, and a
		// "source" argument overrides both. For example, a voice-started screen whose arguments
		// carry "source" reports that argument.
		if (callback != null) {
			String source = "search FTS";
			Bundle arguments = getArguments();
			if (null != arguments) {
				if (startedByVoiceCommands) {
					source = "Voice commands";
				}
				source = arguments.getString("source", source);
			}
			callback.onPoiDetailFragmentResult(action, selection, source);
		}
		Fragments.clearBackStack(activity, "full_text_search", true, 3);
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		ViewGroup.LayoutParams lp;

		// Each configuration change resets the toolbar height from the dimension. In landscape the
		// width comes from mapToolbarWidth, with match-parent used if that resource cannot be
		// found.
		if (mToolbar != null) {
			lp = mToolbar.getLayoutParams();
			if (lp != null) {
				int height = (int)getResources().getDimension(R.dimen.mapToolbarHeight);
				mToolbar.setMinimumHeight(height);
				lp.height = height;

				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					try {
						lp.width = (int) getResources().getDimension(R.dimen.mapToolbarWidth);
					} catch (Resources.NotFoundException e) {
						lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
					}
				} else {
					lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
			}
		}

		// The inaccurate-address view follows the same landscape and portrait width rule as the
		// toolbar.
		if (mInaccurateAddressView != null) {
			lp = mInaccurateAddressView.getLayoutParams();
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				lp.width = (int) getResources().getDimension(R.dimen.mapToolbarWidth);
			} else {
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		}

		mCompassConfigChangeHelper.onConfigurationChanged();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		Fragments.showLayer(getActivity(), R.id.layer_base);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the pin and removes both listeners registered in onViewCreated, so a destroyed
		// view receives no more back presses or map clicks.
		MapControlsManager.nativeShowPinAsync(null);
		((NaviNativeActivity)getActivity()).unregisterBackPressedListener(this);

		BubbleEventsReceiver.unregisterMapClickListener(this);
	}

	@Override
	public void onMapClicked(String title, MapSelection selection, PlaceInfo place) {
		// While route-selection map clicks are enabled, taps on the map leave the shown place
		// unchanged.
		if (!MapControlsManager.nativeIsRouteSelectionMapClickEnabled()) {
			mPoiDetailView.toggleSelection(title, selection, place);
		}
	}

	/**
	 * Subclass hooks read in onViewCreated to build the main button and to choose the action
	 * passed to performActionOnSelection.
	 */
	@DrawableRes
	protected abstract int getButtonIconRes();

	@StringRes
	protected abstract int getButtonTextRes();

	protected abstract PoiDetailActions getButtonAction();
}
