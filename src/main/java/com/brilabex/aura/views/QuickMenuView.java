/*
 * Bottom-sheet quick menu: a vertical layout that inflates its own header banner and a
 * three-column grid of items, and installs a hideable bottom-sheet behavior with zero peek height
 * on its coordinator layout params when attached. Item taps run the item's action and, by its
 * return code, collapse the sheet, enter a submenu or refresh the visible items. When the sheet
 * collapses or hides, any submenu is left and the pending delayed action runs. A grey overlay
 * fades with the slide offset. While attached, the view listens for auto-close, route, waypoint,
 * client-init, install and back-press events and resyncs item locks or visibility in response.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.style.Agree;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.dataclass.AbTest;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.helper.interfaces.AutoCloseListener;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.InitClientListener;
import com.brilabex.aura.helper.interfaces.MarketPlaceListenerAdapter;
import com.brilabex.aura.helper.interfaces.RouteDataChangeListener;
import com.brilabex.aura.helper.interfaces.RouteWaypointReachedListener;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.quickmenu.QuickMenuAdapter;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchItem;
import com.brilabex.aura.views.behavior.SaferBottomSheetBehavior;
import com.brilabex.aura.views.helper.QuickMenuGridLayoutManager;
import com.brilabex.aura.views.helper.WndManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuickMenuView extends LinearLayout implements AutoCloseListener, BackPressedListener, InitClientListener,
        RouteDataChangeListener, RouteWaypointReachedListener {

    /**
     * Receives each state the sheet behavior reports, before this view updates its own open flag
     * and banner.
     */
    public interface OnStateChangedCallback {
        void onStateChanged(int newState);
    }

    /// Layout data ///
    protected BottomSheetBehavior mSheetBehavior;

    /**
     * Found on the root view by the id from the first styleable attribute at attach time; it may
     * be null, and each use checks for that.
     */
    private OverlayLayerView mGreyLayerView;

    private RecyclerView mRecycler;
    private Activity mActivity;

    protected FlipBannerView mFlipBannerView;

    /// Data ///
    private List<QuickMenuItem> mOriginalList;

    /**
     * Set when an item action returns 2 and cleared by switchToOriginalMenu; back press and
     * collapse use it to decide whether the top-level list must be restored.
     */
    private boolean mIsInSubMenu;
    /**
     * True while the sheet is dragging, settling or expanded, and false once it is collapsed or
     * hidden; back press collapses the sheet only while this is set.
     */
    protected boolean mQuickMenuOpen;
    /**
     * Runs once when the sheet next collapses or hides, then is replaced by
     * getDefaultDelayedActionRunnable (null here), so an item's delayed action fires only for the
     * collapse that item triggered.
     */
    protected Runnable mDelayedActionRunnable;
    protected final ArrayList<OnStateChangedCallback> mOnStateChangedCallbacks = new ArrayList<>();

    private QuickMenuAdapter mQuickMenuAdapter;

    private @IdRes int mGreyLayerId;
    private @StringRes int mQuickMenuTitle;
    private boolean mHasPremiumText;
    /**
     * Last slide offset, clamped to 0..1, returned by getCurrentSlideOffset.
     */
    private float mCurrentSlideOffset;

    /**
     * Registered on attach and unregistered on detach; when an install finishes it resyncs item
     * locks, but only if init has already created the adapter.
     */
    private MarketPlaceListenerAdapter marketPlaceAdapter;

    public QuickMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context, attrs);
    }

    public QuickMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInternal(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuickMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInternal(context, attrs);
    }

    /**
     * Shared by all constructors. It inflates the children into this layout, then reads the
     * styleable attributes by index: 0 is the grey layer id, 1 is whether the banner uses premium
     * text, and 2 is the title string id. Missing ids default to 0.
     */
    private void initInternal(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_quickmenu_internal, this, true);

        mRecycler = (RecyclerView) findViewById(R.id.quickMenuRecycler);
        mFlipBannerView = (FlipBannerView) findViewById(R.id.quickMenuTitle);

        TypedArray typedArray = getResources().obtainAttributes(attrs, com.brilabex.aura.R.styleable.QuickMenuView);
        mGreyLayerId = typedArray.getResourceId(0, 0);
        mQuickMenuTitle = typedArray.getResourceId(2, 0);
        mHasPremiumText = typedArray.getBoolean(1, false);
        mFlipBannerView.setUsePremiumText(mHasPremiumText);
        typedArray.recycle();

        // Lets subclasses supply a default delayed action from construction on.
        mDelayedActionRunnable = getDefaultDelayedActionRunnable();
        marketPlaceAdapter = new MarketPlaceListenerAdapter() {
            @Override
            public void onInstallDone() {
                QuickMenuAdapter adapter = mQuickMenuAdapter;
                if (adapter != null) {
                    adapter.syncLocks();
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In edit mode, all context casts, listener registration and behavior setup are skipped.
        if (!isInEditMode()) {
            // The context is cast to Activity here and to NaviNativeActivity below, so the view
            // must be hosted directly by such an activity.
            mActivity = (Activity) getContext();
            WndEventsReceiver.registerAutoCloseListener(this);
            RouteEventsReceiver.registerRouteDataChangeListener(this);
            RouteEventsReceiver.registerWaypointReachedListener(this);
            NetworkEventsReceiver.registerInitClientListener(this);
            ((NaviNativeActivity) mActivity).registerBackPressedListener(this);

            // Layout params must be CoordinatorLayout params. The behavior is replaced on every
            // attach, and if init has already run, the state callback is attached again so open
            // tracking and delayed actions still work after a re-attach.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getLayoutParams();
            mSheetBehavior = new SaferBottomSheetBehavior();
            params.setBehavior(mSheetBehavior);
            if (mQuickMenuAdapter != null) {
                mSheetBehavior.setBottomSheetCallback(createBottomSheetCallback());
            }
            // With hideable set and zero peek height, neither collapsed nor hidden leaves the
            // sheet showing, and the state callback treats both as closed.
            mSheetBehavior.setHideable(true);
            mSheetBehavior.setPeekHeight(0);
            mGreyLayerView = (OverlayLayerView) getRootView().findViewById(mGreyLayerId);
            if (mGreyLayerView != null) {
                mGreyLayerView.setOnClickListener((v) -> close());
                mGreyLayerView.setClickable(false);
            }

            if(marketPlaceAdapter != null){
                marketPlaceAdapter.register();
            }
        }
    }

    /**
     * Must be called after the view is attached, since it uses mActivity and mSheetBehavior from
     * onAttachedToWindow. It builds a three-column grid adapter over itemsList, wires item clicks,
     * installs the state callback and decides whether the banner opens monetization.
     */
    public void init(List<QuickMenuItem> itemsList) {
        mOriginalList = itemsList;
        mRecycler.setHasFixedSize(false);
        mRecycler.setLayoutManager(new QuickMenuGridLayoutManager(mActivity, 3, RecyclerView.VERTICAL));
        mQuickMenuAdapter = new QuickMenuAdapter(mActivity, itemsList, mFlipBannerView);
        mQuickMenuAdapter.setHasStableIds(true);

        mQuickMenuAdapter.setOnItemClickListener((position, quickMenuItem) -> {
            Log.d("showad", "log4");
            Agree.loadAndShowAds("las_quick_menu_view", mActivity);
            // Each tap first requests an ad with the quick menu tag, then acts on doAction's
            // result. 0 collapses the sheet and stores the item's delayed action, which runs once
            // the collapse completes. 2 enters a submenu. 3 collapses the sheet and refreshes the
            // visible items. Any other value only restarts the auto-close timer.
            switch (quickMenuItem.doAction(mActivity, this)) {
                case 0:
                    mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mDelayedActionRunnable = quickMenuItem.getDelayedAction(mActivity, this);
                    break;
                case 2:
                    // Flags the submenu so a later collapse or back press restores mOriginalList,
                    // then redraws the grid and restarts the auto-close timer because the menu
                    // stays open.
                    mIsInSubMenu = true;
                    mQuickMenuAdapter.notifyDataSetChanged();
                    WndManager.nativeResetAutoCloseTimer();
                    break;
                case 3:
                    mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mQuickMenuAdapter.updateVisibleItemList();
                    break;
                default:
                    WndManager.nativeResetAutoCloseTimer();
            }
        });

        mSheetBehavior.setBottomSheetCallback(createBottomSheetCallback());
        mRecycler.setAdapter(mQuickMenuAdapter);

        // With the trial-hiding feature on, the banner is made non-clickable. Otherwise a trial
        // day count above zero makes a banner click request monetization (for example, 5 days),
        // and zero or less makes it non-clickable.
        if (BrilabexFeatures.FEATURE_HIDE_MONETIZATION_IN_TRIAL) {
            setFlipBannerClickiness();
        } else {
            LicenseInfo.nativeGetTrialDaysAsync((trialDaysResult) -> {
                if (trialDaysResult.getValue() > 0) {
                    mFlipBannerView.setOnClickListener((v) -> MonetizationManager.nativeRequestMonetizationAsync("quick menu premium top bar"));
                } else {
                    setFlipBannerClickiness();
                }
            });
        }
        // Without premium text, the banner is also made non-clickable and its animation is
        // stopped.
        if (!mHasPremiumText) {
            setFlipBannerClickiness();
            mFlipBannerView.stopAnimation();
        }

        // switchToOriginalMenu reuses the same title id as the top label.
        mFlipBannerView.setMainText(ResourceManager.getCoreString(getContext(), mQuickMenuTitle));
    }

    /**
     * Hook for subclasses; the base version only disables clicks on the banner.
     */
    protected void setFlipBannerClickiness() {
        mFlipBannerView.setClickable(false);
    }

    /**
     * Callbacks added through addOnStateChangedCallback see each state first. Dragging or settling
     * counts as open, and expanded also starts the banner animation. Collapsed or hidden stops the
     * animation, clears the overlay, leaves any submenu and runs the pending delayed action once.
     */
    protected BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                for (OnStateChangedCallback callback : mOnStateChangedCallbacks) {
                    callback.onStateChanged(newState);
                }
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_SETTLING:
                        mQuickMenuOpen = true;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mQuickMenuOpen = true;
                        mFlipBannerView.startAnimation();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_HIDDEN:
                        mQuickMenuOpen = false;
                        mFlipBannerView.stopAnimation();
                        if (mGreyLayerView != null) {
                            mGreyLayerView.setAlpha(0f);
                        }
                        if (mIsInSubMenu) {
                            switchToOriginalMenu();
                        }
                        if (mDelayedActionRunnable != null) {
                            mDelayedActionRunnable.run();
                            mDelayedActionRunnable = getDefaultDelayedActionRunnable();
                        }
                        break;
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The stored offset is clamped to 0..1: -0.4, while sliding below the collapsed
                // position, stores 0, and 0.7 stores 0.7.
                mCurrentSlideOffset = Math.min(Math.max(slideOffset, 0f), 1f);

                if (mGreyLayerView != null) {
                    mGreyLayerView.setAlpha(slideOffset);
                }
            }
        };
    }

    /**
     * Subclasses can override this to supply an action for each collapse not preceded by an item's
     * own delayed action; null here means nothing runs.
     */
    @Nullable
    protected Runnable getDefaultDelayedActionRunnable() {
        return null;
    }

    public BottomSheetBehavior getSheetBehavior() {
        return mSheetBehavior;
    }

    public float getCurrentSlideOffset() {
        return mCurrentSlideOffset;
    }

    /**
     * Duplicate adds are kept, so a callback added twice is called twice per state change.
     */
    public void addOnStateChangedCallback(OnStateChangedCallback callback) {
        mOnStateChangedCallbacks.add(callback);
    }

    /**
     * Shows another list under the given label without setting the submenu flag, so closing
     * restores the original list only if an action result of 2 also set it.
     */
    public void switchToMenu(List<QuickMenuItem> quickMenulist, @StringRes int topLabel) {
        mQuickMenuAdapter.switchToMenu(quickMenulist, topLabel);
    }

    /**
     * Restores the top-level list and title and recomputes the visible items before clearing the
     * flag.
     */
    private void switchToOriginalMenu() {
        mQuickMenuAdapter.switchToMenu(mOriginalList, mQuickMenuTitle);
        mQuickMenuAdapter.updateVisibleItemList();
        mIsInSubMenu = false;
    }

    /**
     * Collapsing counts as closed because the peek height is zero; the state callback then does
     * the cleanup.
     */
    public void close() {
        mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void notifyChanged() {
        mQuickMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Route changes can change which items are visible, so each waypoint event recomputes the
     * visible list, provided init has created the adapter.
     */
    @Override
    public void onWaypointInserted(Integer index, ArrayList<ListItem> listItems) {
        if (mQuickMenuAdapter != null) {
            mQuickMenuAdapter.updateVisibleItemList();
        }
    }

    @Override
    public void onWaypointRemoved(Integer index) {
        if (mQuickMenuAdapter != null) {
            mQuickMenuAdapter.updateVisibleItemList();
        }
    }

    @Override
    public void onWaypointReached() {
        if (mQuickMenuAdapter != null) {
            mQuickMenuAdapter.updateVisibleItemList();
        }
    }

    @Override
    public void onFinishChanged(ArrayList<SearchItem> data) { // not needed
    }

    @Override
    public void onAutoClose(Integer seconds, Boolean isApproachForManeuver) {
        // Collapses only when the countdown reaches zero or below; positive counts leave the menu
        // open.
        if (seconds <= 0) {
            mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onAutoCloseReset() { // do nothing
    }

    @Override
    public void onInitClientDone(HashSet<AbTest> abTests) {
        if (mQuickMenuAdapter != null) {
            mQuickMenuAdapter.syncLocks();
        }
        if (mFlipBannerView != null) {
            mFlipBannerView.syncLicenseStatus();
        }

    }

    @Override
    public void onInitClientError() { // do nothing
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (Fragments.isLayerVisibleToUser(mActivity, R.id.layer_base)) {
            if (mIsInSubMenu) {
                switchToOriginalMenu();

                handled = true;
            } else if (mQuickMenuOpen) {
                mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                handled = true;
            }
        }

        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        ((NaviNativeActivity) mActivity).unregisterBackPressedListener(this);
        WndEventsReceiver.unregisterAutoCloseListener(this);
        RouteEventsReceiver.unregisterRouteDataChangeListener(this);
        RouteEventsReceiver.unregisterWaypointReachedListener(this);
        NetworkEventsReceiver.unregisterInitClientListener(this);
        if(marketPlaceAdapter != null){
            marketPlaceAdapter.unregister();
        }
    }
}
