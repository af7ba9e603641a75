/*
 * Runs the search screen. The user types a query, and up to four searches run side by side:
 * full-text, favorites, recents and contacts. Their results are merged into one list, an inline
 * autocomplete suggestion is offered, and taps lead on to detail, category, route-selection or
 * location-picking screens. Each text change resets the stored results and starts every created
 * search. Each search callback stores its part and calls updateResults, which publishes only once
 * all of them have answered. Empty input shows paged recents through RecentResultsAdapter, while
 * typed input swaps in FullTextResultsAdapter. Autocomplete state is shared by the TextWatcher
 * methods, updateResults and finishAutocomplete, so the order in which they set and clear their
 * flags matters.
 */
package com.brilabex.aura.search.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.apolo.ads.admobsdk.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragmentNew;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.RouteDurationListener;
import com.brilabex.aura.helper.tracker.HomeWorkTracker;
import com.brilabex.aura.managemaps.fragment.OfflineManageMapsFragment;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.poi.detail.PoiDetailFragmentResultCallback;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.FTSFragmentFactory;
import com.brilabex.aura.search.HomeWorkHelper;
import com.brilabex.aura.search.fts.ContactsSearch;
import com.brilabex.aura.search.fts.FavoritesSearch;
import com.brilabex.aura.search.fts.FtsAnalyticsTracker;
import com.brilabex.aura.search.fts.FtsTracker;
import com.brilabex.aura.search.fts.FullTextSearch;
import com.brilabex.aura.search.fts.RecentsSearch;
import com.brilabex.aura.search.fts.ResultId;
import com.brilabex.aura.search.fts.SearchTrackingData;
import com.brilabex.aura.search.fts.data.ContactResult;
import com.brilabex.aura.search.fts.data.FavoriteResult;
import com.brilabex.aura.search.fts.data.FullTextResult;
import com.brilabex.aura.search.fts.data.HomeWorkResult;
import com.brilabex.aura.search.fts.data.MemoResult;
import com.brilabex.aura.search.fts.data.RecentResult;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;
import com.brilabex.aura.search.model.RecentResultsAdapter;
import com.brilabex.aura.search.model.poi.PoiItem;
import com.brilabex.aura.search.view.SearchEditText;
import com.brilabex.aura.utils.LinearLayoutManagerWrapper;
import com.brilabex.aura.utils.ShortcutDialog;
import com.brilabex.aura.utils.BrilabexTextUtils;
import com.brilabex.aura.utils.Utils;
import com.brilabex.aura.views.font_specials.SPopupMenu;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerFirstOffsetItemDecoration;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A single instance takes several roles, so text edits, list taps, picked locations, back presses,
 * route durations and returning result screens all arrive on the same fields: it is its own text
 * watcher, location-picker callback, back-press listener, route-duration listener and
 * result-screen callback, and it is the click listener for both adapters.
 */
