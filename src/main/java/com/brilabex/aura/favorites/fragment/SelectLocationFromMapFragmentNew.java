/*
 * Lets the user pick a home, work or favorite location by sliding the map under a fixed pin icon.
 * The point under the pin's tip is turned into a geo position, address and place info and shown in
 * a bottom detail sheet, whose main button passes the result to the favorites delegate or to a
 * result callback. onCreate reads the arguments, onSetupToolbar sets the search bar text, and
 * onViewCreated wires the views and centres the map on a search result, a saved memo or the last
 * known position. Map move-done events, registered between onStart and onStop, re-run
 * updateDetail, and a SelectionMethod records how the location was reached so it can be passed
 * along with the result.
 */
package com.brilabex.aura.favorites.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.widget.Space;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.data.ScreenPoint;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.FavoriteSelectionDelegate;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.MapClickListener;
import com.brilabex.aura.helper.interfaces.MapMoveListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.MemoItem.EMemoType;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.poi.PoiDetailsInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fragment.FTSResultFragmentResultCallback;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.views.PoiDetailView;
import com.brilabex.aura.views.animation.RevealTransition;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.WndManager;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

/**
 * Listens to map moves and map clicks, and asks the detail view to always reopen its selection.
 */
public class SelectLocationFromMapFragmentNew extends AbstractScreenFragment implements MapClickListener, MapMoveListener, PoiDetailView.ReopenStrategy {

    /**
     * Read from the "location_type" argument; it picks the pin image, button icon and title,
     * search hint and which saved memo is read.
     */
    private EMemoType mLocationType;
    private ImageView mPinIcon;
    /**
     * Bottom-centre of the pin icon in screen pixels; stays null until the layout listener in
     * recalculatePinPosition fills it, and updateDetail does nothing while it is null.
     */
    private ScreenPoint mPinIconScreenPoint;

    /**
     * Latest result of updateDetail; the main button does nothing until this is non-null.
     */
    private MapSelection mLastSelection;
    private String mLastAddress;

    private PoiDetailView mPoiDetailView;

    private String mTitle;

    private STextView mToolbarHint;
    private DrawerArrowDrawable mHamburgerArrowDrawableIcon;

    /**
     * Only set when the arguments carry a "search_result"; used to position the map when
     * mFromSearchResult is true.
     */
    private MapSelection mSearchSelection;
    private boolean mFromSearchResult;

    /**
     * Touch-down position inside the search container, used as the centre of the reveal transition
     * into full text search.
     */
    private int mSearchXCoordinate;
    private int mSearchYCoordinate;
    /**
     * Largest screen dimension in pixels, recomputed by setDisplayMetrics on view creation and on
     * configuration changes.
     */
    private int mBigRadius;

    /**
     * Holds the method name that is reported with the result; see the rules in
     * SelectionMethod.set.
     */
    private final SelectionMethod mSelectionMethod = new SelectionMethod();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The search result is optional, so mSearchSelection stays null when it is absent.
        SearchResult searchResult = arguments.getParcelable("search_result");
        if (searchResult != null) {
            mSearchSelection = searchResult.getSelection();
        }

        mLocationType = arguments.getParcelable("location_type");
        mFromSearchResult = arguments.getBoolean("select_from_map_search");
        mTitle = arguments.getString("title");

        // Without a location type there is nothing to select, so the fragment leaves at once.
        if (mLocationType == null) {
            performHomeAction();
        }

