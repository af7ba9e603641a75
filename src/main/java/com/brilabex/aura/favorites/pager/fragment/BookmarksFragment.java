/*
 * Shows the bookmarks list inside the favorites pager, with a header row each for home and work
 * above the saved entries and a footer below them. New places are picked either on a map screen or
 * in a dialog. An async feature check chooses which one each time. Either way, the choice comes
 * back through onLocationResult, which writes it to MemoManager. The fragment registers as a memo
 * listener in onCreate and unregisters in onDestroy, so onAddHome, onAddWork and onAddFavorite can
 * rebuild the header or reload the list. Pull-to-refresh runs a travel sync, and
 * onTravelSyncCompleted reloads the list and stops the spinner.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apolo.ads.admobsdk.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.favorites.fragment.FavoritesFragmentInterface;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragmentNew;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.favorites.fragment.SetLocationDialogFragment;
import com.brilabex.aura.favorites.pager.adapter.BookmarksAdapter;
import com.brilabex.aura.favorites.pager.adapter.FavoritesAdapter;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.MemoListener;
import com.brilabex.aura.helper.tracker.HomeWorkTracker;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.BookmarksListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.travel.BrilabexTravelDownloader;
import com.brilabex.aura.travel.TravelSyncCallback;
import com.brilabex.aura.utils.ShortcutDialog;
import com.brilabex.aura.views.font_specials.SPopupMenu;
import com.brilabex.widget.TrafficWidgetProvider;
import com.brilabex.widget.WidgetDataProvider;

import java.util.Map;

public class BookmarksFragment extends PagerFavoritesFragment implements
		SwipeRefreshLayout.OnRefreshListener, SelectLocationResultCallbackNew,
		MemoListener, TravelSyncCallback {
	/**
	 * Home and work rows found inside mHeaderView by setupHeader. They stay null until
	 * onCreateView has run, which is what the onAddHome and onAddWork guards check.
	 */
	private View mHomeItem;
	private View mWorkItem;
	/**
	 * Empty view for the bookmarks case, added to the root in onViewCreated and shown or hidden
	 * only by onLocationResult's sibling onLoadingFinished.
	 */
	private View mBookmarksEmptyView;
	/**
	 * Header view that is detached and re-attached while the user filters, so the same instance
	 * must be kept to remove it again.
	 */
	private View mHeaderView;
	/**
	 * Selection method from the latest map or dialog result, passed to the shortcut dialog in
	 * onAddHome and onAddWork. It is null until a result arrives.
	 */
	private String mSelectionMethod;

	public BookmarksFragment() {
	}

	/**
	 * Pairs a new fragment with a BookmarksAdapter built on the interface's context, and lets
	 * initFragment finish the shared setup.
	 */
	public static PagerFavoritesFragment newInstance(FavoritesFragmentInterface fragmentInterface, boolean isFirstLoaded) {
		PagerFavoritesFragment favoritesFragment = new BookmarksFragment();
		FavoritesAdapter<BookmarksListItem> listAdapter = new BookmarksAdapter(fragmentInterface.getContext());

		return initFragment(favoritesFragment, listAdapter, fragmentInterface, isFirstLoaded);
	}

	@Override
	public void onRefresh() {
		// Passes this fragment as the callback, so the refresh ends in onTravelSyncCompleted.
		BrilabexTravelDownloader.performSync(getContext(), this);
	}

	@Override
	protected void requestRefresh() {
		mFragmentInterface.requestRefresh(0);
	}

	@Override
	protected int getToolbarMenu() {
		return R.style.AppTheme;
	}

	@Override
	protected SearchView.OnQueryTextListener getQueryTextChangeListener() {
		return new OnFavoritesQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				ListView listView = getListView();

				// ListView.getCount includes header and footer views, not only adapter rows.
				if (listView.getCount() > 0 && !query.isEmpty()) {
					NaviNativeActivity.hideKeyboard(mSearchView.getWindowToken());

					// Header views occupy the first list positions, so the header count is the
					// position of the first bookmark. With the home/work header attached it is 1,
					// so the bookmark at position 1 is opened.
					int firstItemPosition = listView.getHeaderViewsCount();
					// Opens the first matching entry as if it had been tapped. getChildAt takes an
					// index among the visible children.
					onListItemClick(listView, listView.getChildAt(firstItemPosition), firstItemPosition, 0);
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// the home/work header is shown only while the list is not filtered
				int headerViewsCount = mListView.getHeaderViewsCount();
				// An empty query brings the header back. The zero check stops the same header from
				// being added twice when the text is cleared repeatedly.
				if (TextUtils.isEmpty(newText)) {
					if (headerViewsCount == 0) {
						mListView.addHeaderView(mHeaderView, null, false);
					}
				} else if (mListView.getHeaderViewsCount() > 0) {
					mListView.removeHeaderView(mHeaderView);
				}
				// The superclass listener still does the actual list filtering after the header is
				// adjusted.
				return super.onQueryTextChange(newText);
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered once per fragment instance rather than per view, and paired with the
		// unregister in onDestroy.
		MapEventsReceiver.registerMemoListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mSmartProgressBar.setVisibility(View.GONE);
		mListView.setDragEnabled(true);


		mHeaderView = inflater.inflate(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.layout_bookmarks_header, mListView, false);
		// Added as not selectable so that taps on the header never reach onListItemClick. The home
		// and work rows get their own listeners in setupHeader.
		mListView.addHeaderView(mHeaderView, null, false);
		View footer = inflater.inflate(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.layout_bookmarks_footer, mListView, false);
		mListView.addFooterView(footer, null, false);
		// Must run after the header is inflated, because it looks up the home and work rows inside
		// it.
		setupHeader(mHeaderView);

		mListView.setTag(Integer.valueOf(0));

		// Pull-to-refresh is routed to onRefresh, which starts the travel sync.
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setEnabled(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FloatingActionButton fab = (FloatingActionButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.fab);
		if (fab != null) {
			// The check runs on each tap and its answer arrives asynchronously. If available, the
			// map picker opens. Otherwise the set-location dialog opens. Both are for a new
			// favorite.
			fab.setOnClickListener(v -> BrilabexHelper.isFTSAvailableAsync(isFTSAvailable -> {
				if (isFTSAvailable) {
					goToSelectionMap(MemoItem.EMemoType.memoFavorites);
				} else {
					showSetLocationDialog(MemoItem.EMemoType.memoFavorites);
				}
			}));
			fab.setVisibility(View.VISIBLE);
			UiUtils.animateFab(fab);
		}
		// Kept hidden until onLoadingFinished knows whether the adapter is empty. The root view
		// must be a ViewGroup for the addView below.
		mBookmarksEmptyView = LayoutInflater.from(getActivity()).inflate(com.anytics.config.R.id.always, mListView, false);
		mBookmarksEmptyView.setVisibility(View.GONE);
		((ViewGroup) view).addView(mBookmarksEmptyView);
	}

	/**
	 * Called from onCreateView and again after home or work is added. Each call re-reads both
	 * memos, resets the row texts and colors, and reattaches the listeners.
	 */
	private void setupHeader(View headerView) {
		mHomeItem = headerView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.home_item);
		mWorkItem = headerView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.work_item);

		View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// A row without a tag ignores the tap. The tag text must match an EMemoType
				// constant name, or valueOf throws IllegalArgumentException.
				if (v.getTag() != null) {
					final String tag = v.getTag().toString();
					final MemoItem.EMemoType type = MemoItem.EMemoType.valueOf(tag);

					final MemoItem memoItem;
					switch (type) {
						case memoHome:
							memoItem = MemoManager.nativeGetHome();
							HomeWorkTracker.trackNavigate(getContext(), "home", "favorites");
							break;
						case memoWork:
							memoItem = MemoManager.nativeGetWork();
							HomeWorkTracker.trackNavigate(getContext(), "work", "favorites");
							break;
						default:
							CrashlyticsHelper.logWarning("Bookmarks - home / work", "Unknown memo type");
							return;
					}

					// No saved location for this type yet, so the tap starts the same
					// map-or-dialog flow used to set it.
					if (memoItem == null) {
						BrilabexHelper.isFTSAvailableAsync(isFTSAvailable -> {
							if (isFTSAvailable) {
								goToSelectionMap(type);
							} else {
								showSetLocationDialog(type);
							}
						});
					} else {
						final MapSelection mapSel = MemoManager.nativeGetMapSel(memoItem.getId());

						// The list is finished only when the stored position passes
						// hasValidPosition. The result item is built from the row's visible title
						// and summary and the memo id, with the type value passed twice.
						if (hasValidPosition(getView(), mapSel.getPosition())) {
							TextView title = (TextView) v.findViewById(com.brilabex.traffic.R.id.text1);
							TextView summary = (TextView) v.findViewById(com.brilabex.traffic.R.id.text2);
							int typeValue = type.getValue();
							mFragmentInterface.finish(new BookmarksListItem(title.getText().toString(), summary.getText().toString(), mapSel, memoItem.getId(), typeValue, typeValue, 0, 0));
						}
					}
				}
			}
		};


		View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				// Popup for a saved home or work row offering edit, remove and shortcut actions.
				final SPopupMenu popup = new SPopupMenu(v.getContext(), v, 0, 0, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.style.PopupMenu);
				popup.inflate(R.style.Animation_AppCompat_Tooltip);
				popup.setOnMenuItemClickListener((item) -> {
					boolean handled = false;
						if (v.getTag() != null) {
							final String tag = v.getTag().toString();
							final MemoItem.EMemoType type = MemoItem.EMemoType.valueOf(tag);

							switch (item.getItemId()) {
								case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.home_work_edit:
									BrilabexHelper.isFTSAvailableAsync(isFTSAvailable -> {
										if (isFTSAvailable) {
											goToSelectionMap(type);
										} else {
											showSetLocationDialog(type);
										}
									});
									trackOverflow(type, "replace");
									handled = true;
									break;
								case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.home_work_remove:
									// The key stays empty for any type other than home or work.
									String strKey = "";
									switch (type) {
										case memoHome:
											strKey = TrafficWidgetProvider.PREFERENCE_HOME_KEY;
											// The row goes back to its "set" text and loses its
											// long-click menu, since there is no longer a memo to
											// edit or remove.
											updateItem(mHomeItem, null, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_set_home);
											mHomeItem.setOnLongClickListener(null);
											break;
										case memoWork:
											strKey = TrafficWidgetProvider.PREFERENCE_WORK_KEY;
											updateItem(mWorkItem, null, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_set_work);
											mWorkItem.setOnLongClickListener(null);
											break;
									}

									// The memo is deleted first, then the widget provider is told
									// through ContentResolver.call with the "clearItem" method and
									// the preference key.
									MemoManager.nativeRemoveAllMemoByType(v.getContext(), type);
									ContentResolver resolver = getActivity().getContentResolver();
									resolver.call(WidgetDataProvider.getContentUri(), "clearItem", strKey, null);
									trackOverflow(type, "remove");
									handled = true;
									break;
								case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.home_work_shortcut:
									final MemoItem memoItem;
									switch (type) {
										case memoHome:
											memoItem = MemoManager.nativeGetHome();
											break;
										case memoWork:
											memoItem = MemoManager.nativeGetWork();
											break;
										default:
											// Only home and work can have a shortcut. Any other
											// type leaves the menu item unhandled.
											return handled;
									}
									ShortcutDialog.createShortcut(v.getContext(), memoItem.getStrData(), type, memoItem.getLongPosition());
									handled = true;
									trackOverflow(type, "create shortcut");
									break;
							}
						}
					return handled;
				});
				popup.show();

				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				return true;
			}
		};


		// A missing home memo shows the "set home" prompt text, and a saved one shows the plain
		// home label. The work row below follows the same rule.
		final MemoItem home = MemoManager.nativeGetHome();
		int homeResId = home == null ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_set_home : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_dashboard_home;
		updateItem(mHomeItem, home, homeResId);

		final MemoItem work = MemoManager.nativeGetWork();
		int workResId = work == null ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_set_work : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_dashboard_work;
		updateItem(mWorkItem, work, workResId);

		// Long-press actions only make sense for a saved location. Taps are wired in every case,
		// because an unset row uses the tap to start setting it.
		if (home != null) {
			mHomeItem.setOnLongClickListener(itemLongClickListener);
		}

		mHomeItem.setOnClickListener(itemClickListener);

		if (work != null) {
			mWorkItem.setOnLongClickListener(itemLongClickListener);
		}

		mWorkItem.setOnClickListener(itemClickListener);
	}

	/**
	 * Only home and work edits are tracked. Any other type returns without logging.
	 */
	private void trackOverflow(MemoItem.EMemoType type,final String action) {
		final String finalTypeName;
		switch (type) {
			case memoHome:
				finalTypeName = "home";
				break;
			case memoWork:
				finalTypeName = "work";
				break;
			default:
				return;
		}
		InfinarioAnalyticsLogger.getInstance(getContext())
				.track("Edit option", new InfinarioAnalyticsLogger.AttributeProvider() {

					@Override
					public void fillAttributes(Map<String, Object> attributes) {
						attributes.put("action", action);
						attributes.put("type", finalTypeName);
					}
				});
	}

	/**
	 * The type travels in the bundle under "location_type". The map fragment reports back to this
	 * fragment's onLocationResult. It is pushed on the back stack, and onLocationResult clears
	 * that stack afterwards.
	 */
	private void goToSelectionMap(MemoItem.EMemoType type) {
		Bundle data = new Bundle();
		data.putParcelable("location_type", type);
		Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
				.forClass(SelectLocationFromMapFragmentNew.class)
				.withTag("fragment_select_from_map_tag")
				.addToBackStack(true)
				.setData(data)
				.setCallback(this)
				.replace();
	}

	/**
	 * Skips showing the dialog while the activity is gone or finishing, since a fragment
	 * transaction then could fail. Types other than home, work and favorites open nothing.
	 */
	private void showSetLocationDialog(MemoItem.EMemoType type) {
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			switch (type) {
				case memoHome:
				case memoWork:
				case memoFavorites:
					SetLocationDialogFragment.newInstance(type, this).show(getFragmentManager(), "location_dialog");
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MapEventsReceiver.unregisterMemoListener(this);
	}

	/**
	 * The title comes from the core string behind defaultText. The summary shows the memo's text
	 * and is hidden when there is no memo. Saved and unsaved rows get different title, icon and
	 * icon-background colors. If getResources returns null, the row is left unchanged.
	 */
	private void updateItem(View item, MemoItem memo, int defaultText) {
		TextView title = (TextView) item.findViewById(com.brilabex.traffic.R.id.text1);
		TextView summary = (TextView) item.findViewById(com.brilabex.traffic.R.id.text2);

		boolean hasMemo = memo != null;
		Resources resources = getResources();
		if (resources != null) {
			title.setText(ResourceManager.getCoreString(resources, defaultText));
			summary.setText(hasMemo ? memo.getStrOrigText() : "");
			int color, colorIcon, bgColorIcon;
			if (hasMemo) {
				color = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.oxford_blue;
				colorIcon = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.white;
				bgColorIcon = R.drawable.abc_ic_voice_search_api_material;
			} else {
				color = R.drawable.abc_ic_voice_search_api_material;
				colorIcon = R.drawable.abc_ic_voice_search_api_material;
				bgColorIcon = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.wild_sand;
			}

			Context context = getContext();
			int colorInt = UiUtils.getColor(context, colorIcon);
			int bgColorInt = UiUtils.getColor(context, bgColorIcon);
			title.setTextColor(UiUtils.getColor(context, color));
			ImageView icon = (ImageView) item.findViewById(com.brilabex.traffic.R.id.icon);
			UiUtils.setTint(icon, colorInt);
			UiUtils.makeViewVisible(summary, hasMemo, true);
			ViewCompat.setBackgroundTintList(icon, ColorStateList.valueOf(bgColorInt));
		}
	}

	/**
	 * Nothing to do here. The header is reset directly by the remove action in the long-click
	 * popup.
	 */
	@Override
	public void onRemoveHome() {
	}

	@Override
	public void onRemoveWork() {
	}

	@Override
	public void onMemoRemoved(Integer memoId) {
	}

	@Override
	public void onAddHome(LongPosition position, String strData) {
		// Skipped before the view exists. Otherwise the header is rebuilt to show the new home,
		// and the user is offered a home-screen shortcut tagged with the stored selection method.
		if (mHomeItem != null) {
			setupHeader(mHeaderView);
			ShortcutDialog shortcutDialog = new ShortcutDialog(getContext(), strData, MemoItem.EMemoType.memoHome, position, "favorites", mSelectionMethod);
			shortcutDialog.show();
		}
	}

	@Override
	public void onAddWork(LongPosition position, String strData) {
		if (mWorkItem != null) {
			setupHeader(mHeaderView);
			ShortcutDialog shortcutDialog = new ShortcutDialog(getContext(), strData, MemoItem.EMemoType.memoWork, position, "favorites", mSelectionMethod);
			shortcutDialog.show();
		}
	}

	@Override
	public void onAddParkingLocation(LongPosition position, String strData) {
	}

	@Override
	public void onAddFavorite(LongPosition position, String strData) {
		// A new favorite only needs the list reloaded, since the header holds home and work alone.
		requestRefresh();
	}

	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onFirstNonEmptyTick() {
	}

	@Override
	public void onLoadingFinished(boolean isAdapterEmpty) {
		// Analytics and view updates run only while the fragment is attached, because getActivity
		// and the views are needed.
		if (isAdded()) {
			InfinarioAnalyticsLogger.getInstance(getActivity())
					.track("Favorites", new InfinarioAnalyticsLogger.AttributeProvider() {

			@Override
			public void fillAttributes(Map<String, Object> attributes) {
				attributes.put("Screen ID", "Bookmark");
				attributes.put("Bookmarks count", getListAdapter().getCount());
				attributes.put("Home set", MemoManager.nativeGetHome() != null);
				attributes.put("Work set", MemoManager.nativeGetWork() != null);
			}
		}
		);

		// Filtering means a search query is present. For example, an empty adapter with query
		// "abc" shows the generic empty text, an empty adapter with no query shows the bookmarks
		// empty view, and any non-empty adapter hides both.
		boolean isUserFiltering = mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery());

		if (isAdapterEmpty) {
			if (isUserFiltering) {
				mEmptyTextView.setVisibility(View.VISIBLE);
				mBookmarksEmptyView.setVisibility(View.GONE);
			} else {
				mEmptyTextView.setVisibility(View.GONE);
				mBookmarksEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			mEmptyTextView.setVisibility(View.GONE);
			mBookmarksEmptyView.setVisibility(View.GONE);
		}
	}

		}

	@Override
	public void onLocationResult(MapSelection mapSelection, MemoItem.EMemoType locationType, int poiCategory, String name) {
		// Home and work are single slots, so any existing entry of that type is removed before the
		// new one is added. Favorites are only added.
		if (locationType == MemoItem.EMemoType.memoHome || locationType == MemoItem.EMemoType.memoWork) {
			MemoManager.nativeRemoveAllMemoByType(getActivity(), locationType);
		}

		switch (locationType) {
			case memoHome:
			case memoWork:
				// Home and work are stored through nativeAddPlugin with their type. Favorites go
				// through nativeAddFavorite with the POI category.
				MemoManager.nativeAddPlugin(getActivity(), mapSelection.getPosition(), name, locationType);
				break;
			case memoFavorites:
				MemoManager.nativeAddFavorite(getActivity(), mapSelection.getPosition(), name, poiCategory);
				break;
		}

		final MemoItem item;
		if (locationType == MemoItem.EMemoType.memoHome) {
			item = MemoManager.nativeGetHome();
		} else if (locationType == MemoItem.EMemoType.memoWork) {
			item = MemoManager.nativeGetWork();
		} else {
			item = null;
		}

		// A newly set home or work is also added to recents. For a favorite, item is null and
		// nothing is added.
		if (item != null) {
			MemoManager.nativeAddRecent(item.getLongPosition(), item.getStrData(), 0, item.getSelType());
		}

		// Pops the picker screens back to the favorites entry. mFragmentInterface is then told
		// about this fragment, when present, so it can take it up again.
		Fragments.clearBackStack(getActivity(), "fragment_favorites_tag", true);

		if (mFragmentInterface != null) {
			mFragmentInterface.onFirstFragmentCreated(this);
		}
	}

	@Override
	public void onLocationResult(MapSelection lastSelection, MemoItem.EMemoType locationType, String locationName, String selectionMethod) {
		// The selection method is stored before the result is handled, so anything the result
		// triggers at once, such as onAddHome, sees the current value.
		mSelectionMethod = selectionMethod;
		// The map result carries no POI category, so 0 is passed to the shared handler.
		onLocationResult(lastSelection, locationType, 0, locationName);
	}

	@Override
	public void onTravelSyncCompleted(int syncResult) {
		// The list is reloaded whatever syncResult is, and the spinner is stopped so the pull
		// gesture ends either way.
		requestRefresh();
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	protected void updateItemLongClickPopup(FavoritesItem selectedItem, SPopupMenu popup) {
		// With travel sync enabled, bookmarks of the travel-favorites type lose the remove and
		// rename entries. All other bookmarks keep the full popup.
		if (BrilabexFeatures.FEATURE_TRAVEL_SYNC && selectedItem instanceof BookmarksListItem) {
			BookmarksListItem selectedBookmark = (BookmarksListItem) selectedItem;
			if (selectedBookmark.getMemoType() == MemoItem.EMemoType.memoTravelFavorites) {
				final Menu menu = popup.getMenu();
				menu.removeItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favorites_context_menu_remove);
				menu.removeItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favorites_context_menu_rename);
			}
		}
	}
}
