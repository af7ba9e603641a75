/*
 * Drives the route selection screen. It wires the drive/walk toggle, the traffic, speed-camera,
 * overview and share buttons in the right-hand container, and the toolbar start button. Views are
 * bound in onViewCreated and onSetupToolbar and stored in fields, which the computation, traffic,
 * speed-camera and connection callbacks overridden from the base class later update. Pressing an
 * overview-type button logs an analytics event with a category and licence status, then opens the
 * route overview with a matching filter. Sharing is gated on the share button's licence: a
 * snackbar offers monetization, or a share fragment opens whose result makes the button pulse.
 */
package com.brilabex.aura.route.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.anytics.config.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.FlurryHelper;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.SpeedCamItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.route.overview.RouteOverviewFragment;
import com.brilabex.aura.share.ShareRouteFragment;
import com.brilabex.aura.views.SAutoCloseButton;
import com.brilabex.aura.views.SInfoButton;
import com.brilabex.aura.views.SToggleButtonGroup;
import com.brilabex.aura.views.STrafficInfoButton;
import com.brilabex.aura.views.ToggleViewGroup;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OldRouteSelectionFragment extends RouteSelectionBaseFragment {

    private ViewGroup mRightContainer;
    private STrafficInfoButton mTrafficButton;
    private SInfoButton mSpeedCamButton;
    private View mShareButton;
    private SAutoCloseButton mStartButton;
    /**
     * Toggle whose selection is a RouteComputeMode. A change stores the mode in the shared
     * mRouteComputeMode field and starts a new route computation.
     */
    private SToggleButtonGroup<RouteManager.RouteComputeMode> mDriveWalkContainer;
    private ImageButton mBtnRouteOverview;

    @Override
    protected int getMarginBottom() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.id.chronometer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        mDriveWalkContainer = (SToggleButtonGroup<RouteManager.RouteComputeMode>) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.driveWalkToggle);
        mRightContainer = (ViewGroup) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.rightButtonsContainer);
        mDriveWalkContainer.addSelectionChangeListener(new ToggleViewGroup.StateChangeListener<RouteManager.RouteComputeMode>() {
            @Override
            public void onSelectionChanged(RouteManager.RouteComputeMode selected) {
                // The shared mode field is assigned before startComputing is called, so every
                // toggle change recomputes with the newly chosen mode.
                mRouteComputeMode = selected;
                startComputing();
            }
        });

        // Shows the mode already held by the fragment; the arguments check at the end of this
        // method may overwrite it.
        mDriveWalkContainer.setSelected(mRouteComputeMode);
        mBtnRouteOverview = (ImageButton) mRightContainer.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.routeInfoOverviewButton);
        mBtnRouteOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overview, traffic and speed-camera buttons log the same event name. They
                // differ only in the category attribute ("all", "traffic", "speedcams") and the
                // Filter passed to goToRouteOverview.
                Bundle eventProperties = new Bundle();
                eventProperties.putString("eventName", "Route selection to overview");
                eventProperties.putSerializable("attributes", prepareLogEventForCategory("all"));
                BrilabexAnalyticsLogger.logEvent(v.getContext(), AnalyticsInterface.EventType.LIVE_SERVICES, eventProperties);
                goToRouteOverview(RouteOverviewFragment.Filter.ALL);
            }
        });
        mTrafficButton = (STrafficInfoButton) mRightContainer.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.trafficButton);
        mTrafficButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle eventProperties = new Bundle();
                eventProperties.putString("eventName", "Route selection to overview");
                eventProperties.putSerializable("attributes", prepareLogEventForCategory("traffic"));
                BrilabexAnalyticsLogger.logEvent(v.getContext(), AnalyticsInterface.EventType.LIVE_SERVICES, eventProperties);
                goToRouteOverview(RouteOverviewFragment.Filter.TRAFFIC);
            }
        });

        if ("omn".equals("voucher")) {
            LicenseInfo.nativeHasOsmProductAsync(new ObjectHandler.ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean hasOsm) {
                    if (hasOsm) {
                        mRightContainer.removeView(mTrafficButton);
                    }
                }
            });
        }

        mSpeedCamButton = (SInfoButton) mRightContainer.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.speedCamButton);
        mSpeedCamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle eventProperties = new Bundle();
                eventProperties.putString("eventName", "Route selection to overview");
                eventProperties.putSerializable("attributes", prepareLogEventForCategory("speedcams"));
                BrilabexAnalyticsLogger.logEvent(v.getContext(), AnalyticsInterface.EventType.LIVE_SERVICES, eventProperties);
                goToRouteOverview(RouteOverviewFragment.Filter.SPEEDCAMS);
            }
        });

        mShareButton = mRightContainer.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.shareButton);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            // Lives in this listener instance. It is created lazily on the first successful share
            // and reused for later clicks, so at most one pulse animator exists per share button.
            private ObjectAnimator mShareAnimator;

            @Override
            public void onClick(final View view) {
                // The clicked view is cast to SInfoButton. Sharing counts as locked when that
                // button reports no licence, and the locked flag is also sent with the tracking
                // event.
                final boolean locked = !((SInfoButton) view).hasLicence();
                InfinarioAnalyticsLogger.getInstance(activity).track("Glympse", new SimpleRouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> properties) {
                        super.fillAttributes(properties);
                        properties.put("source", "route selection");
                        properties.put("locked", locked);
                    }
                });

                // Locked: a long snackbar offers a learn-more action that requests monetization.
                // Unlocked: ShareRouteFragment is added to the overlay layer on the back stack,
                // and its result drives the button state.
                if (locked) {
                    final Context context = view.getContext();
                    String learnMore = ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_routeOverview_learnMore);
                    Snackbar.make(view,
                            ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_monetization_share_snackbar),
                            Snackbar.LENGTH_LONG).setAction(learnMore, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonetizationManager.nativeRequestMonetizationAsync("LocationShare snackbar");
                        }
                    }).show();
                } else {
                    Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                            .forClass(ShareRouteFragment.class)
                            .withTag("share_route_fragment")
                            .addToBackStack(true)
                            .setCallback(new BaseFragmentResultCallback() {
                                @Override
                                public void onFragmentFinished(boolean isSelected) {
                                    // A selected share result starts the pulsing alpha animation.
                                    // Otherwise any running animation is cancelled and alpha is
                                    // reset to 1, because ObjectAnimator.cancel leaves the
                                    // property at whatever intermediate value it had reached.
                                    if (isSelected) {
                                        if (mShareAnimator == null) {
                                            mShareAnimator = getShareAnimator(view);
                                        }
                                        mShareAnimator.start();
                                    } else {
                                        if (mShareAnimator != null) {
                                            mShareAnimator.cancel();
                                        }

                                        view.setAlpha(1);
                                    }

                                    // The button's selected state always mirrors the last share
                                    // result, whether true or false.
                                    view.setSelected(isSelected);
                                }
                            })
                            .add();
                }
            }

            private ObjectAnimator getShareAnimator(View view) {
                // Animates alpha from its current value to 0.3 over 550 ms, reversing forever.
                // Starting from full opacity, one fade-out and fade-in cycle takes 1100 ms.
                float fadeOutAmount = 0.3f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fadeOutAmount);
                animator.setDuration(550);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                return animator;
            }
        });

        Bundle arguments = getArguments();
        // When the arguments carry an itinerary but no waypoint, the toggle takes the router's
        // current compute mode, replacing the mode selected earlier in this method.
        if (!arguments.containsKey("waypoint") && arguments.getString("itinerary") != null) {
            mDriveWalkContainer.setSelected(mRouter.getComputeMode());
        }
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        // Runs after the base toolbar setup, because setupStartButton looks up the start button
        // inside mToolbar.
        setupStartButton();
    }

    /**
     * Also called again from onStartChanged, so it must stay repeatable. It re-finds the button,
     * makes it visible, applies the demonstration text when mUseDemonstration is set, resets the
     * day text colour and replaces the click listener.
     */
    private void setupStartButton() {
        mStartButton = (SAutoCloseButton) mToolbar.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.startButton);
        mStartButton.setVisibility(View.VISIBLE);
        if (mUseDemonstration) {
            mStartButton.setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_demonstration_preview);
        }
        mStartButton.setDayTextColor();
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always passes 0 to the shared start handler.
                onStartButtonClicked(0);
            }
        });
    }

    @Override
    protected void showTrafficAndSpeedCams(boolean show) {
        // Traffic and speed-camera buttons are always shown or hidden together.
        UiUtils.makeViewVisible(mTrafficButton, show, true);
        UiUtils.makeViewVisible(mSpeedCamButton, show, true);
    }

    @Override
    protected void updateTraffic(TrafficItem item) {
        // mTrafficButton is null until onViewCreated has bound it, so traffic updates arriving
        // earlier are dropped.
        if (mTrafficButton != null) {
            mTrafficButton.updateInfo(item);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onSpeedCamsReady(ArrayList<SpeedCamItem> items) {
        if (mSpeedCamButton != null) {
            // Label is the item count followed by "x"; for example, three cameras give "3x" and an
            // empty list gives "0x".
            mSpeedCamButton.updateInfo(String.format("%d%s", items.size(), "x"));
        }
    }

    @Override
    public void onConnectionChanged(Boolean isConnected) {
        // Both buttons follow connectivity, and neither changes unless both have been bound.
        if (mTrafficButton != null && mShareButton != null) {
            mTrafficButton.setEnabled(isConnected);
            mShareButton.setEnabled(isConnected);
        }
    }

    @Override
    public void onComputingStarted() {
        // Controls stay disabled while a route is being computed, so the mode or overview cannot
        // change mid-computation.
        enableButtons(false);
    }

    @Override
    public void onComputingFinished(ArrayList<RouteData> result) {
        super.onComputingFinished(result);
        // The countdown on the start button is enabled only when GPS is on; the buttons are then
        // re-enabled after the base class handles the result.
        mStartButton.enableCountDown(BrilabexHelper.isGPSEnabled());
        enableButtons(true);
    }

    /**
     * No null checks: this assumes onViewCreated and setupStartButton have both run. Disabling
     * mRightContainer disables only the container view itself; its child buttons are not disabled
     * by this call.
     */
    private void enableButtons(boolean enable) {
        mStartButton.setEnabled(enable);
        mDriveWalkContainer.setEnabled(enable);
        mRightContainer.setEnabled(enable);
        mBtnRouteOverview.setEnabled(enable);
    }

    @Override
    public void onAlternativeRouteSelected(Integer selectedRoute, TrafficItem item) {
        super.onAlternativeRouteSelected(selectedRoute, item);
        if (mSpeedCamButton != null) {
            // After the base class switches the route, the speed-camera button shows progress
            // while camera data for the selected route is recomputed asynchronously.
            mSpeedCamButton.showProgress();
            RouteManager.nativeComputeRouteCamerasAsync();
        }
    }

    /**
     * Does nothing once the fragment is detached, since getActivity returns null then. Otherwise
     * it clears mPlaceMap and passes the filter, plus the traffic delay only when traffic data
     * exists, to openRouteOverviewFragment.
     */
    private void goToRouteOverview(RouteOverviewFragment.Filter selectedFilter) {
        final Activity activity = getActivity();
        if (activity != null) {
            mPlaceMap = false;
            Bundle args = new Bundle();

            args.putParcelable("filter", selectedFilter);

            if (mTraffic != null) {
                args.putInt("traffic_delay", mTraffic.getDelay());
            }

            openRouteOverviewFragment(activity, args);
        }
    }

    private HashMap<String, Object> prepareLogEventForCategory(String category) {
        // Attributes hold the category, the licence status under the key "all", and the default
        // parameters FlurryHelper adds.
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("category", category);
        attributes.put("all", getLicenceStatus());
        FlurryHelper.addDefaultParams(attributes);
        return attributes;
    }

    private String getLicenceStatus() {
        // A trial that has not expired gives "trial_valid". Otherwise an expired trial gives
        // "trial_expired", and anything else gives "paid". For example, isTrial false with
        // isTrialExpired false yields "paid".
        return LicenseManager.isTrial() && !LicenseManager.isTrialExpired() ? "trial_valid" : LicenseManager.isTrialExpired() ? "trial_expired" : "paid";
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the route info menu item when the inherited menu contains it; a missing item is
        // ignored.
        MenuItem routeInfo = menu.findItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_route_info);
        if (routeInfo != null) {
             routeInfo.setVisible(false);
        }
    }

    @Override
    protected void onStartChanged(boolean isFromCurrentPosition) {
        super.onStartChanged(isFromCurrentPosition);
        // The start button is set up again after the start point changes, re-applying its
        // visibility, text, colour and click handler.
        setupStartButton();
    }
}
