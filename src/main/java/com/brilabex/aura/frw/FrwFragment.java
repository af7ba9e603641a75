/*
 * Runs the first-run download screen: a pager of seven feature cards that cannot be swiped, an
 * animated tile view, and a progress button fed by the activity's shared download helper. The tile
 * view's ready callback starts the reveal and the first move, and every finished tile sequence
 * calls handleNext, which steps the tiles and the pager together. Download progress and completion
 * arrive through the listener methods and end in setDone, after which the button reads Continue
 * and a click runs goToMap to leave the screen. onResume forces portrait, and onDestroyView
 * restores the saved orientation and unregisters both listeners.
 */
package com.brilabex.aura.frw;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anytics.config.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.analytics.providers.AppStateInfinarioProvider;
import com.brilabex.aura.analytics.providers.LicenceStateInfinarioProvider;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.VoiceEntry;
import com.brilabex.aura.settings.first_run.fragments.FirstRunWizardLicenseExpiredFragment;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.ManagedViewPager;
import com.brilabex.aura.views.helper.WndManager;

import java.util.Map;

public class FrwFragment extends AbstractScreenFragment implements FrwDownloadHelper.FrwDownloadListener, BackPressedListener {

    private ManagedViewPager mViewPager;
    private SProgressButton mButtonNext;
    private TilesView mTilesView;
    private FrwDownloadHelper mDownloadHelper;
    /**
     * Orientation the activity requested before this screen forced portrait; it only holds a real
     * value while mOrientationSaved is true.
     */
    private int mPreviousOrientation;
    private boolean mOrientationSaved = false;

    /**
     * Set by the tile view's ready callback; handleReady does nothing until it is true.
     */
    private boolean mTilesReady = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.search_edit_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final NaviNativeActivity naviNativeActivity = (NaviNativeActivity) getActivity();
        // Registered here and removed in onDestroyView, so back presses reach onBackPressed only
        // while this view exists.
        naviNativeActivity.registerBackPressedListener(this);

        // The helper is owned by the activity, so the download state is kept across this
        // fragment's views; the listener added next is removed in onDestroyView.
        mDownloadHelper = naviNativeActivity.getFrwDownloadHelper();
        mDownloadHelper.registerFrwDownloadListener(this);

        final boolean isRegionUsa = getArguments().getBoolean("is_region_usa");