        // The base layer is hidden while this screen is shown; onDestroy shows it again.
        Fragments.hideLayer(getActivity(), R.id.layer_base);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any existing map selection before the view is built, so no earlier selection
        // stays on the map.
        WndManager.nativeClearMapSelectionAsync();
        return inflater.inflate(R.layout.fragment_select_from_map_new, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // With empty arguments only an error with a stack trace is logged, and all setup,
        // including the super call, is skipped.
        if (getArguments().isEmpty()) {
            Log.e(getClass().getCanonicalName(), "Your arguments are bad and you should feel bad.", new Throwable());
        } else {
            super.onViewCreated(view, savedInstanceState);

            // Needed before any search transition, which sizes its reveal from mBigRadius.
            setDisplayMetrics();

            mPinIcon = (ImageView) view.findViewById(R.id.pinIcon);
            mPinIcon.setImageResource(getPinImageRes());

            mPoiDetailView = (PoiDetailView) view.findViewById(R.id.poiBottomSheet);

            // The sheet is set up to show only the pin-based address: no pin control, no auto
            // collapse and no nearby section.
            mPoiDetailView.disablePinControl();
            mPoiDetailView.disableAutoCollapsing();
            mPoiDetailView.showNearby(false);
            mPoiDetailView.setReopenStrategy(this);

            // Must run after mPinIcon is found, because it reads the icon's position and registers
            // a layout listener on it.
            recalculatePinPosition();

            mPoiDetailView.setupMainButton(getFabImageRes(), getFabTitleRes(), new PoiDetailView.OnButtonClickedListener() {
                @Override
                public void onClicked(MapSelection selection) {
                    if (mLastSelection != null) {
                        SelectLocationResultCallbackNew callback = retrieveCallback(SelectLocationResultCallbackNew.class, false);
                        // Favorites always go through the delegate, even with a null callback;
                        // home and work are only reported when a callback exists.
                        if (mLocationType == EMemoType.memoFavorites) {
                            new FavoriteSelectionDelegate().onFavoriteSelected(getActivity(), mLastSelection, mLastAddress, callback);
                        } else if (callback != null) {
                            // Name stays null for any type other than home or work.
                            String name = null;
                            switch (mLocationType) {
                                case memoHome:
                                    name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_home);
                                    break;
                                case memoWork:
                                    name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_work);
                                    break;
                                default:
                                    break;
                            }
                            callback.onLocationResult(mLastSelection, mLocationType, name, mSelectionMethod.get());
                        }
                    }
                }
            });

            final ModernViewSwitcher inputButtonsSwitcher = (ModernViewSwitcher) view.findViewById(R.id.inputButtonsSwitcher);
            View speechRecognizeButton = inputButtonsSwitcher.findViewById(R.id.recognitionButton);