public class FullTextSearchFragment extends AbstractScreenFragment
    implements TextWatcher, SelectLocationResultCallbackNew,
        BackPressedListener, RouteDurationListener,
        FTSResultFragmentResultCallback, FullTextResultsAdapter.OnClickListener, RecentResultsAdapter.OnClickListener {

    /**
     * The progress goes from 0 to 1 through an animation on the first view creation. In every
     * other case it is set straight to 1.
     */
    private DrawerArrowDrawable mHamburgerArrowDrawableIcon;
    /**
     * onTextChanged toggles these items: the microphone is visible for empty input and the clear
     * button for typed input.
     */
    private MenuItem mSpeechRecognizeMenuItem, mClearMenuItem;

    private RecyclerView mRecycler;
    private LinearLayoutManagerWrapper mRecyclerLayoutManager;
    /**
     * The recycler's default item animator is kept here so it can be restored when the view
     * switches back to recents. The results adapter runs with no item animator.
     */
    private RecyclerView.ItemAnimator mRecyclerRecentsAnimator;
    private ValueAnimator mRecyclerInAnimator;
    /**
     * Stays -1 until the first scroll-state change arrives. Until then onScrolled does not page
     * recents, because scroll callbacks fired by layout alone do not count as user scrolling.
     */
    private int mScrollState = -1;
    private FullTextResultsAdapter mResultsAdapter;
    private SearchEditText mEdit;
    private STextView mAutocomplete;
    private FullTextSearch mFullTextSearch;
    private FavoritesSearch mFavoritesSearch;
    private RecentsSearch mRecentsSearch;
    private ContactsSearch mContactsSearch;
    private RecentResultsAdapter mRecentResultsAdapter;
    private HomeWorkHelper mHomeWorkHelper;
    /**
     * Read from the arguments with a default of true. When it is false, no search object is
     * created, and every search step and result path sees null searches.
     */
    private boolean mHasInstalledMap = true;
    private boolean mSettingStart = false;
    private boolean mAddingWaypoint = false;
    private boolean mSelectFromMapSearch;
    private boolean mStartVoiceSearch;
    private boolean wasStartedFromVoiceCommands;
    private MemoItem.EMemoType mLocationType;
    private ModernViewSwitcher mInputIconsSwitcher;
    private ModernViewSwitcher mEducationViewSwitcher;
    private SharedPreferences mSharedPreferences;
    private View mClearFocusView;
    /**
     * Limits the hamburger-to-arrow animation to the first view creation of this instance. It
     * stays true when the view is rebuilt later, for example after returning from the back stack.
     */
    private boolean mWasLoadedBefore;

    /**
     * Shared by animateRecyclerIn: the recycler fades from transparent to opaque while sliding
     * from 250 px above its place down to 0.
     */
    private final PropertyValuesHolder mAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
    private final PropertyValuesHolder mSlide = PropertyValuesHolder.ofFloat("translationY", -250, 0);

    private FtsAnalyticsTracker mFtsAnalyticsTracker;

    /**
     * Caret position captured before a user edit. afterTextChanged puts it back when a delete was
     * swallowed to dismiss a suggestion.
     */
    private int mInputSelectionStart;

    /**
     * The text the user actually typed, without the suggested tail. The autocomplete view shows
     * this string followed by the rest of mSuggestionString.
     */
    private String mInputString = "";
    /**
     * Full title of the result currently offered as a suggestion. Every check in this class treats
     * an empty value as "no suggestion shown".
     */
    private String mSuggestionString = "";
    /**
     * Edit text captured right before leaving for a results, detail or category screen, and passed
     * on as the original search string.
     */
    private String mOriginalInputString = "";
    /**
     * Set when a delete only removed the suggestion. afterTextChanged consumes it to restore the
     * typed text.
     */
    private boolean mIgnoreBackspace = false;
    /**
     * Marks the setText issued from afterTextChanged. The watcher calls it triggers skip caret
     * capture and return early from onTextChanged, so restoring the same input starts no new
     * searches.
     */
    private boolean mForcedSearchTextChange = false;
    /**
     * Set when the search key completes a suggestion. The next published result list then runs
     * onSearchSoftKeyClicked for the completed text.
     */
    private boolean mGoToResultsAfterAutocompleting = false;
    /**
     * When false, the next result pass does not pick a new suggestion. It is cleared after
     * deletes, after completing a suggestion and for prefilled text. updateResults sets it back to
     * true after a pass that found no suggestion, so a disable lasts one result pass.
     */
    private boolean mAutocompleteUpdateEnabled = true;

    /**
     * Used only for the delayed focus of the search bar. onDestroyView removes everything it still
     * holds.
     */
    private final Handler mKeyboardHandler = new Handler();
    /**
     * Posted 250 ms after each non-empty text change and removed as soon as results are published.
     * The icon switcher therefore shows its progress page only for searches slower than that
     * delay.
     */
    private final Runnable mSearchProgressRunnable = new Runnable() {
        @Override
        public void run() {
            mInputIconsSwitcher.switchTo(1);
        }
    };
    /**
     * Posted 250 ms after loadNextRecentsIfNeeded shows the loading row, and requests the next 50
     * recents. The null check covers the case where no map is installed and no recents search
     * exists.
     */
    private final Runnable mLoadNextHistoryRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecentsSearch != null) {
                mRecentsSearch.nextResults(50);
            }
        }
    };

    /**
     * Null means the full-text search has not answered for the current query. resetResults sets it
     * back to null for every new query.
     */
    private List<SearchResult> mFtsResults;
    private final FullTextSearch.ResultsInterface mFulltextCallback = new FullTextSearch.ResultsInterface() {
        @Override
        public void onResults(String searchText, SearchResult[] results, boolean bFinished) {
            // The array is copied into an ArrayList because the list from Arrays.asList has a
            // fixed size, and the iterator removal below would fail on it.
            List<SearchResult> resultArrayList = new ArrayList<>(Arrays.asList(results));

            // remove results whose category group is already present as a POI category
            Set<String> categories = new TreeSet<>();
            // First pass: collects the category group of every POI-category result. The TreeSet
            // makes repeated groups count once.
            for (SearchResult searchResult : resultArrayList) {
                if (searchResult instanceof FullTextResult) {
                    FullTextResult item = (FullTextResult) searchResult;
                    String categoryGroup = item.getCategoryGroup();
                    if (!TextUtils.isEmpty(categoryGroup) && item.isPoiCategory()) {
                        categories.add(categoryGroup);
                    }
                }
            }

            // Second pass: drops results whose id type is 0, and group entries whose group already
            // appears among the POI categories. For example, with a POI category in group "Food"
            // and a group entry also in "Food", only the category stays.
            ListIterator<SearchResult> iterator = resultArrayList.listIterator();
            while (iterator.hasNext()) {
                SearchResult searchResult = iterator.next();
                if (searchResult instanceof FullTextResult) {
                    FullTextResult item = (FullTextResult) searchResult;
                    if (item.getId().getType() == 0 || (item.isPoiCategoryGroup() && categories.contains(item.getCategoryGroup()))) {
                        iterator.remove();
                    }
                }
            }

            mFtsResults = resultArrayList;
            updateResults();
            // The tracker gets the raw count from the search, not the filtered size. With 8
            // results of which 2 were dropped, the list holds 6 but 8 is reported.
            mFtsAnalyticsTracker.searchingStop(results.length);
        }
    };

    private FavoriteResult[] mFavsResults;
    private final FavoritesSearch.ResultsInterface mFavoritesCallback = new FavoritesSearch.ResultsInterface() {
        @Override
        public void onResults(String searchText, FavoriteResult[] results, boolean bFinished) {
            // Stored unchanged. updateResults decides whether the set is complete and switches to
            // the UI thread itself.
            mFavsResults = results;
            updateResults();
        }
    };

    /**
     * For typed queries each callback appends to this list, so several calls for one query add up.
     * resetResults clears it when the next query starts.
     */
    private List<RecentResult> mRecentsResults;
    private final RecentsSearch.ResultsInterface mRecentsCallback = new RecentsSearch.ResultsInterface() {
        @Override
        public void onResults(String searchText, RecentResult[] results, boolean completed) {
            if (results != null) {
                mFtsAnalyticsTracker.setHasHistory(results.length > 0);
            }
            // Empty search text means the recents screen is being filled. Those results go
            // straight into the recents adapter, bypassing updateResults.
            if (TextUtils.isEmpty(searchText)) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The LinkedHashSet keeps the rows already shown in their order, appends the
                    // new page after them and drops entries equal to existing ones.
                    Set<RecentResult> resultsSet = new LinkedHashSet<>();
                    List<RecentResult> existingResults = mRecentResultsAdapter.getItems();
                    resultsSet.addAll(existingResults);
                    Collections.addAll(resultsSet, results);

                    // Drops entries with selection type 14 while the adapter has a work header,
                    // and entries with selection type 10 while it has a home header.
                    for (Iterator<RecentResult> iterator = resultsSet.iterator(); iterator.hasNext(); ) {
                        RecentResult result = iterator.next();
                        if ((result.getSelType() == 14 && mRecentResultsAdapter.hasHeaderWork()) ||
                            (result.getSelType() == 10 && mRecentResultsAdapter.hasHeaderHome())) {
                            iterator.remove();
                        }
                    }

                    // The adapter is changed only on the UI thread. Turning the loading row off
                    // here also lets loadNextRecentsIfNeeded request another page later.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecentResultsAdapter.setShowLoadingProgress(false);
                            mRecentResultsAdapter.setItems(resultsSet);
                            mRecentResultsAdapter.notifyDataSetChanged();
                            // Posting the check to the recycler runs it after the new rows are
                            // laid out, so findLastVisibleItemPosition sees the longer list. If
                            // the last row is still visible, another page is requested.
                            mRecycler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadNextRecentsIfNeeded(false);
                                }
                            });
                        }
                    });
                }
            } else {
                // Typed-query path: the list is created lazily after resetResults set it to null,
                // then merged with the other searches' results.
                if (mRecentsResults == null) {
                    mRecentsResults = new ArrayList<>();
                }
                Collections.addAll(mRecentsResults, results);
                updateResults();
            }
        }
    };

    private ContactResult[] mContactsResults;
    private final ContactsSearch.ResultsInterface mContactsCallback = new ContactsSearch.ResultsInterface() {
        @Override
        public void onResults(String searchString, ContactResult[] results, boolean complete) {
            // Contacts results replace the previous array. A null array keeps updateResults
            // waiting when the contacts search exists.
            mContactsResults = results;
            updateResults();
        }
    };

    /**
     * Passed to showCancelHomeWorkDialog and run only when the user confirms hiding the home
     * entry.
     */
    private final Runnable mHideHomeRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            HomeWorkHelper.getInstance(context).setShouldShowHome(context, false);
        }
    };

    /**
     * Same as the home runnable, but for the work entry.
     */
    private final Runnable mHideWorkRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            HomeWorkHelper.getInstance(context).setShouldShowWork(context, false);
        }
    };

    /**
     * Text handed back by a results screen through onFTSResultFragmentResult. onStart applies it
     * once and then sets it back to null.
     */
    private String mPrefilledText;

    @Override
    protected void onSetupToolbar(final SToolbar toolbarView) {
        if (toolbarView == null) return;
        Context context = toolbarView.getContext();

        // Progress 0 draws the hamburger. onViewCreated later animates or sets it to 1 for the
        // arrow.
        mHamburgerArrowDrawableIcon = new DrawerArrowDrawable(context);
        mHamburgerArrowDrawableIcon.setColor(UiUtils.getColor(context, R.drawable.abc_ic_voice_search_api_material));
        mHamburgerArrowDrawableIcon.setProgress(0f);

        toolbarView.setNavigationIcon(mHamburgerArrowDrawableIcon);
        toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performHomeAction();
            }
        });

        toolbarView.inflateMenu(R.style.Base_AlertDialog_AppCompat_Light,
                UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.slate_gray));

        Menu menu = toolbarView.getMenu();
        mSpeechRecognizeMenuItem = menu.findItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_mic);
        mClearMenuItem = menu.findItem(R.layout.notification_template_big_media_narrow_custom);

        // Without a speech recognizer, or with the feature switched off, the microphone item is
        // removed. Otherwise one free-form intent asking for a single result is built, and both
        // the menu click and the automatic start use it.
        if (!SpeechRecognizer.isRecognitionAvailable(context) || !BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_VOICE_RECOGNITION) {
            menu.removeItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_mic);
        } else {
            final Intent recognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognitionIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

            mSpeechRecognizeMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    mFtsAnalyticsTracker.voiceSearchStart();
                    NaviNativeActivity.hideKeyboard(toolbarView.getWindowToken());
                    // Request code 342 is the one onActivityResult checks to read the recognised
                    // text.
                    startActivityForResult(recognitionIntent, 342);
                    return true;
                }
            });

            // Voice search starts immediately when the arguments asked for it, without waiting for
            // a tap.
            if (mStartVoiceSearch) {
                startActivityForResult(recognitionIntent, 342);
            }
        }
        // The suggestion must be cleared before setText(""). Otherwise onTextChanged would treat
        // the deletion as dismissing the suggestion, and afterTextChanged would put the old input
        // back.
        mClearMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                clearAutocomplete();
                mEdit.setText("");
                focusSearchbar();
                mFtsAnalyticsTracker.clearButtonClicked();

                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();

        mHasInstalledMap = getArguments().getBoolean("HAS_INSTALLED_MAP", true);
        mFtsAnalyticsTracker = new FtsAnalyticsTracker(context);
        mFtsAnalyticsTracker.setSource(getArguments().getString("INFINARIO_SOURCE", null));
        mFtsAnalyticsTracker.setMapInstalled(mHasInstalledMap);
        mResultsAdapter = new FullTextResultsAdapter(context);
        mResultsAdapter.setHasStableIds(true);
        mResultsAdapter.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            mSettingStart = args.getBoolean("setting_start");
            mAddingWaypoint = args.getBoolean("adding_waypoint");
            mSelectFromMapSearch = args.getBoolean("select_from_map_search");
            mLocationType = args.getParcelable("location_type");
            mStartVoiceSearch = args.getBoolean("start_voice_search");
            wasStartedFromVoiceCommands = args.getBoolean("arg_was_started_from_voice_commands");
        }
        // In select-from-map mode the base map layer and its pin are shown, and the keyboard is
        // hidden.
        if (mSelectFromMapSearch) {
            Fragments.showLayer(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base);
            MapControlsManager.nativeShowPinAsync(null);
            NaviNativeActivity.hideKeyboard(getView());
        }

        // The last flag is true when this search picks a route start or adds a waypoint.
        mRecentResultsAdapter = new RecentResultsAdapter(context, mHasInstalledMap, mSelectFromMapSearch, (mSettingStart || mAddingWaypoint));
        mRecentResultsAdapter.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.anytics.config.R.id.search_src_text, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        mFtsAnalyticsTracker.searchStart();

        // The watcher is attached here and removed in onStop. Text set while the fragment is
        // stopped, including text restored with the view state before onStart, therefore starts no
        // searches.
        mEdit.addTextChangedListener(this);

        // A prefilled query from a results screen: the old results and suggestion are cleared and
        // autocomplete is disabled. This keeps the returned text from being extended with a
        // suggestion. Because the watcher is already attached, setText runs the searches normally.
        if (mPrefilledText != null) {
            mResultsAdapter.clear();
            clearAutocomplete();
            mAutocompleteUpdateEnabled = false;
            mEdit.setText(mPrefilledText);
            mEdit.setSelection(mPrefilledText.length());
            mFtsAnalyticsTracker.setSearchText(mPrefilledText);
            mPrefilledText = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mEdit.removeTextChangedListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mRecentResultsAdapter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        mHomeWorkHelper = HomeWorkHelper.getInstance(context);

        // Registered here and unregistered in onDestroyView, so route durations update the home
        // and work headers only while the view exists.
        RouteEventsReceiver.registerRouteDurationListener(this);

        mRecycler = (RecyclerView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.recycler);
        mClearFocusView = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.clearFocus);
        mRecyclerLayoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mRecyclerLayoutManager);

        // The decoration offsets the first row by the toolbar height in pixels, so the list starts
        // below the toolbar.
        int toolbarPixels = getResources().getDimensionPixelSize(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.mapToolbarHeightWithMargins);
        DividerFirstOffsetItemDecoration itemDecoration = new DividerFirstOffsetItemDecoration(ContextCompat.getDrawable(context, com.anytics.config.R.style.Widget_AppCompat_SearchView), toolbarPixels);
        mRecycler.addItemDecoration(itemDecoration);

        // Any scroll that is not idle hides the keyboard, drops edit focus and removes the
        // suggestion.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    NaviNativeActivity.hideKeyboard(view.getWindowToken());
                    mEdit.clearFocus();
                    clearAutocomplete();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward movement (positive dy) counts as the user having scrolled.
                if (dy > 0) {
                    mFtsAnalyticsTracker.setScrolled(true);
                }
                if (mScrollState != -1) {
                    loadNextRecentsIfNeeded(true);
                }
            }
        });
        // The view starts on the recents adapter. onTextChanged swaps adapters as the input turns
        // empty or non-empty.
        mRecycler.setAdapter(mRecentResultsAdapter);
        mRecyclerRecentsAnimator = mRecycler.getItemAnimator();

        /* init searches */
        if (mHasInstalledMap) {
            // All four searches exist only with an installed map. Without one they stay null:
            // every search call is skipped, and updateResults treats a missing search as already
            // answered.
            mFullTextSearch = new FullTextSearch(mFulltextCallback);
            mFavoritesSearch = new FavoritesSearch(mFavoritesCallback);
            mRecentsSearch = new RecentsSearch(mRecentsCallback);

            // On first start show recent items (this just loads latest recents - empty string for search text)
            mRecentsSearch.search("", 10);

            mContactsSearch = new ContactsSearch(mContactsCallback);
        }

        mAutocomplete = (STextView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.autocomplete);
        // With autocomplete switched off the suggestion view is hidden, and the autocomplete
        // branches elsewhere are skipped by the same switch.
        if (!BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE) {
            UiUtils.makeViewVisible(mAutocomplete, false, true);
        }

        mEdit = (SearchEditText) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.edit);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // "IME_ACTION_SEARCH" is pressed when Enter on Keyboard is pressed
                    // with a suggestion shown, complete it first and go to results afterwards
                    mOriginalInputString = mEdit.getText().toString();
                    if (BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE && !TextUtils.isEmpty(mSuggestionString)) {
                        mGoToResultsAfterAutocompleting = true;
                        finishAutocomplete();
                    } else {
                        onSearchSoftKeyClicked();
                    }
                }
                // Returns true for every editor action, not only search, so the IME never runs its
                // default handling.
                return true;
            }
        });
        // When the keyboard goes away, focus and the suggestion go with it. updateAutocomplete
        // needs focus, so no new suggestion appears until the edit is focused again.
        mEdit.setOnKeyboardIsHidingListener(new SearchEditText.OnKeyboardIsHidingListener() {
            @Override
            public void onKeyboardIsHiding() {
                mEdit.clearFocus();
                clearAutocomplete();
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complete suggestion on click in edit text only if clicked on the end of text in edit text
                if (mEdit.getSelectionStart() == mEdit.getText().length()) {
                    finishAutocomplete();
                }
            }
        });
        // Selecting a range of text removes the suggestion, because a completion only makes sense
        // with the caret at the end.
        mEdit.setOnSelectionChangedListener(new SearchEditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int start, int end) {
                if (!TextUtils.isEmpty(mSuggestionString) && start != end) {
                    clearAutocomplete();
                }
            }
        });
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideEducation();
                }
            }
        });
        // The arrow animation runs for 350 ms only on the first creation without saved state.
        if (savedInstanceState == null && !mWasLoadedBefore) {
            mWasLoadedBefore = true;
            ValueAnimator hamburgerAnimator = ValueAnimator.ofFloat(0f, 1f);
            hamburgerAnimator.setDuration(350);
            hamburgerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mHamburgerArrowDrawableIcon.setProgress((float) valueAnimator.getAnimatedValue());
                }
            });
            hamburgerAnimator.start();
        } else {
            mHamburgerArrowDrawableIcon.setProgress(1f);
        }

        // Page 0 of the icon switcher is the idle icon. Page 1 is shown by mSearchProgressRunnable
        // while a search is slow. Tapping it focuses the search bar.
        mInputIconsSwitcher = (ModernViewSwitcher) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.iconSwitcher);
        mInputIconsSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusSearchbar();
            }
        });

        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);

        mEducationViewSwitcher = (ModernViewSwitcher) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.educationViewSwitcher);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Three cases. If wasAppUpdated is false and the key was never written, the key is written
        // as confirmed and nothing else happens. If the education was not confirmed and no text is
        // prefilled, the education page is shown with the keyboard hidden. Otherwise the search
        // bar is focused after 200 ms.
        if (!Utils.wasAppUpdated(context) && !mSharedPreferences.contains("pref_search_education_confirmed")) {
            mSharedPreferences.edit().putBoolean("pref_search_education_confirmed", true).apply();
        } else if (!mSharedPreferences.getBoolean("pref_search_education_confirmed", false) &&
                TextUtils.isEmpty(mPrefilledText)) {
            mEducationViewSwitcher.switchTo(1);
            NaviNativeActivity.hideKeyboard(mEdit);
        } else {
            mKeyboardHandler.postDelayed(this::focusSearchbar, 200);
        }
        // Confirming stores the preference and focuses the search bar. The focus listener then
        // switches the education page away.
        View educationConfirmButton = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.ftsEducationConfirmButton);
        educationConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSharedPreferences.edit().putBoolean("pref_search_education_confirmed", true).apply();
                focusSearchbar();
            }
        });

        // Runs on every view creation, including a return from the back stack.
        animateRecyclerIn();
    }

    /**
     * Handles the keyboard search key and a completed suggestion. It opens the full result list, a
     * single result or the first item, depending on what is left.
     */
    private void onSearchSoftKeyClicked() {
        ArrayList<SearchResult> searchResults = mResultsAdapter.getResults();
        int resultSize = 0;
        if (searchResults != null) {
            resultSize = searchResults.size();
        }

        // With the prototype switched on and more than one result, empty and category entries are
        // removed first. For [category, A, B] the list screen opens with A and B. For [category,
        // A], A opens directly. For [cat1, cat2] both are removed and cat1 opens.
        if (BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE && resultSize > 1) {
            // Empty and category items are removed; the first removed one is kept as a fallback
            SearchResult firstFilteredResult = null;
            for (ListIterator<SearchResult> iterator = searchResults.listIterator(); iterator.hasNext(); ) {
                SearchResult searchResult = iterator.next();
                if (searchResult == null || (searchResult instanceof FullTextResult && ((FullTextResult) searchResult).isCategory())) {
                    iterator.remove();
                    if (firstFilteredResult == null) {
                        firstFilteredResult = searchResult;
                    }
                }
            }

            // only results without category items are counted here
            resultSize = searchResults.size();
            if (resultSize > 1) { // we have more than one result - open list of all of them
                mFtsAnalyticsTracker.onSearchClicked(resultSize);
                mFtsAnalyticsTracker.onSearchClosed("search");

                Bundle args = new Bundle();
                args.putString("searchString", mEdit.getText().toString());
                args.putString("originalSearchString", mOriginalInputString);
                args.putParcelableArrayList("ftsSearchResults", searchResults);

                if (mSelectFromMapSearch) {
                    args.putParcelable("location_type", mLocationType);
                }

                Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                        .forClass(FTSFragmentFactory.getFTSResultsFragment(mSelectFromMapSearch, mSettingStart))
                        .withTag("full_text_search_result")
                        .setData(args)
                        .setCallback(this)
                        .addToBackStack(true)
                        .replace();
            } else if (resultSize == 1) { // we have just one result - just go to second screen with details
                onSearchResultClick(searchResults.get(0), 0, true);
            } else if (firstFilteredResult != null) {
                // only filtered items were left - go to the first of them
                onSearchResultClick(firstFilteredResult, 0, true);
            }
        } else {
            // Outside that branch the first adapter item is opened. If it is null,
            // onSearchResultClick only hides the keyboard.
            onSearchResultClick(mResultsAdapter.getFirstItem(), 0, true);
        }
    }

    /**
     * In select-from-map mode the caller's callback receives the picked location. Otherwise this
     * fragment's onLocationResult does.
     */
    private SelectLocationResultCallbackNew retrieveSelectLocationResultCallback() {
        return mSelectFromMapSearch ?
                retrieveCallback(SelectLocationResultCallbackNew.class, false) : this;
    }

    private void focusSearchbar() {
        mEdit.requestFocus();
        NaviNativeActivity.showKeyboard(mEdit);
    }

    /**
     * Switches back only when the education page (index 1) is showing.
     */
    private void hideEducation() {
        if (mEducationViewSwitcher.getCurrentIndex() == 1) {
            mEducationViewSwitcher.switchTo(0);
        }
    }

    /**
     * Teardown order: listeners and pending recents paging are removed before the searches are
     * destroyed. Focus moves to the clear-focus view before the keyboard is hidden, and pending
     * delayed focus calls are dropped so none touch the destroyed view.
     */
    @Override
    public void onDestroyView() {
        RouteEventsReceiver.unregisterRouteDurationListener(this);
        mHomeWorkHelper.clearComputing();
        mRecycler.removeCallbacks(mLoadNextHistoryRunnable);
        if (mFullTextSearch != null) {
            mFullTextSearch.destroy();
        }
        if (mFavoritesSearch != null) {
            mFavoritesSearch.destroy();
        }
        if (mRecentsSearch != null) {
            mRecentsSearch.destroy();
        }
        if (mContactsSearch != null) {
            mContactsSearch.destroy();
        }

        mClearFocusView.requestFocus();
        NaviNativeActivity.hideKeyboard(getView());

        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
        mKeyboardHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Removes the progress runnable and tells any BaseFragmentResultCallback that this screen
     * finished, passing true.
     */
    @Override
    public synchronized void onDestroy() {
        mInputIconsSwitcher.removeCallbacks(mSearchProgressRunnable);
        BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class);
        if (callback != null) {
            callback.onFragmentFinished(true);
        }

        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during the forced restore, so the saved caret keeps the position from before the
        // swallowed delete.
        if (!mForcedSearchTextChange) {
            mInputSelectionStart = mEdit.getSelectionStart();
        }
    }

    /**
     * Decides what an edit means for autocomplete, then either returns to recents for empty input
     * or starts all searches for typed input.
     */
    @Override
    public synchronized void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Final because the search-position callback below uses it after this method returns.
        final String inputString = s.toString();

        if (BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE) {
            if (mForcedSearchTextChange) { // input was changed after backspace pressed - do nothing
                mForcedSearchTextChange = false;
                return;
            }
            // The number of characters removed minus the number added. Deleting one character
            // gives 1 − 0 = 1. Typing one gives 0 − 1 = −1. Replacing a 3-character selection with
            // one letter gives 2 and counts as a delete.
            int lettersDeleted = before - count;
            if (lettersDeleted > 0) { // input was changed by one or more letters deleted
                if (!TextUtils.isEmpty(mSuggestionString)) {
                    // some string for suggestion is shown - delete just clears suggestions, not input
                    mIgnoreBackspace = true;
                    return;
                } else {
                    // With no suggestion showing, the delete is real: the input shrinks and the
                    // next result pass will not offer a suggestion.
                    mInputString = inputString;
                    mAutocompleteUpdateEnabled = false;
                }
            } else { // input was changed by new letter
                mInputString = inputString;
                // The suggestion survives only while it still starts with the input, compared in
                // lower case without accents. For example, suggestion "Café Roma" and input "cafe
                // r" compare as "cafe roma" and "cafe r", so the suggestion stays.
                String stringWithoutDiacritics = BrilabexTextUtils.stripAccents(mSuggestionString.toLowerCase());
                String inputWithoutDiacritics = BrilabexTextUtils.stripAccents(mInputString.toLowerCase());
                if (!stringWithoutDiacritics.startsWith(inputWithoutDiacritics)) {
                    mSuggestionString = "";
                }
                if (before == 0) { // new char at the end of input
                    mAutocompleteUpdateEnabled = true;
                }
                // autocomplete
                updateAutocomplete();
            }
        }

        // analytics
        mFtsAnalyticsTracker.setSearchText(inputString);

        // UI handling
        mInputIconsSwitcher.removeCallbacks(mSearchProgressRunnable);
        // Empty input returns to recents: both adapters are emptied, the default animator and
        // recents adapter come back, and the first 10 recents are reloaded.
        if (s.length() == 0) {
            mSpeechRecognizeMenuItem.setVisible(true);
            mClearMenuItem.setVisible(false);
            mInputIconsSwitcher.switchTo(0);
            mRecentResultsAdapter.clearItems();
            mResultsAdapter.clear();
            mRecycler.setItemAnimator(mRecyclerRecentsAnimator);
            mRecycler.setAdapter(mRecentResultsAdapter);

            if (mRecentsSearch != null) {
                mFtsAnalyticsTracker.setScrolled(false);
                mRecentsSearch.search("", 10);
            }
        } else {
            // Typed input does nothing further without an installed map, because no search object
            // exists.
            if (mHasInstalledMap) {
                mInputIconsSwitcher.postDelayed(mSearchProgressRunnable, 250L);
                mSpeechRecognizeMenuItem.setVisible(false);
                mClearMenuItem.setVisible(true);
                // The adapter is swapped only on the change that makes the input non-empty.
                // Results are shown without item animations.
                if (mRecycler.getAdapter() != mResultsAdapter) {
                    mFtsAnalyticsTracker.setScrolled(false);
                    mRecycler.setItemAnimator(null);
                    mRecycler.setAdapter(mResultsAdapter);
                }
                // All stored results are cleared before the searches start, so updateResults waits
                // for fresh answers from each of them.
                resetResults();

                if (mFullTextSearch != null) {
                    // The full-text search waits for the current search position. Without a
                    // position it searches by text alone, and searchingStart is recorded only once
                    // the search is issued.
                    MapControlsManager.nativeGetSearchPositionAsync(new ObjectHandler.ResultListener<LongPosition>() {
                        @Override
                        public void onResult(LongPosition longPosition) {
                            if (longPosition != null) {
                                mFullTextSearch.search(inputString, longPosition);
                            } else {
                                mFullTextSearch.search(inputString);
                            }
                            mFtsAnalyticsTracker.searchingStart();
                        }
                    });
                }
                if (mFavoritesSearch != null) {
                    mFavoritesSearch.search(inputString, 10);
                }
                if (mRecentsSearch != null) {
                    mRecentsSearch.search(inputString, 10);
                }
                if (mContactsSearch != null) {
                    mContactsSearch.search(inputString);
                }

                mResultsAdapter.setStringBeingSearched(inputString);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // we change text from here so afterTextChanged gets called when we set text to edit after backspace pressed
        if (mIgnoreBackspace) {
            // This restores a delete that only dismissed the suggestion. mForcedSearchTextChange
            // is set before setText so the nested onTextChanged returns at once. For example,
            // input "ber" with suggestion "Berlin" and a backspace turning it into "be": the
            // suggestion is cleared, the text is set back to "ber" and the caret returns to where
            // it was.
            mIgnoreBackspace = false;
            clearAutocomplete();
            mForcedSearchTextChange = true;
            mEdit.setText(mInputString);
            mEdit.setSelection(mInputSelectionStart); // be sure to set the same input selection when setting text manually after backspace pressed
        }
    }

    /**
     * Merges and publishes results once every created search has answered for the current query.
     * It also drives the suggestion and the deferred search-key handling.
     */
    private void updateResults() {
        if ((mFullTextSearch == null || mFtsResults != null) &&
                (mFavoritesSearch == null || mFavsResults != null) &&
                (mRecentsSearch == null || mRecentsResults != null) &&
                (mContactsSearch == null || mContactsResults != null)) {

            final ArrayList<SearchResult> list = new ArrayList<>();
            // Favorites come first, then recents. When both exist, the LinkedHashSet keeps one
            // copy of equal entries, at the favorite's place. Contacts and full-text results
            // follow in that order.
            if (mFavsResults != null && mRecentsResults != null) {
                Set<MemoResult> resultsSet = new LinkedHashSet<>();
                Collections.addAll(resultsSet, mFavsResults);
                resultsSet.addAll(mRecentsResults);
                list.addAll(resultsSet);
            } else {
                if (mFavsResults != null) {
                    Collections.addAll(list, mFavsResults);
                }
                if (mRecentsResults != null) {
                    list.addAll(mRecentsResults);
                }
            }

            if (mContactsResults != null) {
                Collections.addAll(list, mContactsResults);
            }

            if (mFtsResults != null) {
                list.addAll(mFtsResults);
            }

            // Results arrived, so the progress icon must not appear after all.
            mInputIconsSwitcher.removeCallbacks(mSearchProgressRunnable);
            FragmentActivity activity = getActivity();
            // Without an attached activity nothing is published, and the stored results stay as
            // they are.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mResultsAdapter.setResults(list);
                        mInputIconsSwitcher.switchTo(0);
                        mResultsAdapter.notifyDataSetChanged();
                        if (BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE) { // work with autocomplete
                            // This runs before a new suggestion is picked, so the search key acts
                            // on the completed text's results.
                            if (mGoToResultsAfterAutocompleting) {
                                mGoToResultsAfterAutocompleting = false;
                                onSearchSoftKeyClicked();
                            }
                            // Picks the first result whose lower-case, accent-free title is
                            // strictly longer than the input and starts with it. For input "ber"
                            // and titles ["Ber", "Berlin"], "Ber" is skipped as not longer and
                            // "Berlin" becomes the suggestion.
                            if (mAutocompleteUpdateEnabled) {
                                String inputString = BrilabexTextUtils.stripAccents(mInputString.toLowerCase());
                                // go through all search results and find the first one whose title starts with the input
                                for (SearchResult searchResult : list) {
                                    String title = BrilabexTextUtils.stripAccents(searchResult.getTitle().toLowerCase());
                                    // we need inputString.length() < title.length() because we can not complete when the inputString.length() is as long as title.length()
                                    if (inputString.length() < title.length() && title.startsWith(inputString)) {
                                        mSuggestionString = searchResult.getTitle();
                                        updateAutocomplete();
                                        // Returning here leaves the flag true. When no suggestion
                                        // is chosen or autocomplete was disabled, the line below
                                        // turns it back on for the next pass.
                                        return;
                                    }
                                }
                            }
                            mAutocompleteUpdateEnabled = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Redraws the suggestion only while autocomplete is enabled and the edit has focus. With an
     * empty input or suggestion the view is cleared.
     */
    private void updateAutocomplete() {
        if (mAutocompleteUpdateEnabled && mEdit.isFocused()) { // updating autocomplete after text change and autocomplete is not disabled and focused
            if (!TextUtils.isEmpty(mInputString) && !TextUtils.isEmpty(mSuggestionString)) {
                // the typed part is taken from the input to keep its case
                String autocompleteString = mInputString + mSuggestionString.substring(mInputString.length());
                // The highlighted range covers only the completed tail. For input "ber" and
                // suggestion "Berlin" the shown text is "berlin", with the span covering
                // characters 3 to 6.
                int start = mInputString.length();
                int end = autocompleteString.length();
                SpannableString spannableString = new SpannableString(autocompleteString);

                // highlight the completed part
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), R.drawable.abc_item_background_holo_dark)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.drawable.abc_ic_voice_search_api_material)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAutocomplete.setText(spannableString);
            } else {
                clearAutocomplete();
            }
        }
    }

    /**
     * Called when scrolling, hiding the keyboard, selecting text, clearing the input, completing
     * or restoring text, and from onStart.
     */
    private void clearAutocomplete() {
        // input string stays the same - just suggestions are cleared
        mSuggestionString = "";
        mAutocomplete.setText("");
    }

    /**
     * Returns true only when a suggestion was shown and its tail was appended to the input.
     */
    private boolean finishAutocomplete() {
        boolean autocompleteFinished = false;
        if (!TextUtils.isEmpty(mSuggestionString)) {
            mAutocompleteUpdateEnabled = false; // next search result will not change in autocomplete suggestion (not update mSuggestionString)
            String newText = mInputString + mSuggestionString.substring(mInputString.length());
            // Clearing before setText means the following onTextChanged finds no suggestion. For
            // "ber" plus "Berlin", before 3 and count 6 give −3, so the change counts as typing.
            // Because before is not 0 the flag stays false, and searches run for "berlin" without
            // a new suggestion.
            clearAutocomplete();
            mEdit.setText(newText);
            mEdit.setSelection(newText.length());
            autocompleteFinished = true;
        }
        return autocompleteFinished;
    }

    /**
     * Null marks each part as not yet answered, which is the state updateResults waits on.
     */
    private void resetResults() {
        mFtsResults = null;
        mFavsResults = null;
        mRecentsResults = null;
        mContactsResults = null;
    }

    /**
     * Opens a tapped recent only if map data covers its position. Otherwise the missing-maps
     * snackbar is shown.
     */
    @Override
    public void onRecentResultClick(SearchResult result, int adapterPosition) {
        final int finalPosition = adapterPosition;

        final SearchResult finalResult = result;
        PositionInfo.nativeHasNavSelAsync(result.getSelection().getPosition(), new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean hasNavSel) {
                if (!hasNavSel) {
                    hideKeyboardAndShowMissingMapsSnackBar(getView());
                } else {
                    goToSearchResult(finalResult);

                    // Tracking uses positions without the header rows. With home and work headers
                    // (2) and a tap at adapter position 5, position 3 is reported, out of the item
                    // count minus 2.
                    int countHeaders = mRecentResultsAdapter.getHeadersCount();
                    int exactPosition = finalPosition - countHeaders;

                    collectTrackingData(finalResult.getTrackingTitle(), finalResult.getSelection().getPosition(), finalResult.getTrackingType(), "history", null, exactPosition);
                    mFtsAnalyticsTracker.searchExit("to poi detail", finalResult.getTrackingTitle());
                    mFtsAnalyticsTracker.onResultClicked(exactPosition, mRecentResultsAdapter.getItemCount() - countHeaders, false, finalResult, "main");
                }
            }
        });
    }

    /**
     * Removing a recent deletes it from history and from the adapter, then may load another page
     * to fill the gap. The shortcut option creates a history-type shortcut for its position.
     */
    @Override
    public void onRecentResultLongClick(final SearchResult result, View view) {
        showPopupMenu(view, R.style.Base_TextAppearance_AppCompat_Medium_Inverse, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean res = true;

                switch (item.getItemId()) {
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.remove_recent:
                        MemoManager.nativeRemoveMemoHistory(getContext(), result.getSelection().getPosition());
                        mRecentResultsAdapter.removeItem(result);
                        loadNextRecentsIfNeeded(false);
                        break;
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.create_shortcut_recent:
                        ShortcutDialog.createShortcut(getContext(), result.getTitle(),
                                MemoItem.EMemoType.memoHistory, result.getSelection().getPosition());
                        break;
                    default:
                        res = false;
                        break;
                }

                return res;
            }
        });
    }

    /**
     * With the prototype switched on, non-dots panel items open the category screen with no
     * category id. The dots item, and every item when the prototype is off, opens the panel's own
     * fragment with the current search position. The result callback is set only with the
     * prototype on.
     */
    @Override
    public void onPoiPanelClick(PoiItem item) {
        mFtsAnalyticsTracker.poiPanelClicked(item.getInfinarioName());
        mFtsAnalyticsTracker.onSearchClosed("poi panel");

        boolean resultFeatureSwitchActive = BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE;
        if (resultFeatureSwitchActive && !item.isDots()) { // selected item is category item
            goToCategory(item.getName(), null, item.getType());
        } else {
            // pass the current search position to the POI panel fragment
            MapControlsManager.nativeGetSearchPositionAsync(searchPosition -> {
                Bundle bundle = item.getBundle();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("position", searchPosition);
                if (mSelectFromMapSearch && resultFeatureSwitchActive) {
                    bundle.putParcelable("location_type", mLocationType);
                }

                Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                        .forClass(item.getFragment())
                        .withTag(item.getFragmentTag())
                        .addToBackStack(true)
                        .setCallback(!resultFeatureSwitchActive ? null : this)
                        .setData(bundle)
                        .replace();
            });
        }
    }

    /**
     * Adds, rather than replaces, the offline map manager on the dashboard layer.
     */
    @Override
    public final void onOpenMapsClick() {
        NaviNativeActivity.hideKeyboard(getView());
        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                .forClass(OfflineManageMapsFragment.class)
                .withTag("fragment_manage_maps_offline")
                .addToBackStack(true)
                .setData(OfflineManageMapsFragment.getOpenData())
                .add();
        mFtsAnalyticsTracker.searchExit("to maps");
    }

    /**
     * With no home saved, the location picker opens to set one. Otherwise the route opens only
     * when map data covers the home position.
     */
    @Override
    public void onHomeClick() {
        MemoItem home = mHomeWorkHelper.getHome();
        mFtsAnalyticsTracker.searchExit("to home/work");
        if (home == null) {
            goToSelectionMap(MemoItem.EMemoType.memoHome);
            HomeWorkTracker.trackGoingToSet(getContext(), "home");
        } else {
            final MemoItem finalHome = home;
            PositionInfo.nativeHasNavSelAsync(home.getLongPosition(), new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean hasNavSel) {
                    if (!hasNavSel) {
                        hideKeyboardAndShowMissingMapsSnackBar(getView());
                    } else {
                        HomeWorkTracker.trackNavigate(getContext(), "home", "search");
                        goToRouteSelection(finalHome, "home");
                    }
                }
            });
        }
    }

    /**
     * The menu is offered only once a home exists.
     */
    @Override
    public void onHomeLongClick(View view) {
        if (mHomeWorkHelper.getHome() != null) {
            showPopupMenu(view, R.style.Base_TextAppearance_AppCompat_Medium, new HomeWorkMenuClickListener(MemoItem.EMemoType.memoHome));
        }
    }

    @Override
    public void onWorkClick() {
        MemoItem work = mHomeWorkHelper.getWork();
        mFtsAnalyticsTracker.searchExit("to home/work");
        if (work == null) {
            goToSelectionMap(MemoItem.EMemoType.memoWork);
            HomeWorkTracker.trackGoingToSet(getContext(), "work");
        } else {
            final MemoItem finalWork = work;
            PositionInfo.nativeHasNavSelAsync(work.getLongPosition(), new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean hasNavSel) {
                    if (!hasNavSel) {
                        hideKeyboardAndShowMissingMapsSnackBar(getView());
                    } else {
                        HomeWorkTracker.trackNavigate(getContext(), "work", "search");
                        goToRouteSelection(finalWork, "work");
                    }
                }
            });
        }
    }

    /**
     * The menu is offered only once a work place exists.
     */
    @Override
    public void onWorkLongClick(View view) {
        if (mHomeWorkHelper.getWork() != null) {
            showPopupMenu(view, R.style.Base_TextAppearance_AppCompat_Medium, new HomeWorkMenuClickListener(MemoItem.EMemoType.memoWork));
        }
    }

    /**
     * Sends the home or work place back to the activity as a route action, then clears the back
     * stack. The action is "set as start" when picking a start, "travel via" when adding a
     * waypoint, and "drive to" otherwise.
     */
    private void goToRouteSelection(MemoItem item, String hwType) {
        String name = item.getStrData();
        String address = item.getStrOrigText();

        MapSelection mapSelection = new MapSelection(item.getLongPosition().toNativeLong(),
                HomeWorkResult.SEL_TYPE_HOME_WORK, item.getId());

        // Tracking title: name and address joined by ", ". For example "Home" and "Main St 1" give
        // "Home, Main St 1", and an empty name gives just "Main St 1".
        StringBuilder trackingTitle = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            trackingTitle.append(name);
        }
        if (!TextUtils.isEmpty(address)) {
            trackingTitle.append(trackingTitle.length() > 0 ? ", " : "").append(address);
        }
        collectTrackingData(trackingTitle.toString(), item.getLongPosition(), hwType, "hint", null, -1);
        FtsTracker.setLastResultNavigatingAndWantsFinalPosition(getContext());

        PoiDetailFragmentResultCallback resultCallback = (PoiDetailFragmentResultCallback) getActivity();
        if (resultCallback != null) {
            PoiDetailActions resultAction = PoiDetailActions.ACTION_DRIVE_TO;
            if (mSettingStart) {
                resultAction = PoiDetailActions.ACTION_SET_AS_START;
            } else if (mAddingWaypoint) {
                resultAction = PoiDetailActions.ACTION_TRAVEL_VIA;
            }
            resultCallback.onPoiDetailFragmentResult(resultAction, mapSelection, hwType);
        }

        Fragments.clearBackStack(getActivity(), "full_text_search", true, 1);
    }

    /**
     * This fragment is the callback, so the chosen place returns through onLocationResult.
     */
    private void goToSelectionMap(MemoItem.EMemoType locationType) {
        Bundle args = new Bundle();
        args.putParcelable("location_type", locationType);

        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                .forClass(SelectLocationFromMapFragmentNew.class)
                .withTag("fragment_select_from_map_tag")
                .addToBackStack(true)
                .setData(args)
                .setCallback(this)
                .replace();
    }

    @Override
    public void onHomeCancel(int adapterPosition) {
        showCancelHomeWorkDialog(adapterPosition, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_hide_home,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_dialog_body_home, mHideHomeRunnable,
                "home");
    }

    @Override
    public void onWorkCancel(int adapterPosition) {
        showCancelHomeWorkDialog(adapterPosition, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_hide_work,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_homework_dialog_body_work, mHideWorkRunnable,
                "work");
    }

    /**
     * The positive button runs the hide runnable and recounts the adapter headers before notifying
     * the removal. The adapter's header count is therefore updated before RecyclerView learns the
     * row is gone. showAllowingStateLoss lets the dialog appear even after state was saved.
     */
    private void showCancelHomeWorkDialog(final int adapterPosition, int titleRes,
                                          int bodyRes, final Runnable hideHomeOrWorkRunnable, final String type) {
        final CustomDialogFragment dialogFragment = new CustomDialogFragment.Builder(getContext())
                .title(titleRes)
                .body(bodyRes)
                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_dialog_hide, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideHomeOrWorkRunnable.run();
                        mRecentResultsAdapter.recountHeaders();
                        mRecentResultsAdapter.notifyItemRemoved(adapterPosition);
                        HomeWorkTracker.trackDismissed(getContext(), type);
                    }
                })
                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .build();
        dialogFragment.showAllowingStateLoss("search_fts_cancel_home_work");
    }

    /**
     * List taps are never treated as search-key presses.
     */
    @Override
    public void onSearchResultClick(SearchResult result, int adapterPosition) {
        onSearchResultClick(result, adapterPosition, false);
    }

    /**
     * Requires the full-text search, which exists only with an installed map, and a non-null
     * result. Otherwise it only hides the keyboard. Tracking is collected before the map check, so
     * it is recorded even when the missing-maps snackbar follows.
     */
    public void onSearchResultClick(final SearchResult result, final int adapterPosition, final boolean isEnterClick) {
        if (mFullTextSearch != null && result != null) {
            final String type = result.getTrackingType();
            final String iso = result.getIso();
            collectTrackingData(result.getTrackingTitle(), result.getSelection().getPosition(), type, "hint", iso, adapterPosition);
            PositionInfo.nativeHasNavSelAsync(result.getSelection().getPosition(), new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean hasNavSel) {
                    if (!hasNavSel) {
                        hideKeyboardAndShowMissingMapsSnackBar(getView());
                    } else {
                        mFtsAnalyticsTracker.searchExit("to poi detail", result.getTrackingTitle());
                        mFtsAnalyticsTracker.onResultClicked(adapterPosition, mResultsAdapter.getItemCount(), isEnterClick, result, "main");
                        // Favorites that are routes go straight to route selection and skip the
                        // detail screen.
                        if (result instanceof FavoriteResult) {
                            FavoriteResult favoriteResult = (FavoriteResult) result;
                            if (favoriteResult.isRoute()) {
                                goToRouteSelection(favoriteResult);
                                return;
                            }
                        }

                        // With the prototype switched on, category results open the category list.
                        // Every other result opens the detail screen.
                        if (BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE && result instanceof FullTextResult) {
                            FullTextResult fullTextResult = (FullTextResult) result;
                            if (fullTextResult.isCategory()) {
                                goToCategory(result.getTitle(), fullTextResult.getId(), fullTextResult.getCategoryGroupId());
                            } else {
                                goToSearchResult(result, isEnterClick);
                            }
                        } else {
                            goToSearchResult(result, isEnterClick);
                        }
                    }
                }
            });
        } else {
            NaviNativeActivity.hideKeyboard(getView());
        }
    }

    private void goToSearchResult(SearchResult result) {
        goToSearchResult(result, false);
    }

    /**
     * Opens the detail screen, or in select-from-map mode the location picker. The original search
     * string is captured from the edit right here, so both search-string arguments carry the same
     * text.
     */
    private void goToSearchResult(SearchResult result, boolean searchEnterClicked) {
        mOriginalInputString = mEdit.getText().toString();

        Bundle args = new Bundle();
        args.putString("title", result.getTitle());
        args.putParcelable("search_result", result);
        args.putString("arg_original_search_string", mOriginalInputString);
        args.putString("infinario_source", "search");
        args.putString("arg_search_string", mEdit.getText().toString());
        args.putBoolean("arg_search_by_enter", searchEnterClicked);
        args.putBoolean("arg_was_started_from_voice_commands", wasStartedFromVoiceCommands);

        if (mSelectFromMapSearch) {
            args.putBoolean("select_from_map_search", true);
            args.putParcelable("location_type", mLocationType);
        }

        Fragments.FragmentBuilder builder = Fragments.getBuilder(getActivity(),
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay);

        Class clazz = mSelectFromMapSearch ? SelectLocationFromMapFragmentNew.class : FTSFragmentFactory.getFTSResultFragment(mSettingStart);
        builder.forClass(clazz)
                .withTag("full_text_search_result")
                .setData(args)
                .addToBackStack(true)
                .setCallback(retrieveSelectLocationResultCallback())
                .replace();
    }

    /**
     * Opening a favorite route drops the current waypoints and route, clears the back stack down
     * to route selection, and replaces the base layer with a route selection for the itinerary.
     */
    private void goToRouteSelection(FavoriteResult result) {
        Activity activity = getActivity();
        if (activity != null) {
            RouteNavigateData.getInstance(activity).clearRouteWaypoints(activity);
            RouteSummary.nativeCancelRouteAsync();

            Fragments.clearBackStack(activity, "fragment_route_selection_tag", true);

            Bundle args = new Bundle();
            args.putString("itinerary", result.getItinerary());
            args.putString("source", "search");

            Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base)
                    .forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
                    .withTag("fragment_route_selection_tag")
                    .setData(args)
                    .replace();
        }
    }

    /**
     * Opens the category result list. categoryId is null when a POI panel item started it.
     */
    private void goToCategory(String selectedCategoryName, ResultId categoryId, int categoryType) {
        mOriginalInputString = mEdit.getText().toString();

        Bundle args = new Bundle();
        args.putString("searchString", mEdit.getText().toString());
        args.putString("originalSearchString", mOriginalInputString);
        args.putParcelable("ftsSearchCategoryId", categoryId);
        args.putInt("ftsSearchGroupId", categoryType);
        args.putString("ftsSearchCategoryName", selectedCategoryName);


        if (mSelectFromMapSearch) {
            args.putParcelable("location_type", mLocationType);
        }

        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                .forClass(FTSFragmentFactory.getFTSResultsFragment(mSelectFromMapSearch, mSettingStart))
                .withTag("full_text_search_result")
                .setData(args)
                .setCallback(this)
                .addToBackStack(true)
                .replace();
    }

    /**
     * Only the first recognised phrase is used. setText runs the normal text-change path and
     * starts the searches. A cancelled or empty recognition is tracked with length 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 342) {
            int length = 0; // search string length = 0 as default for tracking
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && !matches.isEmpty()) {
                    String text = matches.get(0).toString();
                    length = text.length(); // search string length = length of the text found by voice recognition
                    mEdit.setText(text);
                    mEdit.setSelection(text.length());
                }
            }
            mFtsAnalyticsTracker.voiceSearchExit(length);
        }
    }

    /**
     * The helper stores the duration first, then the matching header row is refreshed for a home
     * or work destination.
     */
    @Override
    public void onRouteDurationReady(RouteDurationListener.RouteDurationResult result) {
        mHomeWorkHelper.updateRouteDuration(result);
        if (mHomeWorkHelper.isHome(result.getDestination())) {
            mRecentResultsAdapter.notifyHomeDurationChanged();
        }
        if (mHomeWorkHelper.isWork(result.getDestination())) {
            mRecentResultsAdapter.notifyWorkDurationChanged();
        }
    }

    /**
     * Returns false, so the activity keeps its default back handling. This only records the exit.
     */
    @Override
    public boolean onBackPressed() {
        mFtsAnalyticsTracker.searchExit("cancel (back arrow)");
        return false;
    }

    @Override
    public void performHomeAction() {
        mFtsAnalyticsTracker.searchExit("cancel (back arrow)");
        super.performHomeAction();
    }

    /**
     * Requests another recents page when recents are shown, more exist, no page is pending and the
     * last row is visible. For example, with 12 rows and the last visible position 11, a page
     * loads. The loading row blocks repeat requests. The smooth scroll to it is skipped while the
     * user is dragging.
     */
    private void loadNextRecentsIfNeeded(boolean applySmoothScroll) {
        if (mRecycler.getAdapter() == mRecentResultsAdapter) {
            if (mRecentsSearch != null && !mRecentsSearch.isCompleted() &&
                    !mRecentResultsAdapter.isShowingLoadingProgress() &&
                    mRecyclerLayoutManager.findLastVisibleItemPosition() == mRecentResultsAdapter.getItemCount() - 1) {
                mRecentResultsAdapter.setShowLoadingProgress(true);
                if (applySmoothScroll && mScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    mRecycler.stopScroll();
                    mRecycler.smoothScrollToPosition(mRecentResultsAdapter.getItemCount() - 1);
                }
                mRecycler.postDelayed(mLoadNextHistoryRunnable, 250);
            }
        }
    }

    /**
     * Tracking data uses the text currently in the edit, and is sent asynchronously once computed.
     */
    private void collectTrackingData(String resultTitle, LongPosition resultLongPosition,
                                     String resultType, String source, String iso, int adapterPosition) {
        FullTextSearch.collectTrackingDataAsync(getContext(), mEdit.getText().toString(),
                resultTitle, resultType, source, iso, resultLongPosition, adapterPosition,
                new ObjectHandler.ResultListener<SearchTrackingData>() {
                    @Override
                    public void onResult(SearchTrackingData result) {
                        FtsTracker.trackSearchResult(getContext(), result);
                    }
                });
    }

    /**
     * Stored here and applied in onStart, when this screen returns to the foreground.
     */
    @Override
    public void onFTSResultFragmentResult(String prefilledText) {
        mPrefilledText = prefilledText;
    }

    /**
     * Replaces any saved place of the same type with the new one. For home or work it also
     * refreshes the helper and records the place as a recent. Other types add no recent. The
     * header changes are then redrawn and the back stack is cleared to the search entry.
     */
    @Override
    public void onLocationResult(MapSelection locationSelection, MemoItem.EMemoType locationType, int locationDataProvider, String locationName) {
        MemoManager.nativeRemoveAllMemoByType(getActivity(), locationType);
        MemoManager.nativeAddPlugin(getActivity(), locationSelection.getPosition(), locationName, locationType);

        MemoItem locationItem = null;
        switch (locationType) {
            case memoHome:
                mHomeWorkHelper.refreshHome();
                locationItem = mHomeWorkHelper.getHome();
                break;
            case memoWork:
                mHomeWorkHelper.refreshWork();
                locationItem = mHomeWorkHelper.getWork();
                break;
        }

        if (locationItem != null) {
            MemoManager.nativeAddRecent(locationItem.getLongPosition(), locationItem.getStrData(), 0, locationItem.getSelType());
        }

        mRecentResultsAdapter.recountHeaders();
        mRecentResultsAdapter.notifyDataSetChanged();

        Fragments.clearBackStack(getActivity(), "full_text_search", true);
    }

   /**
    * Saves the place like the other overload, with data provider 0, then offers to create a
    * shortcut for it.
    */
   @Override
    public void onLocationResult(MapSelection locationSelection, MemoItem.EMemoType locationType, String locationName, String label) {
        onLocationResult(locationSelection, locationType, 0, locationName);
       ShortcutDialog shortcutDialog = new ShortcutDialog(getContext(), locationName, locationType, locationSelection.getPosition(), "search entry screen item", label);
       shortcutDialog.show();
    }

    /**
     * The animator is created once. The target is set again on each call because the recycler
     * changes when the view is rebuilt, and each call replays the fade and slide.
     */
    private void animateRecyclerIn() {
        if (mRecyclerInAnimator == null) {
            mRecyclerInAnimator = ObjectAnimator.ofPropertyValuesHolder(mRecycler, mAlpha, mSlide);
            mRecyclerInAnimator.setInterpolator(new DecelerateInterpolator());
            mRecyclerInAnimator.setDuration(350);
        }

        mRecyclerInAnimator.setTarget(mRecycler);
        mRecyclerInAnimator.start();
    }

    /**
     * The style parameter is the menu resource passed to inflate. The popup's own look comes from
     * the fixed PopupMenu style.
     */
    private void showPopupMenu(View v, int style, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popup = new SPopupMenu(getContext(), v, 0, 0,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.style.PopupMenu);

        popup.inflate(style);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
    }

    /**
     * One instance per home or work menu. It remembers which memo type the edit, clear and
     * shortcut actions apply to.
     */
    private class HomeWorkMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        private final MemoItem.EMemoType mMemoType;

        HomeWorkMenuClickListener(MemoItem.EMemoType memoType) {
            mMemoType = memoType;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            boolean res = true;
            switch (menuItem.getItemId()) {
                case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.edit_home_work:
                    goToSelectionMap(mMemoType);
                    break;
                // Clearing home or work recounts headers, empties the list and replays the entry
                // animation. It then replaces the recents search with a fresh one, so paging
                // starts again from the first 10.
                case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.clear_home_work:
                    MemoManager.nativeRemoveAllMemoByType(getContext(), mMemoType);
                    mRecentResultsAdapter.recountHeaders();
                    mRecentResultsAdapter.clearItems();
                    animateRecyclerIn();

                    if (mRecentsSearch != null) {
                        mRecentsSearch.destroy();
                        mRecentsSearch = new RecentsSearch(mRecentsCallback);
                        mFtsAnalyticsTracker.setScrolled(false);
                        mRecentsSearch.search("", 10);
                    }
                    break;
                // Home and work are read from MemoManager at click time. Any other type reports
                // the click as not handled.
                case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.create_shortcut_home_work:
                    MemoItem item = null;
                    if (mMemoType == MemoItem.EMemoType.memoHome) {
                        item = MemoManager.nativeGetHome();
                    } else if (mMemoType == MemoItem.EMemoType.memoWork) {
                        item = MemoManager.nativeGetWork();
                    } else {
                        res = false;
                    }

                    if (item != null) {
                        ShortcutDialog.createShortcut(getContext(), item.getStrData(), mMemoType, item.getLongPosition());
                    }
                    break;
                default:
                    res = false;
                    break;
            }

            return res;
        }
    }

}