        mViewPager = (ManagedViewPager) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.viewPager);
        mViewPager.setAdapter(new ProductFeaturesAdapter(naviNativeActivity, createProductFeatures(isRegionUsa)));
        // With paging off, the page only changes through setCurrentItem in handleNext, which keeps
        // the shown card in step with the tile animation.
        mViewPager.setPagingEnabled(false);

        mButtonNext = (SProgressButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.nextButton);
        // Progress mode makes setProgress move the fill edge and redraw; starting at 0 clears any
        // old fill before the helper's real progress is applied below.
        mButtonNext.setInProgressMode(true);
        mButtonNext.setProgress(0);

        mTilesView = (TilesView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.tilesView);
        mTilesView.setSpeed(0.6f);
        mTilesView.setSequence(createSequences());
        mTilesView.setIsRegionUsa(isRegionUsa);
        // onReady starts the reveal once the tiles can be shown; onSequenceFinished fires at the
        // end of each sequence built in createSequences and drives the next step.
        mTilesView.setOnReadyListener(new TilesView.OnReadyListener() {
            @Override
            public void onReady() {
                mTilesReady = true;
                handleReady(naviNativeActivity);
            }

            @Override
            public void onSequenceFinished(boolean isTotalFinish) {
                handleNext();
            }
        });

        // The download may already be finished or partly done when the view is created, so the
        // button is set from the helper's current state instead of waiting for the next callback.
        if (mDownloadHelper.isDownloadFinished()) {
            setDone();
        } else {
            onFrwDownloadProgressUpdate(mDownloadHelper.getDownloadProgress());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        // Saved only once per view, so a later onResume, when portrait is already requested, does
        // not overwrite the orientation that onDestroyView puts back.
        if (!mOrientationSaved) {
            mPreviousOrientation = activity.getRequestedOrientation();
            mOrientationSaved = true;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Logs the screen with the total download size, country ids and the button's current progress,
     * then shows the tile view. On Lollipop and later it is revealed by a circular animation from
     * the centre, unless power saving is on, in which case the tiles jump straight to the end;
     * older versions just show the view and start the first sequence.
     */
    private void handleReady(final Activity activity) {
        if (mTilesReady) {
            InfinarioAnalyticsLogger.getInstance(activity)
                    .track("FRW Downloading screen", new AppStateInfinarioProvider(activity) {
                        @Override
                        public void fillAttributes(Map<String, Object> attributes) {
                            super.fillAttributes(attributes);
                            attributes.put("total download size (mb)", TrackerUtils.bytesToMegabytes(mDownloadHelper.getTotalSize()));
                            attributes.put("country ids", mDownloadHelper.getInstallIds());
                            attributes.put("percent complete", mButtonNext.getProgress());
                        }
                    });

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                int width = mTilesView.getWidth();
                int height = mTilesView.getHeight();
                // Half the diagonal reaches the corners from the centre: for a 1080 x 1920 view,
                // hypot(540, 960) is about 1101, so the circle ends up covering the whole view.
                int endRadius = (int) Math.hypot(width / 2f, height / 2f);

                mTilesView.setVisibility(View.VISIBLE);

                final PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                // With power saving on, both the reveal animation and the first sequence step are
                // skipped.
                if (!powerManager.isPowerSaveMode()) {
                    mTilesView.next();

                    Animator anim = ViewAnimationUtils.createCircularReveal(mTilesView, (int) (width / 2f), (int) (height / 2f), 0, endRadius);
                    anim.start();
                } else {
                    goToEnd();
                }
            } else {
                mTilesView.setVisibility(View.VISIBLE);
                mTilesView.next();
            }
        }
    }

    /**
     * The pager moves one page only when the tile view is not at its end and next() reports that
     * it moved on, so once the tiles reach the end the pager stays on its current page.
     */
    private void handleNext() {
        if (!mTilesView.isEndReached() && mTilesView.next()) {
            setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    /**
     * The coordinates and angle are the same as the last Translate and Rotate of seq_7 in
     * createSequences, so changing that endpoint means changing these values too.
     */
    private void goToEnd() {
        // Jump straight to the final position of the tile sequence
        mTilesView.skip(9317, 1175, 48.0f);
    }

    /**
     * Marks the first run as done and asks native code to check the licence and flush settings,
     * then either shows the licence-expired screen, leaving this fragment in place, or opens the
     * map, logs the exit, removes this fragment, unlocks the drawer, broadcasts that the wizard
     * finished, and picks voice and language in the background.
     */
    private void goToMap() {
        final FragmentActivity activity = getActivity();
        // Taken before any fragment changes; it is null when the fragment is not attached, and
        // then the removal and everything after it are skipped.
        final FragmentManager fragmentManager = getFragmentManager();

        SettingsManager.nativeSetFirstRunAsync(false);
        SettingsManager.nativeCheckLicenceAsync();
        SettingsManager.nativeFlushSettingsAsync();
        WndManager.nativeCanShowToastAsync(true);

        // Whichever wizard ends, while the map can't be shown the expired screen shows again as at
        // start.
        if (!SettingsManager.nativeCanShowMap()) {
            ((NaviNativeActivity) activity).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The drawer was locked closed just above so it cannot be opened over the expired
            // screen; this fragment is not removed on this path.
            Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                    .forClass(FirstRunWizardLicenseExpiredFragment.class).withTag("fragment_frw_license_expired_tag").replace();
            return;
        }

        if (activity != null) {
            // The map fragment is added only when no fragment with this tag exists, so a map
            // created earlier is kept instead of replaced.
            if (Fragments.findFragmentByTag(activity, "fragment_walk_map") == null) {
                Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_base).withTag("fragment_walk_map").forClass(MapFragment.class).replace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "FRW - Done (exit to map)");
            BrilabexAnalyticsLogger.logEvent(activity, AnalyticsInterface.EventType.FRW, bundle);

            InfinarioLoggerInterface infinarioLogger = InfinarioAnalyticsLogger.getInstance(activity);
            infinarioLogger.track("FRW Map view", new AppStateInfinarioProvider(activity));
            infinarioLogger.updateMapVersion(getContext());

            if (fragmentManager != null) {
                // Removing itself ends this screen; onDestroyView then restores the orientation
                // and unregisters the listeners.
                fragmentManager.beginTransaction().remove(FrwFragment.this).commit();

                GuiUtils.unlockDrawer(activity);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.brilabex.aura.ACTION_FRW_FINISHED"));

                //load voice and language
                AsyncTaskHelper.execute(new AsyncTask<FragmentActivity, Void, Void>() {
                    @Override
                    protected Void doInBackground(FragmentActivity... params) {
                        // The activity is passed as the task parameter and used only as the
                        // Context for the preference writes.
                        final Context context = params[0];

                        SettingsManager.nativeAutodetectVoice();

                        VoiceEntry voiceEntry = SettingsManager.nativeGetSelectedVoice();
                        if (voiceEntry != null) {
                            SettingsManager.saveSelectedVoiceToSharedPreferences(context, voiceEntry);
                        }
                        String language = SettingsManager.nativeGetSelectedLanguage();
                        if (language != null) {
                            SettingsManager.saveSelectedLanguageToSharedPreferences(context, language);
                        }
                        return null;
                    }
                }, new FragmentActivity[]{activity});
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        NaviNativeActivity naviNativeActivity = (NaviNativeActivity) getActivity();
        naviNativeActivity.unregisterBackPressedListener(this);
        // Puts back the orientation saved in onResume and clears the flag so the next view records
        // it afresh.
        getActivity().setRequestedOrientation(mPreviousOrientation);
        mOrientationSaved = false;

        // Unregistered so download callbacks stop reaching this fragment once its views are gone.
        mDownloadHelper.unregisterFrwDownloadListener(this);
        // Tile loads still in flight finish after the view is gone, with nothing to reveal.
        mTilesView.setOnReadyListener(null);
    }

    /**
     * Always returns true, so the press is reported as handled whatever the state; once the button
     * counts as finished (progress 99 or more) it opens the exit dialog, and before that it does
     * nothing.
     */
    @Override
    public boolean onBackPressed() {
        if (mButtonNext.isFinished()) {
            GuiUtils.showExitDialog(getActivity());
        }
        return true;
    }

    private void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * The label follows the button's finished state: at 99 or more it reads Continue and a click
     * goes to the map; below that it reads Downloading and the click listener is cleared, so early
     * taps do nothing.
     */
    private void updateButtonLabelAndBottomPart() {
        if (mButtonNext.isFinished()) {
            mButtonNext.setText(ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_btn_continue));
            mButtonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToMap();
                }
            });
        } else {
            mButtonNext.setText(ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_downloading));
            mButtonNext.setOnClickListener(null);
        }
    }

    /**
     * Cards appear in this order, one page per finished tile sequence; the USA flag only swaps the
     * speed-limit and route icons, and the titles are the same for every region.
     */
    private ProductFeature[] createProductFeatures(boolean isRegionUsa) {
        return new ProductFeature[]{
                new ProductFeature(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_driveoffline, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_driveoffline_title)),
                new ProductFeature(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_avoidtraffic, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_avoidtraffic_title)),
                new ProductFeature(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_speedcamwarnings, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_speedcamwarnings_title)),
                new ProductFeature(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_laneassist, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_laneassist_title)),
                new ProductFeature(isRegionUsa ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_speedlimit_usa : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_speedlimit, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_speedlimit_title)),
                new ProductFeature(isRegionUsa ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_poisonroute_usa : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_poisonroute, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_poisonroute_title)),
                new ProductFeature(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.frw_easyparking, ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_feature_easyparking_title))
        };
    }

    /**
     * Builds seven sequences, links them both ways into a chain and returns the first. Each
     * builder starts at the position where the previous sequence stops: seq_1's last Translate
     * goes to (2020, 4777) and seq_2 begins there, so moving one endpoint means moving the next
     * start as well.
     */
    private Sequence createSequences() {
        final Sequence seq_1 = new Sequence.Builder(1677, 5456, -48f)
                .step(new Translate(1180, 5203))
                .step(new Rotate(48f))
                .step(new Translate(2020, 4777))
                .build();
        final Sequence seq_2 = new Sequence.Builder(2020, 4777, 48f)
                .step(new Translate(2452, 4556))
                .step(new Rotate(-48f))
                .step(new Translate(2099, 4372))
                .step(new Rotate(48f))
                .step(new Translate(2497, 4172))
                .step(new Rotate(132f))
                .step(new Translate(2863, 4349))
                .step(new Rotate(48f))
                .build();
        final Sequence seq_3 = new Sequence.Builder(2863, 4349, 48f)
                .step(new Translate(3626, 3971))
                .build();
        final Sequence seq_4 = new Sequence.Builder(3626, 3971, 48f)
                .step(new Translate(4492, 3541))
                .step(new Rotate(10f))
                .step(new Translate(4549, 3460, 0.5f))
                .step(new Rotate(48f))
                .build();
        final Sequence seq_5 = new Sequence.Builder(4549, 3460, 48f)
                .step(new Translate(6477, 2499, 2f))
                .build();
        final Sequence seq_6 = new Sequence.Builder(6477, 2499, 48f)
                .step(new Translate(8350, 1558, 1.5f))
                .build();
        final Sequence seq_7 = new Sequence.Builder(8350, 1558, 48f)
                .step(new Translate(9215, 1129))
                .step(new Rotate(132f))
                .step(new Translate(9317, 1175, 0.15f))
                .step(new Rotate(48f))
                .build();

        // Both links are set for each neighbouring pair; seq_1 is given no previous sequence and
        // seq_7 no next one.
        seq_1.setNext(seq_2);
        seq_2.setPrev(seq_1);
        seq_2.setNext(seq_3);
        seq_3.setPrev(seq_2);
        seq_3.setNext(seq_4);
        seq_4.setPrev(seq_3);
        seq_4.setNext(seq_5);
        seq_5.setPrev(seq_4);
        seq_5.setNext(seq_6);
        seq_6.setPrev(seq_5);
        seq_6.setNext(seq_7);
        seq_7.setPrev(seq_6);

        return seq_1;
    }

    @Override
    public void onFrwDownloadProgressUpdate(int progress) {
        setProgress(progress);
    }

    @Override
    public void onFrwDownloadFinish() {
        setDone();
    }

    /**
     * Sets full progress, bounces the button, switches it to Continue and logs the licence state;
     * it does nothing if the button has not been assigned.
     */
    private void setDone() {
        if (mButtonNext != null) {
            mButtonNext.setProgress(100);
            UiUtils.bounceAnimation(mButtonNext);
            updateButtonLabelAndBottomPart();

            Context context = mButtonNext.getContext();
            InfinarioAnalyticsLogger.getInstance(context).track("Licence state", new LicenceStateInfinarioProvider(context));
        }
    }

    /**
     * Unlike setDone, it neither bounces the button nor logs anything.
     */
    private void setProgress(int progress) {
        mButtonNext.setProgress(progress);
        updateButtonLabelAndBottomPart();
    }

    /**
     * Icon resource and already resolved title for one pager card.
     */
    static class ProductFeature {

        final int mIconRes;
        final String mTitle;

        public ProductFeature(int iconRes, String title) {
            this.mIconRes = iconRes;
            this.mTitle = title;
        }
    }

    /**
     * Creates a fresh view for each page and uses that view as the page key, which is why
     * isViewFromObject compares by identity and destroyItem can cast the key back to a View.
     */
    static class ProductFeaturesAdapter extends PagerAdapter {

        private final LayoutInflater mInflater;
        private final ProductFeature[] mFeatures;

        public ProductFeaturesAdapter(Context context, ProductFeature[] features) {
            mInflater = LayoutInflater.from(context);
            mFeatures = features;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = mInflater.inflate(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.item_pager_product_feature, container, false);

            // position runs from 0 to getCount() - 1, so it stays inside the feature array.
            final ProductFeature feature = mFeatures[position];

            ((ImageView) item.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.imageView)).setImageResource(feature.mIconRes);
            ((TextView) item.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.titleTextView)).setText(feature.mTitle);

            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mFeatures.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
