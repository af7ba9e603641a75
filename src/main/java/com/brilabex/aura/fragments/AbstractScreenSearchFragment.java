/*
 * Base screen fragment for map screens that carry a search bar in the toolbar. It wires the
 * toolbar's drawer toggle, favorites item and search container, and shows optional zoom controls
 * according to a shared preference. A tap on the search container chooses a search screen from the
 * installed map count, full-text search availability and whether a valid route exists. Tap
 * coordinates and the display's longest side feed the reveal transition into full-text search.
 * Listeners registered in onViewCreated are unregistered in onDestroyView, and a color scheme
 * change rebuilds the fragment from parameters a subclass supplies.
 */
package com.brilabex.aura.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.actionbar.DrawerIF;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.dashboard.navigationDrawer.NavigationDrawer;
import com.brilabex.aura.favorites.FavoriteFeatureDiscovery;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.ColorSchemeChangeListener;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.search.fragment.NoMapSearchFragment;
import com.brilabex.aura.search.fragment.SearchFragment;
import com.brilabex.aura.search.fragment.SearchOnRouteFragment;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.views.UpdateAwareDrawerArrow;
import com.brilabex.aura.views.animation.RevealTransition;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.CompassConfigChangeHelper;

import java.util.Map;

public abstract class AbstractScreenSearchFragment extends AbstractScreenFragment implements SharedPreferences.OnSharedPreferenceChangeListener, ColorSchemeChangeListener.ColorSchemeBroadcastReceiver {

    protected View mCompassView;
    protected QuickMenuView mQuickMenuView;
    protected ViewStub mZoomControlsViewStub;
    /**
     * Search bar inside the toolbar; it is disabled on each tap and re-enabled 500 ms later by
     * mSearchContainerRunnable.
     */
    private View mSearchContainer;
    private FavoriteFeatureDiscovery mFavoriteFeatureDiscovery;
    private RouteNavigateData mRouteNavigateData;
    private String mZoomControlsSettingsKey;
    private SharedPreferences mSharedPreferences;
    private ColorSchemeChangeListener.ColorSchemeBroadcastDelegate mColorSchemeDelegate;
    /**
     * Set by onColorSchemeChanged so that onResume replays the rebuild whenever the flag is true.
     */
    private boolean mShouldChangeColorScheme = false;
    private CompassConfigChangeHelper mCompassConfigChangeHelper;
    /**
     * Last ACTION_DOWN position, relative to the search container, used as the reveal transition's
     * center.
     */
    private int mSearchXCoordinate;
    private int mSearchYCoordinate;
    /**
     * Longest side of the default display in pixels, used as the reveal's end radius; for a
     * 1080x1920 display it is 1920.
     */
    private int mBigRadius;
    /**
     * Guards against inflating the zoom controls stub twice, since a ViewStub can only be inflated
     * once.
     */
    private boolean mStubInflated = false;
    private UpdateAwareDrawerArrow mHamburgerArrowDrawableIcon;

