/*
 * Drives the on-screen side of active route guidance. On creation it asks the native route layer
 * to start navigating. When the view is created it registers with the map, route and license event
 * receivers, so direction, signpost, finish, cancel, lock/unlock and license events flow into its
 * holders and views. Three info-bar slots are stored in a position-keyed map that a background
 * update task reads back through getSlots, so changes to that map happen under the fragment's own
 * monitor. Subclasses supply the quick-menu items and the Bluetooth receiver and filter, and
 * everything registered in onViewCreated is undone in onDestroyView.
 */
package com.brilabex.aura.navigate.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.analytics.providers.RoutePreviewInfinarioProvider;
import com.brilabex.aura.fragments.AbstractScreenSearchFragment;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.EventReceivers.LicenseEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.interfaces.DirectionChangeListener;
import com.brilabex.aura.helper.interfaces.LicenseListener;
import com.brilabex.aura.helper.interfaces.RouteCancelListener;
import com.brilabex.aura.helper.interfaces.RouteDataChangeListener;
import com.brilabex.aura.helper.interfaces.RouteFinishListener;
import com.brilabex.aura.helper.interfaces.SignpostChangeListener;
import com.brilabex.aura.helper.interfaces.UnlockNaviListener;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.SignpostItem;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.navigate.DirectionsHolder;
import com.brilabex.aura.navigate.SignPostHolder;
import com.brilabex.aura.navigate.controller.RouteVoiceAndNotificationController;
import com.brilabex.aura.quickmenu.QuickMenuClickListener;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.ValueUnitPair;
import com.brilabex.aura.route.DemoManager;
import com.brilabex.aura.route.InfoSlotsUpdateTask;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.route.data.infobar_slots.RemainingDistanceSlot;
import com.brilabex.aura.route.data.infobar_slots.RemainingTimeSlot;
import com.brilabex.aura.route.data.infobar_slots.Slot;
import com.brilabex.aura.route.data.infobar_slots.TimeOfArrivalSlot;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchItem;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.RoutePreviewView;
import com.brilabex.aura.views.SAutoCloseButton;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.BubbleLayout;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NavigateFragment extends AbstractScreenSearchFragment implements DirectionChangeListener, LicenseListener,
    RouteCancelListener, RouteDataChangeListener, RouteFinishListener, SignpostChangeListener, UnlockNaviListener, InfoSlotsUpdateTask.SlotHolder {

    /**
     * Auto-rotate state reported by the most recent unlock event; it starts as true until an
     * unlock arrives and is left protected so subclasses can read it.
     */
    protected boolean mWasAutoRotate = true;
    private SignPostHolder mSignPostHolder;
    private DirectionsHolder mDirectionsHolder;
    /**
     * Kept across view recreations and reused by startNavigationInfoBarTimer unless it has already
     * finished.
     */
    private InfoSlotsUpdateTask mRefreshTask;
    private RouteVoiceAndNotificationController mRouteVoiceAndNotificationController;
    private BubbleLayout mBubbleLayout;
    private List<QuickMenuItem> mQuickMenuItems;
    private ViewGroup mInfoBarSlots;
    /**
     * Created lazily by getSlotHolder; it is written in putSlotAtPosition and read in getSlots,
     * both under this fragment's lock, because the update task reads it off the UI flow.
     */
    private Map<SlotPosition, Slot> mInfoSlots;
    private STextView mTrialBanner;
    /**
     * Index 0 holds the default middle content and index 1 the route preview controls, as used by
     * the long-press handler, the demo listener and the route_preview_enabled argument.
     */
    protected ModernViewSwitcher mMiddleScreenViewsSwitcher;
    private BroadcastReceiver mBtConnectivityReceiver;
    /**
     * Held in a field so the same instance can later be removed; it stays null below API 18
     * because nothing is registered there.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener mOnWindowFocusChangeListener;

    /**
     * A long press on the info bar toggles the preview controls, but only while a demo is running;
     * returning false otherwise leaves the press unconsumed.
     */
    private final View.OnLongClickListener mPreviewControlsLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (DemoManager.nativeIsDemoRunning() && mMiddleScreenViewsSwitcher != null) {
                String action;
                // For example, at index 0 it switches to 1 and logs "controls manually displayed";
                // any other index goes back to 0 and logs "controls manually hidden".
                if (mMiddleScreenViewsSwitcher.getCurrentIndex() == 0) {
                    mMiddleScreenViewsSwitcher.switchTo(1);
                    action = "controls manually displayed";
                } else {
                    mMiddleScreenViewsSwitcher.switchTo(0);
                    action = "controls manually hidden";
                }

                InfinarioAnalyticsLogger.getInstance(getContext())
                        .track("Route preview", new RoutePreviewInfinarioProvider(action));
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Each position maps to a layout id built from its ordinal, so FIRST resolves to
     * "routeInfoBarSlot0" and THIRD to "routeInfoBarSlot2" through getSlotId at runtime.
     */
    private enum SlotPosition {
        FIRST, SECOND, THIRD;

        public String getId() {
            return "routeInfoBarSlot" + ordinal();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items are built once per fragment instance and before any view exists, so setUpQuickMenu
        // can reuse them each time the view is recreated.
        mQuickMenuItems = createQuickMenuItems();
        // The start request is asynchronous and nothing here waits for it to complete.
        RouteManager.nativeStartNavigateAsync();
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();

        // The navigation bar is hidden only when the base layer is what the user currently sees.
        if (Fragments.isLayerVisibleToUser(activity, R.id.layer_base)) {
            GuiUtils.hideNavigationBar(activity);
        }
        // Two chained queries: the route is treated as finished only if no computation is running
        // and no valid route exists, so a route that is still being computed is left alone.
        RouteManager.nativeIsComputingAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean isComputing) {
                if (!isComputing) {
                    RouteManager.nativeExistValidRouteAsync(new ObjectHandler.ResultListener<Boolean>() {
                        @Override
                        public void onResult(Boolean existValidRoute) {
                            if (!existValidRoute) {
                                onRouteFinished();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Window focus listeners exist only from API 18. This one re-hides the navigation bar each
     * time the window regains focus, for example after a dialog closes, again only while the base
     * layer is visible.
     */
    @TargetApi(18)
    private void registerFocusChangeListener(final Activity activity, final ViewTreeObserver viewTreeObserver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mOnWindowFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus && Fragments.isLayerVisibleToUser(activity, R.id.layer_base)) {
                        GuiUtils.hideNavigationBar(activity);
                    }
                }
            };
            viewTreeObserver.addOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
        }
    }

    /**
     * Removal goes through the current view's observer, so if the view is already null the
     * listener stays registered.
     */
    private void unregisterFocusChangeListener() {
        final View view = getView();
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view is cast to BubbleLayout, which later backs the bubble and POI detail
        // toggling in onLockNavi and onUnlockNavi.
        mBubbleLayout = (BubbleLayout) view;
        final Activity activity = getActivity();

        // Each listener registered here has a matching unregister call in onDestroyView, so adding
        // one here requires adding its counterpart there.
        MapEventsReceiver.registerRouteFinishListener(this);
        MapEventsReceiver.registerSignpostChangeListener(this);
        RouteEventsReceiver.registerDirectionChangeListener(this);
        RouteEventsReceiver.registerRouteDataChangeListener(this);
        MapEventsReceiver.registerUnlockNaviListener(this);
        MapEventsReceiver.registerRouteCancelListener(this);
        LicenseEventsReceiver.registerLicenseListener(this);

        mRouteVoiceAndNotificationController = new RouteVoiceAndNotificationController(activity);

        mInfoBarSlots = (ViewGroup) view.findViewById(R.id.infoBarSlots);
        // Slots are put in place before the timer starts, so the first refresh of the update task
        // already finds all of them in the holder.
        setupSlotsInternal(activity);
        startNavigationInfoBarTimer(this);

        mMiddleScreenViewsSwitcher = (ModernViewSwitcher)view.findViewById(R.id.middleScreenViewsContainer);
        // The layout request is posted so it runs after the current pass, once the switcher is
        // attached.
        mMiddleScreenViewsSwitcher.post(new Runnable() {
            @Override
            public void run() {
                mMiddleScreenViewsSwitcher.requestLayout();
            }
        });

        final View directionsAndSignpostLayout = view.findViewById(R.id.directionsAndSignpostLayout);
        // The holders are created only when absent; onDestroyView nulls them, so each new view
        // gets holders bound to its own layout.
        initSignpostLayout(activity, directionsAndSignpostLayout);
        initDirectionsLayout(activity, directionsAndSignpostLayout);

        SAutoCloseButton resumeButton = (SAutoCloseButton) view.findViewById(R.id.resumeButton);
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeButtonAction(activity);
            }
        });
        // The countdown follows enableAutoClose, which returns false here unless a subclass
        // overrides it.
        resumeButton.enableCountDown(enableAutoClose());

        setUpQuickMenu(view);
        initGreyLayer(view);

        // Asks the native side to resend the current direction and signpost, which arrive through
        // the listeners registered above, so a new view is not blank until the next change.
        RouteManager.nativeUpdateDirectionAsync();
        RouteManager.nativeUpdateSignPostAsync();

        setupTrialBanner(view);

        RoutePreviewView routePreviewControls = (RoutePreviewView) view.findViewById(R.id.routePreviewControls);
        routePreviewControls.setOnDemoStatusChangedListener(new RoutePreviewView.OnDemoStatusChangedListener() {
            @Override
            public void onDemoStatusChanged(boolean started) {
                if (started) {
                    mMiddleScreenViewsSwitcher.switchTo(1);
                } else {
                    mMiddleScreenViewsSwitcher.switchTo(0);
                }
            }
        });

        // getArguments must be set for this fragment; when the flag is true the preview controls
        // are shown at once.
        if (getArguments().getBoolean("route_preview_enabled", false)) {
            mMiddleScreenViewsSwitcher.switchTo(1);
        }

        registerFocusChangeListener(activity, view.getViewTreeObserver());

        // The subclass-provided receiver is registered with the local broadcast manager and is
        // unregistered in onDestroyView.
        mBtConnectivityReceiver = getBtActionReceiver();
        LocalBroadcastManager.getInstance(activity).registerReceiver(mBtConnectivityReceiver, getBtIntentFilter());
    }

    /**
     * The async path runs when monetization during the trial is not hidden, when the trial has
     * expired, or when the returned unit equals 8; otherwise the banner is hidden at once. In the
     * result, 0 days hides the banner, a positive count shows it with %days% replaced (5 gives
     * "…5…"), and a negative count shows it as expired.
     */
    private void setupTrialBanner(View view) {
        if (view != null) {
            mTrialBanner = (STextView)view.findViewById(R.id.trialBanner);
            if (mTrialBanner != null) {
                final ValueUnitPair<Boolean, Integer> checkIsExpired = LicenseInfo.nativeIsTrialExpired();
                if (!BrilabexFeatures.FEATURE_HIDE_MONETIZATION_IN_TRIAL ||
                    checkIsExpired.getValue() ||
                    checkIsExpired.getUnit() == 8) {
                    LicenseInfo.nativeGetTrialDaysAsync(new ObjectHandler.ResultListener<ValueUnitPair<Integer, Integer>>() {
                        @Override
                        public void onResult(ValueUnitPair<Integer, Integer> trialDaysPair) {
                            // The result can arrive after the fragment is detached, and isAdded
                            // stops resources and views from being touched in that case.
                            if (isAdded()) {
                                final Integer daysLeft = trialDaysPair.getValue();
                                if (daysLeft == 0) {
                                    mTrialBanner.setVisibility(View.GONE);
                                } else {
                                    mTrialBanner.setVisibility(View.VISIBLE);
                                    boolean expired = daysLeft < 0;
                                    // A unit of 8 selects the gift variant of the days-left
                                    // string.
                                    boolean isGiftBasic = trialDaysPair.getUnit() == 8;
                                    if (!expired) {
                                        String trialLeftString = ResourceManager.getCoreString(
                                                view.getContext(),
                                                isGiftBasic ? R.string.anui_trial_left_gift : R.string.anui_trial_left
                                        );
                                        mTrialBanner.setText(
                                                trialLeftString.replace(
                                                        "%days%", Integer.toString(daysLeft)
                                                )
                                        );
                                        mTrialBanner.setBackgroundResource(com.apolo.ads.admobsdk.R.drawable.abc_seekbar_track_material);
                                    }

                                    // A final copy is needed so the click listener can capture it;
                                    // it decides whether "expired" or "trial" is sent with the
                                    // monetization request.
                                    final boolean showExpiredPopup = expired;
                                    mTrialBanner.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            MonetizationManager.nativeRequestMonetizationAsync(showExpiredPopup ? "expired" : "trial");
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    mTrialBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Subclasses return true to make the resume button count down and close on its own.
     */
    protected boolean enableAutoClose() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new orientation is forwarded so each holder can re-lay itself out, and the info bar
        // and banner then reread dimensions that resources resolve for the new configuration.
        mSignPostHolder.onConfigurationChanged(newConfig.orientation);
        mDirectionsHolder.onConfigurationChanged(newConfig.orientation);
        changeInfoBarDimensions();
        changeTrialBannerDimensions();
    }

    @Override
    protected void setUpQuickMenu(View view) {
        Activity activity = getActivity();
        mQuickMenuView.init(mQuickMenuItems);
        // One listener instance serves both the quick-menu button and its resume button.
        QuickMenuClickListener quickMenuClickListener = new QuickMenuClickListener(mQuickMenuView, activity, 0);
        view.findViewById(R.id.quickMenuImageButton).setOnClickListener(quickMenuClickListener);
        view.findViewById(R.id.quickMenuButtonResume).setOnClickListener(quickMenuClickListener);
    }

    @Override
    public void onLicenseUpdated() {
        // The banner is re-evaluated against fresh license data; a null view from getView is
        // handled inside setupTrialBanner.
        setupTrialBanner(getView());
    }

    /**
     * Height and bottom margin are reread because the dimension resources can differ by
     * configuration, and the slots are rebuilt so their inflated layouts match.
     */
    protected void changeInfoBarDimensions() {
        final View view = getView();
        if (view != null) {
            final View infoBar = view.findViewById(R.id.infoBar);
            final int infoBarHeight = getResources().getDimensionPixelSize(R.dimen.routeInfoBarHeight);
            if (infoBar != null) {
                ViewGroup.LayoutParams lp = infoBar.getLayoutParams();
                lp.height = infoBarHeight;
                infoBar.setLayoutParams(lp);
            }

            setupSlotsInternal(getContext());

            final View middleScreenViewsContainer = view.findViewById(R.id.middleScreenViewsContainer);
            if (middleScreenViewsContainer != null) {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)middleScreenViewsContainer.getLayoutParams();
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.routeInfoBarMargin);
                middleScreenViewsContainer.setLayoutParams(params);
            }
        }
    }

    private void changeTrialBannerDimensions() {
        if (mTrialBanner != null) {
            mTrialBanner.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.trialBannerHeight);
        }
    }

    /**
     * This runs on view creation and on each configuration change. Each call replaces all three
     * slots with new instances, and putSlotAtPosition detaches the previous slot's view first.
     */
    private void setupSlotsInternal(final Context context) {
        if (mInfoBarSlots != null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            putSlotAtPosition(mInfoBarSlots, inflater, new RemainingTimeSlot(), SlotPosition.FIRST);
            putSlotAtPosition(mInfoBarSlots, inflater, new TimeOfArrivalSlot(), SlotPosition.SECOND);
            putSlotAtPosition(mInfoBarSlots, inflater, new RemainingDistanceSlot(), SlotPosition.THIRD);

            mInfoBarSlots.setOnLongClickListener(mPreviewControlsLongClickListener);

            mInfoBarSlots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfinarioAnalyticsLogger.getInstance(context)
                            .track("Map item actions", new MapItemsInfinarioProvider(context, "infobar tapped"));
                }
            });
        }
    }

    /**
     * A new task is built only when none exists or the old one has finished; otherwise the
     * existing task is passed to execute again.
     */
    private void startNavigationInfoBarTimer(InfoSlotsUpdateTask.SlotHolder slotHolder) {
        if (mRefreshTask == null || mRefreshTask.isFinished()) {
            mRefreshTask = new InfoSlotsUpdateTask();
        }

        AsyncTaskHelper.execute(mRefreshTask, slotHolder);
    }

    /**
     * Once finishTask has run, the next start sees isFinished and builds a fresh task.
     */
    private void stopNavigationInfoBarTimer() {
        if (mRefreshTask != null) {
            mRefreshTask.finishTask();
        }
    }

    /**
     * If the id name does not resolve (0) or the container is missing, nothing changes and the old
     * slot stays in the holder. Otherwise, under the lock, the old slot detaches from the
     * container, the new one is stored, and its view is added at the end with width and height -1,
     * which is MATCH_PARENT.
     */
    private void putSlotAtPosition(ViewGroup viewGroup, LayoutInflater inflater, Slot slot, SlotPosition position) {
        final Map<SlotPosition, Slot> holder = getSlotHolder();
        int slotResId = getSlotId(viewGroup.getContext(), position.getId());
        if (slotResId != 0) {
            ViewGroup vg = (ViewGroup) viewGroup.findViewById(slotResId);
            if (vg != null) {
                synchronized (this) {
                    if (holder.get(position) != null) {
                        holder.get(position).removeView(vg);
                    }
                    holder.put(position, slot);
                    if (slot != null) {
                        vg.addView(slot.getView(inflater), -1, -1);
                    }
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 when no id of that name exists in the package's resources.
     */
    private static int getSlotId(Context context, String slot) {
        return context.getResources().getIdentifier(slot, "id", context.getPackageName());
    }

    /**
     * Lazy creation is not locked here; the callers that mutate the map do so inside synchronized
     * blocks.
     */
    private Map<SlotPosition, Slot> getSlotHolder() {
        if (mInfoSlots == null) {
            mInfoSlots = new HashMap<>(2);
        }

        return mInfoSlots;
    }

    @Override
    public final synchronized Collection<Slot> getSlots() {
        return getSlotHolder().values();
    }

    private void initSignpostLayout(final Context context, final View directionsAndSignpostLayout) {
        ViewGroup signpost = (ViewGroup) directionsAndSignpostLayout.findViewById(R.id.signpostPlate);
        if (mSignPostHolder == null) {
            mSignPostHolder = new SignPostHolder(signpost, context);
        }
    }

    private void initDirectionsLayout(final Context context, final View directionsAndSignpostLayout) {
        ViewGroup direction = (ViewGroup) directionsAndSignpostLayout.findViewById(R.id.directionPlate);
        if (mDirectionsHolder == null) {
            mDirectionsHolder = new DirectionsHolder(direction, context);
        }
    }

    @Override
    public void onDirectionChange(DirectionStatus direction) {
        // Null input is ignored, and so are events that arrive after onDestroyView has cleared the
        // holder.
        if (direction != null && mDirectionsHolder != null) {
            mDirectionsHolder.updateDirections(direction);
        }
    }

    @Override
    public void onSignpostChange(ArrayList<SignpostItem> signpostItems) {
        if (signpostItems != null && mSignPostHolder != null) {
            // The list is copied into an array of exactly its size, as the holder expects.
            SignpostItem[] signpostArray = signpostItems.toArray(new SignpostItem[signpostItems.size()]);
            mSignPostHolder.updateSignPostItems(signpostArray);
        }
    }

    @Override
    public void onRouteFinished() {
        // Also reached from onResume when no valid route remains and from onRouteCanceled; the
        // null check covers calls made before onViewCreated creates the controller.
        if (mRouteVoiceAndNotificationController != null) {
            mRouteVoiceAndNotificationController.stopController();
        }
    }

    @Override
    public void onRouteFinishedSoft() {
        //nothing, no soft
    }

    /**
     * Final, so a cancel always stops the controller first; analytics are logged only when the
     * cancel came from tapping a map pin.
     */
    @Override
    public final void onRouteCanceled(Boolean tapOnMapPin) {
        onRouteFinished();

        if (tapOnMapPin) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                InfinarioAnalyticsLogger.getInstance(activity).track("Cancel route", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        attributes.put("source", "tap on map pin");
                    }
                });
            }
        }
    }

    @Override
    public void onWaypointInserted(Integer position, ArrayList<ListItem> items) {
        //do nothing
    }

    /**
     * Logged as a skipped waypoint, with a source attribute added after the provider's base
     * attributes.
     */
    @Override
    public void onWaypointRemoved(Integer position) {
        Context context = getContext();
        InfinarioAnalyticsLogger.getInstance(context)
                .track("Skip waypoint", new RouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attribs) {
                        super.fillAttributes(attribs);

                        attribs.put("source", "tap on map pin");
                    }
                });
    }

    @Override
    public void onFinishChanged(ArrayList<SearchItem> listItems) {
        //do nothing
    }

    /**
     * Locks vehicle auto-rotate and logs the tap; an override that skips super loses both.
     */
    protected void resumeButtonAction(Context context) {
        MapControlsManager.nativeLockVehicleAutoRotateAsync();
        InfinarioAnalyticsLogger.getInstance(context)
                .track("Map item actions", new MapItemsInfinarioProvider(context, "resume tapped"));
    }

    @Override
    public void onLockNavi(Boolean isAutorotate) {
        // Locking hides the bubble and POI detail view; the navigate profile is applied only when
        // the native side reports that the vehicle is not locked.
        mBubbleLayout.hideBubble();
        mBubbleLayout.setPoiDetailViewVisible(false);

        MapControlsManager.nativeIsVehicleLockedAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean isVehicleLocked) {
                if (!isVehicleLocked) {
                    MapControlsManager.nativeSetMapProfile(MapControlsManager.EProfileType.EProfileNavigate);
                }
            }
        });
    }

    /**
     * Unlocking applies only when no POI filter is active. It remembers the previous auto-rotate
     * state and switches to the browse profile. If the view is closer than the target it zooms out
     * to 1855 units, or to 700 (1855 - 1155) for pedestrians, and it never zooms in.
     */
    @Override
    public void onUnlockNavi(Boolean wasAutoRotate) {
        float ZOOM_LIMIT = 1855.f;
        if (MapControlsManager.nativeGetPoiFilter() == 0) {
            mBubbleLayout.setPoiDetailViewVisible(true);

            // Stored in the protected field so subclasses can read the rotation state that was
            // active before unlocking.
            mWasAutoRotate = wasAutoRotate;
            closeQuickMenu();

            MapControlsManager.nativeIsVehicleLockedAsync(new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean isVehicleLocked) {
                    if (!isVehicleLocked) {
                        MapControlsManager.nativeSetMapProfile(MapControlsManager.EProfileType.EProfileBrowse);
                    }
                }
            });

            float currentDistance = MapControlsManager.nativeGetViewDistance();
            float targetDistance = MapControlsManager.nativeIsPedestrian()
                    ? ZOOM_LIMIT - 1155.f
                    : ZOOM_LIMIT;
            if (currentDistance < targetDistance) {
                MapControlsManager.nativeSetZoomDistanceAsync(targetDistance);
            }
        }
    }

    /**
     * Mirrors onViewCreated: it unregisters everything and nulls the holders so late events are
     * ignored. It also stops the refresh task and removes the focus listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBtConnectivityReceiver);
        MapEventsReceiver.unregisterRouteFinishListener(this);
        MapEventsReceiver.unregisterSignpostChangeListener(this);
        RouteEventsReceiver.unregisterDirectionChangeListener(this);
        RouteEventsReceiver.unregisterRouteDataChangeListener(this);
        MapEventsReceiver.unregisterRouteCancelListener(this);
        MapEventsReceiver.unregisterUnlockNaviListener(this);
        LicenseEventsReceiver.unregisterLicenseListener(this);
        if (mRouteVoiceAndNotificationController != null) {
            mRouteVoiceAndNotificationController.stopController();
        }
        mSignPostHolder = null;
        mDirectionsHolder = null;
        stopNavigationInfoBarTimer();
        unregisterFocusChangeListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On final destruction each stored slot is asked to remove its view with a null container.
        if (mInfoSlots != null) {
            for (Slot slot : mInfoSlots.values()) {
                slot.removeView(null);
            }
        }
    }

    /**
     * The subclass supplies the quick-menu items, read once in onCreate, and the Bluetooth
     * receiver and filter registered in onViewCreated.
     */
    protected abstract List<QuickMenuItem> createQuickMenuItems();
    protected abstract BroadcastReceiver getBtActionReceiver();
    protected abstract IntentFilter getBtIntentFilter();
}