            // Voice search needs both a speech recognizer on the device and the feature flag.
            if (SpeechRecognizer.isRecognitionAvailable(getContext()) && BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_VOICE_RECOGNITION) {
                final Intent recognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                recognitionIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

                speechRecognizeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NaviNativeActivity.hideKeyboard(v.getWindowToken());
                        goToFTSSearch(true);
                    }
                });
            } else {
                // Without voice support the button is removed and an empty Space is added at index
                // 0, so the switcher keeps the same number of children.
                inputButtonsSwitcher.removeView(speechRecognizeButton);
                inputButtonsSwitcher.addView(new Space(getContext()), 0);
            }

            inputButtonsSwitcher.findViewById(R.id.clearButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear button replaces the overlay with the map fragment tagged
                    // "fragment_walk_map" and clears the back stack down to that tag.
                    Fragments.FragmentBuilder builder = Fragments.getBuilder(getActivity(), R.id.layer_overlay);
                    builder.forClass(MapFragment.class);
                    builder.withTag("fragment_walk_map");

                    // Hides the map pin before the replace, so it does not stay visible on the
                    // plain map.
                    MapControlsManager.nativeShowPinAsync(null);

                    builder.replace();

                    Fragments.clearBackStack(getActivity(), "fragment_walk_map", true, 3);
                }
            });

            // mToolbarHint is assigned in onSetupToolbar, so that must have run before this line;
            // showing the title means the user came from a search, and child 1 is chosen,
            // otherwise child 0.
            if (mToolbarHint.getText().equals(mTitle)) {
                inputButtonsSwitcher.switchTo(1);
            } else {
                inputButtonsSwitcher.switchTo(0);
            }

            MemoItem memoItem = getMemoItem();

            // Priority order: search result first, then the saved home or work memo, then the last
            // valid position; if none applies, the map is not moved and the method keeps its
            // default "current position".
            if (mFromSearchResult) {
                MapControlsManager.nativeSetWantedPositionAsync(mSearchSelection.getPosition());
                mSelectionMethod.set("search");
            } else if (memoItem != null) {
                MapControlsManager.nativeSetViewPositionAsync(memoItem.getLongPosition());
                mSelectionMethod.set("previous");
            } else if (PositionInfo.nativeHasLastValidPosition()) {
                MapControlsManager.nativeSetViewPositionAsync(PositionInfo.nativeGetLastValidPosition());
                mSelectionMethod.set("current position");
            }
        }
    }

    /**
     * Returns null for any type other than home or work; for those two it returns whatever
     * MemoManager holds.
     */
    private MemoItem getMemoItem() {
        MemoItem memoItem = null;
        switch (mLocationType) {
            case memoHome:
                memoItem = MemoManager.nativeGetHome();
                break;
            case memoWork:
                memoItem = MemoManager.nativeGetWork();
                break;
            default:
                break;
        }
        return memoItem;
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        if (toolbar != null) {
            Context context = toolbar.getContext();

            mToolbarHint = (STextView) toolbar.findViewById(R.id.textField);
            // After a search the bar shows the title passed in the arguments; otherwise it shows a
            // hint that depends on the location type.
            if (mFromSearchResult) {
                mToolbarHint.setText(mTitle);
            } else {
                mToolbarHint.setText(getSearchBarHintString());
            }

            mHamburgerArrowDrawableIcon = new DrawerArrowDrawable(context);
            mHamburgerArrowDrawableIcon.setColor(UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
            // Progress 1 draws the drawable as a back arrow; onResume sets it again.
            mHamburgerArrowDrawableIcon.setProgress(1);
            toolbar.setNavigationIcon(mHamburgerArrowDrawableIcon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back sends an empty hint to the search callback, then leaves the screen.
                    callCallbackAndGoHome("");
                }
            });

            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });

            View searchContainer = toolbar.findViewById(R.id.searchContainer);
            searchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Availability is checked asynchronously, and nothing happens when full text
                    // search is not available.
                    BrilabexHelper.isFTSAvailableAsync(new ObjectHandler.ResultListener<Boolean>() {
                        @Override
                        public void onResult(Boolean isFTSAvailable) {
                            if (isFTSAvailable) {
                                // Coming from a search, tapping the bar sends the current text
                                // back to the search callback and leaves instead of opening a new
                                // search.
                                if (mFromSearchResult) {
                                    callCallbackAndGoHome(mToolbarHint.getText().toString());
                                } else {
                                    goToFTSSearch(false);
                                }
                            }
                        }
                    });
                }
            });

            searchContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN is recorded, and false is returned so the click listener
                    // above still fires.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        mSearchXCoordinate = (int) motionEvent.getX();
                        mSearchYCoordinate = (int) motionEvent.getY();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners are only registered while the fragment is started, so map events are not
        // handled after onStop.
        MapEventsReceiver.registerMapMoveListener(this);
        BubbleEventsReceiver.registerMapClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the arrow form of the navigation icon each time the screen resumes.
        if (mHamburgerArrowDrawableIcon != null) {
            mHamburgerArrowDrawableIcon.setProgress(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MapEventsReceiver.unregisterMapMoveListener(this);
        BubbleEventsReceiver.unregisterMapClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes onCreate's hiding of the base layer, hides the map pin and closes the keyboard.
        Fragments.showLayer(getActivity(), R.id.layer_base);
        MapControlsManager.nativeShowPinAsync(null);
        NaviNativeActivity.hideKeyboard(getView());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A rotation or resize moves the pin icon and changes the screen size, so the pin point
        // and reveal radius are recomputed.
        recalculatePinPosition();
        setDisplayMetrics();
    }

    /**
     * Any type other than home or work, favorites included, falls to the favorite icon.
     */
    private int getFabImageRes() {
        final int res;
        switch (mLocationType) {
            case memoHome:
                res = R.drawable.ic_home;
                break;
            case memoWork:
                res = R.drawable.ic_work;
                break;
            default:
                res = R.drawable.ic_favorite;
        }
        return res;
    }

    /**
     * Pin image follows the same mapping as the button icon: home flag, work flag, or a generic
     * pin.
     */
    private int getPinImageRes() {
        final int res;
        switch (mLocationType) {
            case memoHome:
                res = R.drawable.flag_home;
                break;
            case memoWork:
                res = R.drawable.flag_work;
                break;
            default:
                res = R.drawable.flag_pin;
        }
        return res;
    }

    /**
     * Button title resource for the detail sheet, using the same home, work or other split.
     */
    private int getFabTitleRes() {
        final int res;
        switch (mLocationType) {
            case memoHome:
                res = R.string.anui_home_work_setAsHomeTitle;
                break;
            case memoWork:
                res = R.string.anui_home_work_setAsWorkTitle;
                break;
            default:
                res = R.string.anui_home_work_setFavoriteTitle;
        }
        return res;
    }

    /**
     * Search bar hint shown when the screen was not opened from a search result.
     */
    private CharSequence getSearchBarHintString() {
        final int extra;
        switch (mLocationType) {
            case memoHome:
                extra = R.string.anui_actionBar_searchType_home;
                break;
            case memoWork:
                extra = R.string.anui_actionBar_searchType_work;
                break;
            default:
                extra = R.string.anui_actionBar_searchType_favorite;
        }
        return ResourceManager.getCoreString(getContext(), extra);
    }

    /**
     * Only the end of a move matters, since the pin point is read once the map stops.
     */
    @Override
    public void onMapMove() {}

    @Override
    synchronized public void onMapMoveDone() {
        mSelectionMethod.set("browse map");
        updateDetail();
    }

    /**
     * Clears the pin point so updateDetail is skipped until layout gives a new one, then waits for
     * a layout where both the x and y of the icon differ from the values read now.
     */
    private void recalculatePinPosition() {
        mPinIconScreenPoint = null;

        final int oldX = (int) mPinIcon.getX();
        final int oldY = (int) mPinIcon.getY();

        mPinIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int newX = (int) mPinIcon.getX();
                final int newY = (int) mPinIcon.getY();

                // The listener stays attached until both coordinates have changed; only then is it
                // removed and the point computed.
                if ((oldX != newX) && (oldY != newY)) {
                    AbstractFragment.removeOnGlobalLayoutListener(mPinIcon, this);

                    // The pin's tip is its bottom centre: for example an icon laid out at (500,
                    // 800) with width 60 and height 90 gives the point (530, 890).
                    int x = newX + mPinIcon.getWidth() / 2;
                    int y = newY + mPinIcon.getHeight();
                    mPinIconScreenPoint = new ScreenPoint(x, y);

                    updateDetail();
                }
            }
        });
    }

    /**
     * Converts the pin tip to a geo position and place info, builds a selection and an address
     * from it, and shows them in the detail sheet.
     */
    private void updateDetail() {
        if (mPinIconScreenPoint != null) {
            final LongPosition geoPosition = PositionInfo.nativeScreenToGeo(mPinIconScreenPoint);
            final PlaceInfo addressComponents = PositionInfo.nativeGetPlaceInfoFromScreen(mPinIconScreenPoint.x, mPinIconScreenPoint.y);
            mLastSelection = MapSelection.createSelectionFromPosition(geoPosition);
            mLastAddress = PoiDetailsInfo.nativeGetAddressFromLongposition(geoPosition.toNativeLong());

            mPoiDetailView.toggleSelection(mLastAddress, mLastSelection, addressComponents);
        }
    }

    /**
     * Opens full text search in the overlay layer after asking, asynchronously, how many maps are
     * installed.
     */
    private void goToFTSSearch(final boolean startVoiceSearch) {
        ComponentManager.nativeGetInstalledMapCountAsync(new ObjectHandler.ResultListener<Integer>() {
            @Override
            public void onResult(Integer result) {
                RevealTransition transition = null;
                // The reveal transition, centred on the last touch point and sized by mBigRadius,
                // is only built on Lollipop and later; older versions pass a null transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    transition = new RevealTransition(new Point(mSearchXCoordinate, mSearchYCoordinate), 10, mBigRadius, 300);
                }

                Bundle data = new Bundle();
                // Any installed map count above zero counts as having a map.
                data.putBoolean("HAS_INSTALLED_MAP", result > 0);
                data.putBoolean("select_from_map_search", true);
                data.putParcelable("location_type", mLocationType);
                data.putBoolean("start_voice_search", startVoiceSearch);

                // The search is added to the back stack and gets this fragment's own
                // SelectLocationResultCallbackNew, so its result reaches the same receiver.
                Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                        .forClass(FullTextSearchFragment.class)
                        .withTag("full_text_search_home_work_fav")
                        .addToBackStack(true)
                        .setTransition(transition)
                        .setData(data)
                        .setCallback(retrieveCallback(SelectLocationResultCallbackNew.class, false))
                        .replace();
            }
        });
    }

    /**
     * For example a 1080 by 1920 display gives mBigRadius = 1920.
     */
    private void setDisplayMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mBigRadius = Math.max(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * Passes the hint to the search result callback when one is found, then always leaves the
     * screen.
     */
    private void callCallbackAndGoHome(String hint) {
        FTSResultFragmentResultCallback callback = retrieveCallback(FTSResultFragmentResultCallback.class, true);
        if (callback != null) {
            callback.onFTSResultFragmentResult(hint);
        }
        performHomeAction();
    }

    @Override
    public void onMapClicked(String title, MapSelection selection, PlaceInfo placeInfo) {
        // A map tap only moves the map to the tapped position; the title and place info are
        // ignored, and the selection still comes from the point under the pin.
        MapControlsManager.nativeSetWantedPositionAsync(selection.getPosition());
    }

    @Override
    public boolean shouldReopenSelection(MapSelection selection) {
        // The detail sheet is always told to reopen, for any selection.
        return true;
    }

    /**
     * Tracks which way the chosen location was reached: "search", "browse map", "previous" or
     * "current position".
     */
    private static class SelectionMethod {
        /**
         * Starts at 0, so isTooSoonAfterCurrent is false until a current or previous position has
         * been set.
         */
        private long mSetCurrentPositionTimestamp = 0L;
        private String mMethod = "current position";

        private static final String SELECTED_FROM_SEARCH_METHOD = "search";
        private static final String SELECTED_BY_MOVING_MAP_METHOD = "browse map";
        private static final String SELECTED_FROM_PREVIOUS_METHOD = "previous";
        private static final String SELECTED_FROM_CURRENT_METHOD = "current position";

        public String get() {
            return mMethod;
        }

        public void set(String method) {
            boolean canChange = true;

            // Example: set("previous") at 1000 ms stamps 1000; a map-move-done at 1300 ms is 300
            // ms later, under 500, so the method stays "previous"; at 1600 ms it becomes "browse
            // map". After "search", "browse map" never replaces it.
            if (SELECTED_BY_MOVING_MAP_METHOD.equals(method)) {
                //can change only if previous method is not search and set current position wasn't 500ms ago
                if (mMethod.equals(SELECTED_FROM_SEARCH_METHOD) || isTooSoonAfterCurrent()) {
                    canChange = false;
                }
            } else if (SELECTED_FROM_CURRENT_METHOD.equals(method) || SELECTED_FROM_PREVIOUS_METHOD.equals(method)) {
                mSetCurrentPositionTimestamp = System.currentTimeMillis();
            }

            if (canChange) {
                mMethod = method;
            }
        }

        private boolean isTooSoonAfterCurrent() {
            // True while fewer than 500 ms have passed since the last current or previous position
            // was set.
            return System.currentTimeMillis() - mSetCurrentPositionTimestamp < 500;
        }
    }

}
