/*
 * Shows a monetization screen locked to portrait that displays either an offline or fallback
 * notice, or a swipeable pager of screens taken from the fragment arguments. onViewCreated reads
 * the arguments, saves and overrides the orientation, then picks initOffline or initPager;
 * onDestroyView restores the saved orientation. The pager adapter is given this fragment as its
 * button interface, through which handleEngagement and loadProduct are reached. loadProduct
 * registers a marketplace listener, requests product detail and keeps the tapped button in its
 * loading child until a detail, error or store message arrives. Toolbar navigation and back
 * presses go through finish, which logs a cancel event before leaving.
 */
package com.brilabex.aura.monetization.fragments;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.connectivity.JobSchedulerService;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragmentNew;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.MarketPlaceListenerAdapter;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.monetization.MonetizationScreen;
import com.brilabex.aura.monetization.MonetizationScreenButtonInterface;
import com.brilabex.aura.monetization.adapters.MonetizationScreenAdapter;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.store.MarketPlaceManager;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.fragment.MarketPlaceFragment;
import com.brilabex.aura.store.fragment.ProductDetailDelegate;
import com.brilabex.aura.views.CirclePageIndicator;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayList;
import java.util.Map;

/**
 * The click listener role serves only the notice action button, because initOffline is the only
 * place that registers this fragment as a click listener.
 */
public class MonetizationFragment extends AbstractScreenFragment implements View.OnClickListener, BackPressedListener, MonetizationScreenButtonInterface {

    private ViewPager mScreensPager;
    private CirclePageIndicator mPageIndicator;
    private View mContainer;
    private View mPagerContainer;
    private SButton mActionButton;
    private View mOfflineContainer;

    /**
     * Screens from the "screens" argument, indexed like pager positions; they supply background
     * colors and tracking codes, and when null the pager is never set up.
     */
    private ArrayList<MonetizationScreen> mScreens;
    private String mSource;
    /**
     * Either this flag or mFallback selects the notice layout over the pager; mFallback also swaps
     * the texts and makes the action button open the marketplace.
     */
    private boolean mOffline;
    private boolean mFallback;
    private String mCampaignId;
    /**
     * Orientation requested before this screen forced portrait, put back in onDestroyView.
     */
    private int mOriginalOrientation;
    private final ProductDetailDelegate mProductDetailDelegate = new ProductDetailDelegate();
    /**
     * Listener of the latest product request, kept so onDestroy can unregister it if no answer has
     * arrived yet.
     */
    private MarketPlaceListenerAdapter mMarketPlaceAdapter;
    /**
     * Switcher of the button whose product request is in flight: child 0 is the normal face and
     * child 1 the loading face, and it is null once loading is hidden.
     */
    private ModernViewSwitcher mButton;

    @Override
    protected void onSetupToolbar(final SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(R.string.anui_monetization_toolbarTitle);
        // The subtitle appears only with a positive trial count, and its %days% placeholder is
        // filled in, so 14 trial days puts "14" where the placeholder was; an empty core string
        // leaves no subtitle.
        final int trialDays = (int) LicenseInfo.nativeGetTrialDays().getValue();
        if (trialDays > 0) {
            String subtitle = ResourceManager.getCoreString(getResources(), R.string.anui_monetization_toolbarSubtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitle = subtitle.replace("%days%", String.valueOf(trialDays));
                toolbar.setSubtitle(subtitle);
            }
        }
        // Navigation taps go through finish so that the cancel event is logged before leaving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering makes the activity route back presses to onBackPressed below.
        super.onCreate(savedInstanceState);
        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.anytics.config.R.id.notification_main_column_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getBoolean returns false for a missing key, so a screen opened without flags shows the
        // pager.
        final Bundle args = getArguments();
        mOffline = args.getBoolean("offline");
        mFallback = args.getBoolean("fallback");
        mSource = args.getString("source");
        mScreens = args.getParcelableArrayList("screens");
        mCampaignId = args.getString("campaign_id");

        final Activity activity = getActivity();

        // The current orientation must be read before forcing portrait, otherwise the restore in
        // onDestroyView would keep portrait.
        mOriginalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both init methods use the container and button fields, so ensureViews has to run first.
        ensureViews(view);

        // Offline or fallback wins over any screens; with neither flag and no screens, no
        // container visibility is changed.
        if (mOffline || mFallback) {
            initOffline(view);
        } else if (mScreens != null) {
            initPager(view);
        }
    }

    private void ensureViews(final View view) {
        mOfflineContainer = view.findViewById(R.id.offlineContainer);
        mPagerContainer = view.findViewById(R.id.pagerContainer);
        mActionButton = (SButton) view.findViewById(com.apolo.ads.admobsdk.R.layout.abc_screen_simple_overlay_action_mode);
    }