    /**
     * Shared with the grey layer so that tapping outside the quick menu closes it.
     */
    protected View.OnClickListener mCloseQuickMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeQuickMenu();
        }
    };

    /**
     * Passed to SearchFragment as "can_show_tooltip" when the plain search screen opens.
     */
    protected abstract boolean canShowTooltip();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFavoriteFeatureDiscovery = new FavoriteFeatureDiscovery(getActivity());
        // Shared route data; goToSearch reads and extends its waypoints.
        mRouteNavigateData = RouteNavigateData.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = view.getContext();

        // The stub must be looked up before inflateZoomControlsViewStub runs, because that method
        // calls inflate on it without a null check.
        mZoomControlsViewStub = (ViewStub) view.findViewById(R.id.zoomControlsViewStub);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Paired with the unregister call in onDestroyView.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // The key and mSharedPreferences must both be set before the inflate check, because it
        // reads the preference under this key.
        mZoomControlsSettingsKey = context.getString(R.string.settings_map_zoom_controls);
        inflateZoomControlsViewStub();

        findQuickMenu(view);

        // Computes mBigRadius now, so a search tap made before any configuration change already
        // has a reveal radius.
        setDisplayMetrics();

        initToolBar(view);

        mCompassView = view.findViewById(R.id.controlCompass);
        mCompassConfigChangeHelper = new CompassConfigChangeHelper(mCompassView);

        // The delegate is kept so that onDestroyView can unregister it.
        mColorSchemeDelegate = new ColorSchemeChangeListener.ColorSchemeBroadcastDelegate().register(context, this);
    }

    protected void initToolBar(View parentView) {
        // Assigns the inherited mToolbar, which onConfigurationChanged later resizes.
        mToolbar = (SToolbar) parentView.findViewById(com.brilabex.traffic.R.id.toolbar);

        mToolbar.setTitle(R.string.anui_actionBar_search);
        mToolbar.inflateMenu(com.apolo.ads.admobsdk.R.style.Base_DialogWindowTitle_AppCompat);

        final Context context = parentView.getContext();
        TypedValue outValue = new TypedValue();
        // The icon color comes from the theme's itemPrimaryColor attribute, so it follows the
        // active theme.
        context.getTheme().resolveAttribute(R.attr.itemPrimaryColor, outValue, true);
        final int color = UiUtils.getColor(context, outValue.resourceId);

        mHamburgerArrowDrawableIcon = new UpdateAwareDrawerArrow(context);
        mHamburgerArrowDrawableIcon.setColor(color);
        // Progress 0 shows the hamburger shape; the full-text search return animation runs it from
        // 1 back to 0.
        mHamburgerArrowDrawableIcon.setProgress(0f);
        mToolbar.setUpdateAwareNavigationIcon(mHamburgerArrowDrawableIcon);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must implement DrawerIF, or this cast throws
                // ClassCastException.
                NavigationDrawer.toggleDrawer((DrawerIF) getActivity());
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                closeQuickMenu();
                // Closes the quick menu first, then hands the item to this fragment's
                // onOptionsItemSelected, which handles the favorites item.
                return AbstractScreenSearchFragment.this.onOptionsItemSelected(item);
            }
        });

        // Tints the favorites item with the same theme color as the navigation icon.
        tintMenuIcon(mToolbar.getMenu().findItem(com.apolo.ads.admobsdk.R.layout.notification_template_big_media_narrow), color);

        mSearchContainer = mToolbar.findViewById(R.id.searchContainer);
        mSearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the container blocks repeated taps while the two async lookups are
                // pending.
                mSearchContainer.setEnabled(false);
                closeQuickMenu();

                // Decision order: if full-text search is available it always opens, whatever the
                // map count; otherwise zero maps opens the no-map screen, and with at least one
                // map a valid route opens search on route, else plain search. For example, no
                // full-text search, two maps and a valid route lead to goToSearchOnRoute.
                ComponentManager.nativeGetInstalledMapCountAsync(new ObjectHandler.ResultListener<Integer>() {
                    @Override
                    public void onResult(final Integer installedMapCount) {
                        BrilabexHelper.isFTSAvailableAsync(new ObjectHandler.ResultListener<Boolean>() {
                            @Override
                            public void onResult(Boolean isFTSAvailable) {
                                if (isFTSAvailable) {
                                    goToFTSSearch(installedMapCount);
                                } else {
                                    if (installedMapCount <= 0) {
                                        goToNoMapAvailable();
                                    } else {
                                        if (RouteManager.nativeExistValidRoute()) {
                                            goToSearchOnRoute(getActivity(), null);
                                        } else {
                                            goToSearch();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
                // Posted right after the async calls start, not when they finish, so the container
                // is re-enabled after 500 ms whether or not the callbacks have run.
                mSearchContainer.postDelayed(mSearchContainerRunnable, 500);
            }
        });

        mSearchContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press position is kept; returning false lets the click listener still
                // fire.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mSearchXCoordinate = (int) motionEvent.getX();
                    mSearchYCoordinate = (int) motionEvent.getY();
                }
                return false;
            }
        });
    }

    /**
     * Wrapping with DrawableCompat lets the tint apply on older API levels; the item must already
     * have an icon, since its drawable is wrapped directly.
     */
    public void tintMenuIcon(MenuItem item, int color) {
        Drawable normalDrawable = item.getIcon();
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTint(wrapDrawable, color);

        item.setIcon(wrapDrawable);
    }

    /**
     * The layer starts non-clickable, with the close listener attached ahead of time; if the
     * layout has no greyLayer, nothing happens.
     */
    protected void initGreyLayer(View view) {
        View greyLayer = view.findViewById(R.id.greyLayer);
        if (greyLayer != null) {
            greyLayer.setOnClickListener(mCloseQuickMenuClickListener);
            greyLayer.setClickable(false);
        }
    }

    protected void findQuickMenu(View parentView) {
        mQuickMenuView = (QuickMenuView) parentView.findViewById(R.id.quickMenuBottomSheet);
    }

    protected abstract void setUpQuickMenu(View quickMenuView);

    protected void closeQuickMenu() {
        // Requires findQuickMenu to have found a QuickMenuView in the layout.
        mQuickMenuView.close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the toolbar height from resources; in landscape the width comes from
        // mapToolbarWidth, falling back to MATCH_PARENT if that dimension is not defined for the
        // configuration.
        if (mToolbar != null){
            ViewGroup.LayoutParams lp = mToolbar.getLayoutParams();
            if (lp != null) {
                Resources res = getResources();
                int mapToolbarHeight = res.getDimensionPixelSize(R.dimen.mapToolbarHeight);
                mToolbar.setMinimumHeight(mapToolbarHeight);
                lp.height = mapToolbarHeight;

                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                    try {
                        lp.width = res.getDimensionPixelSize(R.dimen.mapToolbarWidth);
                    }
                    catch (Resources.NotFoundException e){
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                STextView text = (STextView) mToolbar.findViewById(R.id.textField);
                // Expects a textField view of type STextView inside the toolbar; its hint size is
                // reloaded for the new configuration.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.searchBarHintTextSize));
            }
        }

        mCompassConfigChangeHelper.onConfigurationChanged();
        // Recomputed because rotation can change which display side the metrics report as height
        // and width.
        setDisplayMetrics();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to the zoom controls key. When the setting changes while the stub is still
        // uninflated, it is inflated once, and then visibility follows the setting: turning it on
        // shows the controls, and turning it off again hides them with GONE.
        if (mZoomControlsSettingsKey.equals(key)) {
            if (!mStubInflated && mZoomControlsViewStub != null) {
                mStubInflated = true;
                mZoomControlsViewStub.inflate();
            }
            setZoomControlsViewStubVisibility();
        }
    }

    private void inflateZoomControlsViewStub() {
        // Defaults to false, so without a stored value the stub stays uninflated at startup.
        boolean zoomControlsOn = mSharedPreferences.getBoolean(mZoomControlsSettingsKey, false);
        if (zoomControlsOn) {
            mStubInflated = true;
            mZoomControlsViewStub.inflate();
        }
    }

    private void setZoomControlsViewStubVisibility() {
        if (mZoomControlsViewStub != null) {
            int visibility = mSharedPreferences.getBoolean(mZoomControlsSettingsKey, false) ? View.VISIBLE : View.GONE;
            mZoomControlsViewStub.setVisibility(visibility);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;
        // This item id is the favorites item that initToolBar tints.
        if (item.getItemId() == com.apolo.ads.admobsdk.R.layout.notification_template_big_media_narrow) {
            goToFavorites();
            isConsumed = true;
        } else {
            isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a color scheme rebuild that was flagged while the fragment was not resumed.
        if (mShouldChangeColorScheme) {
            onColorSchemeChanged();
        }
    }

    private void goToNoMapAvailable() {
        // Adds rather than replaces, on the overlay layer and on the back stack, so Back returns
        // to this screen.
        Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                .forClass(NoMapSearchFragment.class)
                .withTag("no_map_search_fragment")
                .addToBackStack(true)
                .add();
    }

    private void goToFTSSearch(final int installedMapCount) {
        RevealTransition transition = null;
        // The reveal is only built on Lollipop and later; it grows from radius 10 at the tap point
        // to mBigRadius over 300 ms. On older versions a null transition is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transition = new RevealTransition(new Point(mSearchXCoordinate, mSearchYCoordinate), 10, mBigRadius, 300);
        }

        Bundle data = new Bundle();
        // Full-text search can open with zero maps, so it is told whether any are installed.
        data.putBoolean("HAS_INSTALLED_MAP", installedMapCount > 0);
        data.putString("INFINARIO_SOURCE", "search field");

        Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                .forClass(FullTextSearchFragment.class)
                .withTag("full_text_search")
                .addToBackStack(true)
                .setTransition(transition)
                .setData(data)
                .setCallback(new BaseFragmentResultCallback() {

                    @Override
                    public void onFragmentFinished(boolean success) {
                        // On return the subclass restores its UI first, then the drawer arrow
                        // animates from 1 to 0 over 350 ms.
                        restoreState();

                        ValueAnimator hamburgerValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                        hamburgerValueAnimator.setDuration(350);
                        hamburgerValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                mHamburgerArrowDrawableIcon.setProgress((Float) valueAnimator.getAnimatedValue());
                            }
                        });

                        hamburgerValueAnimator.start();
                    }
                })
                .replace();
    }

    /**
     * Restore UI to state that was before search activation transition.
     */
    protected void restoreState() {}

    /**
     * Posted by the search container click to re-enable the container after the debounce delay.
     */
    private final Runnable mSearchContainerRunnable = new Runnable() {
        @Override
        public void run() {
            mSearchContainer.setEnabled(true);
        }
    };

    /**
     * Lets onColorSchemeChanged rebuild a subclass instance with the same arguments.
     */
    abstract protected void fillFragmentBuilderParams(Fragments.FragmentBuilder params);

    /**
     * Static so that other screens can open search on route; the search bar passes null for
     * mapSel. The tooltip is always disabled here, and the navigation bar is shown first.
     */
    public static void goToSearchOnRoute(Activity activity, MapSelection mapSel) {
        GuiUtils.showNavigationBar(activity);

        Bundle bundle = new Bundle(1);
        bundle.putBoolean("can_show_tooltip", false);
        bundle.putParcelable("map_selection", mapSel);
        Fragments.getBuilder(activity, R.id.layer_overlay)
                .forClass(SearchOnRouteFragment.class)
                .withTag("fragment_search_on_route_tag")
                .addToBackStack(true)
                .setData(bundle)
                .replace();
    }

    private void goToSearch() {
        // Makes sure at least one waypoint exists before search opens.
        if (mRouteNavigateData.getWaypointsCount() <= 0) {
            mRouteNavigateData.insertNewWaypoint();
        }

        final FragmentActivity activity = getActivity();
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("can_show_tooltip", canShowTooltip());

        final InfinarioLoggerInterface analyticsLogger = InfinarioAnalyticsLogger.getInstance(getContext());
        analyticsLogger.track("Search screen", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("source", "search field");
            }
        });

        Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                .forClass(SearchFragment.class)
                .withTag("fragment_search_tag")
                .addToBackStack(true)
                .setData(bundle)
                .setCallback(new BaseFragmentResultCallback() {
                    @Override
                    public void onFragmentFinished(boolean success) {
                        // Only a successful search replaces the base layer with the active route
                        // selection fragment; a failed or cancelled search leaves the map screen
                        // in place.
                        if (success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "search");
                            //launch appropriate Route Selection Fragment
                            Fragments.getBuilder(activity, R.id.layer_base)
                                    .forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
                                    .setData(bundle)
                                    .withTag("fragment_route_selection_tag")
                                    .replace();
                        }
                    }
                })
                .replace();
    }

    /**
     * Takes the longer of height and width so the reveal circle can cover the screen from any tap
     * point.
     */
    private void setDisplayMetrics (){
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mBigRadius = Math.max(metrics.heightPixels, metrics.widthPixels);
    }

    private void goToFavorites() {

        final InfinarioLoggerInterface analyticsLogger = InfinarioAnalyticsLogger.getInstance(getContext());
        // Logs the same "Search screen" event as goToSearch, but with route info attributes and
        // "bookmark icon" as the source.
        analyticsLogger.track("Search screen", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("source", "bookmark icon");
            }
        });

        mFavoriteFeatureDiscovery.goToFavorites();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onViewCreated, so callbacks do not reach a fragment
        // whose view is destroyed.
        mColorSchemeDelegate.unregister();
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onColorSchemeChanged() {
        // The flag is set before the activity check, so a change that arrives while detached is
        // replayed in onResume.
        mShouldChangeColorScheme = true;
        if (getActivity() != null) {
            Fragments.FragmentBuilder builder = Fragments.getBuilder(getActivity(), R.id.layer_base);
            // Uses the runtime class, so the concrete subclass replaces itself on the base layer
            // with the parameters from fillFragmentBuilderParams.
            builder.forClass(getClass());
            fillFragmentBuilderParams(builder);
            builder.replace();
        }
    }
}