    void initOffline(final View view) {
        final Context ctx = getContext();
        final View topContainer = view.findViewById(R.id.monetizationContainer);
        topContainer.setBackgroundColor(UiUtils.getColor(ctx, R.color.bright_gray));
        mOfflineContainer.setVisibility(View.VISIBLE);
        mPagerContainer.setVisibility(View.GONE);
        mActionButton.setOnClickListener(this);
        // The default notice texts stay in offline mode; only fallback replaces title, text,
        // button label and image with core strings.
        if (mFallback) {
            mActionButton.setText(ResourceManager.getCoreString(ctx, R.string.anui_monetization_fallback_button));
            ((STextView) view.findViewById(R.id.titleView)).setText(ResourceManager.getCoreString(ctx, R.string.anui_monetization_fallback_title));
            ((STextView) view.findViewById(R.id.textView)).setText(ResourceManager.getCoreString(ctx, R.string.anui_monetization_fallback_text));
            ((ImageView) view.findViewById(android.support.design.R.id.image)).setImageResource(R.drawable.ic_info);
        }
    }

    @Override
    public void onClick(View v) {
        // The screen is left first in both branches; the fallback branch then opens the
        // marketplace in the dashboard layer, while the offline branch logs a "notify when online"
        // action and schedules a notification job.
        performHomeAction();
        if (mFallback) {
            final Bundle bundle = new Bundle();
            bundle.putString("title", ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_marketplace));
            bundle.putString("source", "fallback_screen");
            Fragments.getBuilder(getActivity(), R.id.layer_dashboard)
                    .forClass(MarketPlaceFragment.class)
                    .withTag("fragment_brilabex_store_tag")
                    .addToBackStack(true)
                    .setData(bundle)
                    .add();
        } else {
            Context context = v.getContext();
            InfinarioAnalyticsLogger.getInstance(context).track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attributes) {
                    attributes.put("source", mSource);
                    attributes.put("status", "action taken");
                    attributes.put("action", "notify when online");
                    attributes.put("screen id", "offline");
                }
            });
            JobSchedulerService.scheduleNotificationJob(context, false, "SCHEDULER_JOB_MONETIZATION");
        }
    }

    private void initPager(View view) {
        mOfflineContainer.setVisibility(View.GONE);
        mPagerContainer.setVisibility(View.VISIBLE);

        // The first screen marked primary becomes the start page, and 0 is used when none is
        // marked; for [A, B primary, C primary] the result is 1.
        int actualScreenPosition = 0;
        for (int i = 0; i < mScreens.size(); i++) {
            MonetizationScreen screen = mScreens.get(i);
            if (screen.isPrimaryScreen()) {
                actualScreenPosition = i;
                break;
            }
        }

        final Activity activity = getActivity();

        final InfinarioLoggerInterface infinario = InfinarioAnalyticsLogger.getInstance(activity);
        infinario.track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("source", mSource);
                attributes.put("status", "screen shown");
                attributes.put("screen id", "default");
                attributes.put("campaign id", mCampaignId);
            }
        });
        mContainer = view.findViewById(R.id.monetizationContainer);
        // The background starts at the start page's color so it matches before any swipe.
        mContainer.setBackgroundColor(mScreens.get(actualScreenPosition).getColor());
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        MonetizationScreenAdapter adapter = new MonetizationScreenAdapter(this, mScreens, mSource, mCampaignId);
        mScreensPager = (ViewPager) view.findViewById(R.id.viewPager);
        mScreensPager.setAdapter(adapter);
        mScreensPager.setPageMargin((int) activity.getResources().getDimension(R.dimen.monetizationPagerMarginHorizontal));
        // Each selected page is logged with its own tracking code, and scrolling blends the
        // background between neighbouring screen colors.
        mScreensPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                infinario.track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        attributes.put("source", mSource);
                        attributes.put("status", "screen shown");
                        attributes.put("screen id", mScreens.get(position).getTrackingCode());
                        attributes.put("campaign id", mCampaignId);
                    }
                });
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // blend the background between the current and the next screen color while swiping
                if (Float.compare(positionOffset, 0) == 0 || positionOffset < 0.00005) {
                    mContainer.setBackgroundColor(mScreens.get(position).getColor());
                } else {
                    // The ARGB blend is linear in the offset, so an offset of 0.5 between a red
                    // and a blue screen gives the color halfway between them.
                    int color = (int) evaluator.evaluate(positionOffset, mScreens.get(position).getColor(), mScreens.get(position + 1).getColor());
                    mContainer.setBackgroundColor(color);
                }
            }
        });
        // The indicator is bound after the adapter and start page are set, so it shows the current
        // page.
        mScreensPager.setCurrentItem(actualScreenPosition);
        mPageIndicator = (CirclePageIndicator) view.findViewById(R.id.pagerIndicator);
        mPageIndicator.setViewPager(mScreensPager);
    }

    /**
     * Needs initPager to have run, since mContainer and mPageIndicator are only set there; making
     * the container clickable lets it consume taps on its own area.
     */
    public void setUpNonToolbarVersion() {
        mContainer.setClickable(true);
        mToolbar.hideImmediate();
        mPageIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters a listener whose product request never answered, so no callback reaches a
        // destroyed fragment.
        if (mMarketPlaceAdapter != null) {
            mMarketPlaceAdapter.unregister();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroyView() {
        // Puts back the orientation saved in onViewCreated.
        getActivity().setRequestedOrientation(mOriginalOrientation);
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
        super.onDestroyView();
    }

    @Override
    public void handleEngagement(final int action) {
        final FragmentActivity context = getActivity();
        final Fragments.FragmentBuilder builder = Fragments.getBuilder(context, R.id.layer_overlay)
                                            .addToBackStack(true);
        performHomeAction();
        switch (action) {
            case 1:
            case 2:
                final Bundle data = new Bundle();
                data.putParcelable("location_type", action == 1 ? MemoItem.EMemoType.memoHome : MemoItem.EMemoType.memoWork);
                builder.forClass(SelectLocationFromMapFragmentNew.class)
                        .withTag("full_text_search_home_work_fav")
                        .setData(data)
                        .setCallback(new SelectLocationResultCallbackNew() {
                            // The overload with a numeric category is left empty; only the
                            // string-category result is acted on.
                            @Override
                            public void onLocationResult(MapSelection mapSelection, MemoItem.EMemoType type, int iCategory, String strName) {
                            }

                            @Override
                            public void onLocationResult(MapSelection mapSelection, MemoItem.EMemoType type, String name, String strCategory) {
                                // Removing every memo of the type before adding keeps a single
                                // home or work entry, after which the whole back stack is cleared.
                                MemoManager.nativeRemoveAllMemoByType(context, type);
                                MemoManager.nativeAddPlugin(context, mapSelection.getPosition(), name, type);
                                Fragments.clearBackStack(context, true);
                            }
                        }).add();
                break;
            case 3:
                // The installed map count arrives asynchronously, so the search fragment is added
                // later from the callback; a count of 0 sets HAS_INSTALLED_MAP to false and 1 or
                // more sets it true.
                ComponentManager.nativeGetInstalledMapCountAsync(new ObjectHandler.ResultListener<Integer>() {
                    @Override
                    public void onResult(Integer installedMapCount) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("HAS_INSTALLED_MAP", installedMapCount > 0);
                        builder.forClass(FullTextSearchFragment.class)
                                .withTag("full_text_search")
                                .setData(bundle)
                                .add();
                    }
                });
                break;
        }
    }

    @Override
    public void loadProduct(String id, View button, final boolean closeAfterLoad) {
        // A button left loading by an earlier request is reset here, and that request's listener
        // field is overwritten below.
        if (mButton != null) {
            mButton.switchTo(0);
        }
        mMarketPlaceAdapter = new MarketPlaceListenerAdapter() {
            @Override
            public void onProductDetail(ProductDetailEntry product) {
                mProductDetailDelegate.performFabAction(getActivity(), product, true);

                hideLoadingView();
                unregister();
                closeIfWanted(closeAfterLoad);
            }

            @Override
            public void onShowError(Integer error, String errorMessage) {
                mProductDetailDelegate.onShowError(error, errorMessage, getActivity());
                hideLoadingView();
                unregister();
                closeIfWanted(closeAfterLoad);
            }

            @Override
            public void onStoreMessage(String msg) {
                // An empty store message shows no dialog but still ends loading; OK continues the
                // native purchase process asynchronously, while Cancel only dismisses the dialog.
                if (!TextUtils.isEmpty(msg)) {
                    new CustomDialogFragment.Builder(getActivity())
                            .title(R.string.app_name)
                            .body(msg)
                            .negativeButton(R.string.anui_button_cancel, null)
                            .positiveButton(R.string.anui_button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MarketPlaceManager.nativeContinueProcessAsync();
                                }
                            })
                            .build()
                            .showAllowingStateLoss("show_message");
                }

                hideLoadingView();
                unregister();
                closeIfWanted(closeAfterLoad);
            }
        };
        mMarketPlaceAdapter.register();
        MarketPlaceManager.nativeRequestProductDetail(id);
        // The passed button must be a ModernViewSwitcher, because it is cast and switched to its
        // loading child.
        mButton = (ModernViewSwitcher) button;
        mButton.switchTo(1);
    }

    private void closeIfWanted(boolean closeAfterLoad) {
        if (closeAfterLoad) {
            performHomeAction();
        }
    }

    private void hideLoadingView() {
        if (mButton != null) {
            mButton.switchTo(0);
        }
        // Clearing the field makes repeated calls from later callbacks do nothing.
        mButton = null;
    }

    @Override
    public boolean onBackPressed() {
        finish();
        return true;
    }

    private String getTrackingCode() {
        // Offline is checked before fallback, and the pager branch is reached only when initPager
        // has set up mScreensPager.
        return mOffline ? "offline_screen" : mFallback ? "fallback_screen" : mScreens.get(mScreensPager.getCurrentItem()).getTrackingCode();
    }

    /**
     * Logs the cancel action with source, current tracking code and campaign, then leaves through
     * performHomeAction.
     */
    private void finish() {
        final Context context = getActivity();
        InfinarioAnalyticsLogger.getInstance(context).track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("source", mSource);
                attributes.put("status", "action taken");
                attributes.put("action", "cancel");
                attributes.put("screen id", getTrackingCode());
                attributes.put("campaign id", mCampaignId);
            }
        });
        performHomeAction();
    }
}
