/*
 * Runs the first-run wizard step that detects the user's country and offers a map download for it.
 * Once the native client is initialised, either already or as signalled through onInitClientDone,
 * detectCountry requests the "preselected-maps" list and arms a ten-second fallback. onListLoaded
 * cancels that fallback, collects the items to install with their total size, and passes the
 * detected country to showAutoDownload, or falls back to manual choice. The ModernViewSwitcher
 * mAnimator holds the shared state: index 0 means detection is still running, and the timeout,
 * onListLoaded and onConnectionChanged check it before changing the screen. Offline and error
 * paths show a snackbar or a retry panel that leads back to detection.
 */
package com.brilabex.aura.settings.first_run.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.anytics.config.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.analytics.dataclass.AbTest;
import com.brilabex.aura.analytics.providers.AppStateInfinarioProvider;
import com.brilabex.aura.analytics.providers.LicenceStateInfinarioProvider;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.StoreBaseEventsReceiver;
import com.brilabex.aura.helper.TransitionManagerCompat;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.InitClientListener;
import com.brilabex.aura.helper.interfaces.StoreBaseListener;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.store.MarketPlaceManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.store.fragment.MultiSelectComponentsFragment;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class FirstRunWizardStartNaviFragment extends FirstRunWizardStartBaseFragment implements InitClientListener, StoreBaseListener {

    /**
     * Pending fallback posted on mAnimator by detectCountry. It is kept in a field so a later
     * detection attempt and onListLoaded can both cancel it.
     */
    private Runnable mGeoTimeOut;
    /**
     * Set either in onViewCreated, when native init has already finished, or in onInitClientDone.
     * It gates the first detection and the automatic retry on reconnect.
     */
    private boolean mInitClientDone = false;
    /**
     * Counts silent init retries. It is never reset, so after the first automatic retry every
     * later init error shows the retry panel.
     */
    private int mRetryCount = 0;
    /**
     * Created by showOffline. A non-null value tells onConnectionChanged that the offline message
     * has been shown, so that a reconnect triggers retry. It is not cleared after dismiss.
     */
    private Snackbar mOfflineSBar;
    /**
     * Its displayed child drives the flow: 0 while detecting, 1 for the detected country in the
     * old flow, 2 for the retry or manual-choice panel, and 3 for the size prompt in the new flow.
     */
    private ModernViewSwitcher mAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        InfinarioLoggerInterface infinarioLogger = InfinarioAnalyticsLogger.getInstance(context);
        // These calls run in onCreate rather than in the view callbacks, so the screen-shown event
        // is sent once per fragment instance and not again when only the view is recreated.
        infinarioLogger.updateFrwCountryDetection(context);
        infinarioLogger.track("FRW Country detection", new AppStateInfinarioProvider(context) {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("type", "screen showed");
            }
        });

        checkOldOfflineMapsFolder(context, infinarioLogger);
    }

    /**
     * Looks for a folder named OfflineMaps, first in the app-specific external files directory.
     * Only if it is not found there, and only with write permission granted, it also checks the
     * root of shared external storage. The boolean result is then reported to analytics.
     */
    private void checkOldOfflineMapsFolder(Context context, InfinarioLoggerInterface infinarioLogger) {
        if("omn".equals("omn")) {
            File privateFolder = context.getExternalFilesDir(null);
            boolean found = searchForOfflineMapsFolder(privateFolder);
            if(!found) {
                // Without the permission the shared root is not listed, and found stays false for
                // the report.
                if (PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    File root = Environment.getExternalStorageDirectory();
                    found = searchForOfflineMapsFolder(root);
                }
            }

            infinarioLogger.updateOfflineMapsFolder(context, found);
        }
    }

    /**
     * Checks only the direct children of the folder, not recursively, and matches the name exactly
     * and case-sensitively. A null folder, or listFiles returning null because the path is not a
     * readable directory, yields false.
     */
    private boolean searchForOfflineMapsFolder(File folder) {
        if(folder != null) {
            File[] files = folder.listFiles();
            if(files != null) {
                for (File file : files) {
                    if(file.getName().equals("OfflineMaps")) return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView and onViewCreated, so receiver callbacks
        // stop reaching a fragment whose view is gone. The init-client listener is unregistered
        // even when onViewCreated never registered it.
        super.onDestroyView();
        StoreBaseEventsReceiver.unregisterEventsListener(this);
        NetworkEventsReceiver.unregisterInitClientListener(this);
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.id.search_badge, container, false);
        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAnimator = (ModernViewSwitcher) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.proceed_animator);
        // Kept disabled while detecting. The panels that show an action (retry, manual choice,
        // download) enable it, so taps before then do nothing.
        mAnimator.setEnabled(false);

        if (BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW) {
            ((STextView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.welcome))
                    .setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_welcome_title_new);
            ((STextView) mAnimator.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.detecting_title))
                    .setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_checking_connection);
        }

        // Before Lollipop the indeterminate drawable is tinted by hand. LightingColorFilter
        // multiplies each pixel by the first color and adds the second.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar progressBar = (ProgressBar) mAnimator.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.detecting_progress);

            Drawable drawable = progressBar.getIndeterminateDrawable();
            if(drawable != null) {
                drawable.setColorFilter(new LightingColorFilter(
                        UiUtils.getColor(progressBar.getContext(), com.apolo.ads.admobsdk.R.drawable.notify_panel_notification_icon_bg),
                        UiUtils.getColor(progressBar.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.white)));
            }
        }

        // When init is already done, no listener is needed. Otherwise detection waits for
        // onInitClientDone, which starts it through retry.
        if (SettingsManager.nativeIsInitClientDone()) {
            mInitClientDone = true;
        } else {
            NetworkEventsReceiver.registerInitClientListener(this);
        }

        // Registered in both cases, because the country list from detectCountry arrives through
        // onListLoaded.
        StoreBaseEventsReceiver.registerEventsListener(this);

        // mDone, inherited, suppresses detection once the step has finished. If the list request
        // cannot be sent, the offline snackbar is shown at once.
        if(mInitClientDone && !mDone) {
            if(!detectCountry(view))
                showOffline();
        }
    }

    /**
     * Returns true only when the native list request was accepted; only then is the fallback timer
     * armed. For example, a request sent at 0 s with no list by 10 s triggers the fallback. A list
     * arriving at 4 s reaches onListLoaded, which removes the timer first.
     */
    private boolean detectCountry(final View view) {
        boolean success = false;
        if (ComponentManager.nativeRequestList("preselected-maps")) {
            // Fall back when no country list arrives in time
            mAnimator.removeCallbacks(mGeoTimeOut);
            mAnimator.postDelayed(mGeoTimeOut = new Runnable() {
                @Override
                public void run() {
                    // If the switcher has already left index 0, a result or an error panel is
                    // showing and the fallback does nothing.
                    if (mAnimator.getCurrentIndex() == 0) {
                        if(BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW) {
                            showOffline();
                        } else {
                            showManualDownload(view);
                        }
                    }
                }
            }, 10000);
            success = true;
        }

        return success;
    }

    /**
     * The analytics event is sent even when the view is gone; the UI part runs only while a view
     * exists.
     */
    private void showOffline() {
        InfinarioAnalyticsLogger.getInstance(getActivity()).track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("status", "offline");
                attributes.put("type", "detection complete");
            }
        });

        final View view = getView();
        if (view != null) {
            // Only fades the switcher out; its index stays unchanged. retry restores alpha 1
            // before detecting again.
            mAnimator.animate().alpha(0f);
            mOfflineSBar = Snackbar.make(view, ResourceManager.getCoreString(view.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_error_offline), Snackbar.LENGTH_INDEFINITE)
                    .setAction(ResourceManager.getCoreString(view.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retry(view);
                        }
                    });
            mOfflineSBar.setActionTextColor(UiUtils.getColor(view.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.screamin_green));
            mOfflineSBar.show();
        }
    }

    /**
     * Shows panel 2 with retry text. A tap disables the switcher, returns to index 0 and requests
     * client init again. The outcome comes back through onInitClientDone or onInitClientError.
     */
    private void showRetryAction(View view) {
        TransitionManagerCompat.beginDelayedTransition((ViewGroup) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.proceed_layout));
        ((STextView) mAnimator.findViewById(com.apolo.ads.admobsdk.R.layout.abc_popup_menu_item_layout))
                .setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_retry);
        mAnimator.switchTo(2);
        mAnimator.setEnabled(true);
        mAnimator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimator.setEnabled(false);
                mAnimator.switchTo(0);
                ComponentManager.nativeRequestInitClientAsync();
            }
        });
    }

    /**
     * Used when no country is known. It shows panel 2 with the choose-country text, and a tap
     * opens the full country list through showListOfCountries.
     */
    private void showManualDownload(final View view) {
        InfinarioAnalyticsLogger.getInstance(getActivity()).track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("status", "detection failed");
                attributes.put("type", "detection complete");
            }
        });

        TransitionManagerCompat.beginDelayedTransition((ViewGroup) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.proceed_layout));
        ((STextView) mAnimator.findViewById(com.apolo.ads.admobsdk.R.layout.abc_popup_menu_item_layout))
                .setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_choose_country);
        mAnimator.switchTo(2);
        mAnimator.setEnabled(true);
        mAnimator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListOfCountries(v.getContext());
                InfinarioAnalyticsLogger.getInstance(getActivity()).track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        super.fillAttributes(attributes);
                        attributes.put("type", "action taken");
                        attributes.put("action", "choose");
                    }
                });
            }
        });
    }

    /**
     * Presents the detected country, or the region choice for a split country. It relies on
     * mComponentsTotalSize and mInstallItems having been filled by onListLoaded just before the
     * call.
     */
    private void showAutoDownload(final View view, final String country, final String countryIso,  final String countryId, final boolean isSplitCountry) {
        final InfinarioLoggerInterface infinarioInstance = InfinarioAnalyticsLogger.getInstance(getActivity());
        infinarioInstance.track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("type", "detection complete");
                attributes.put("status", "detection successfull");
                attributes.put("country id", countryId);
            }
        });

        TransitionManagerCompat.beginDelayedTransition((ViewGroup) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.proceed_layout));
        // Formatted once here and reused both on panel 3 and in the mobile-data dialog text.
        final String downloadSize = ResourceManager.nativeFormatBytes(mComponentsTotalSize);
        if(BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW) {
            // On Wi-Fi the new flow starts the download immediately and returns before the
            // switcher is enabled, so no panel with a tap action is shown.
            if(ConnectionManager.isWifiConnected(getContext())) {
                proceed(countryIso, getInfinarioType(isSplitCountry));
                return;
            }

            mAnimator.switchTo(3);
            ((STextView) mAnimator.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.frw_download_size)).setCoreText(downloadSize);
        } else {
            // Old flow: panel 1 names the country. For a split country the main button asks the
            // user to pick regions instead.
            mAnimator.switchTo(1);
            if(isSplitCountry) {
                STextView mainBtnText = (STextView) mAnimator.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.frw_download_btn_text);
                mainBtnText.setText(ResourceManager.getCoreString(getResources(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_choose_regions));
            }
            ((STextView) mAnimator.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.detected_country)).setCoreText(country);
            // Lets the user reject the detected country and pick another one from the full list.
            STextView otherBt = (STextView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.choose_other);
            otherBt.setVisibility(View.VISIBLE);
            otherBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showListOfCountries(v.getContext());
                    infinarioInstance.track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
                        @Override
                        public void fillAttributes(Map<String, Object> attributes) {
                            super.fillAttributes(attributes);
                            attributes.put("type", "action taken");
                            attributes.put("action", "choose");
                        }
                    });
                }
            });
        }
        mAnimator.setEnabled(true);
        mAnimator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A split country does not download directly. Instead it opens the region list
                // built from mInstallItems.
                if (isSplitCountry) {
                    showListOfRegions(country);
                } else {
                    // On a non-Wi-Fi connection the download needs confirmation. A dialog states
                    // the size by replacing "%size%" in its text. The negative button and
                    // cancelling both log cancelled true; the positive button calls proceed and
                    // logs cancelled false.
                    if(!ConnectionManager.isWifiConnected(getContext())) {
                        // A single-element array, so the event carries the country id in the same
                        // field shape as a multi-country download would.
                        final String[] countriesID = new String[] {countryId};

                        new CustomDialogFragment.Builder(getActivity())
                                .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download)
                                .body(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download_message)
                                        .replace("%size%", downloadSize))
                                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        infinarioInstance.track("FRW Modal shown", new AppStateInfinarioProvider(getActivity()) {
                                            @Override
                                            public void fillAttributes(Map<String, Object> attributes) {
                                                super.fillAttributes(attributes);
                                                attributes.put("type", "mobile network download");
                                                // The size is converted from the byte total at the
                                                // moment the event is built, not from the formatted
                                                // string shown to the user.
                                                attributes.put("total download size (mb)", TrackerUtils.bytesToMegabytes(mComponentsTotalSize));
                                                attributes.put("country ids", countriesID);
                                                attributes.put("cancelled", true);
                                            }
                                        });
                                    }
                                })
                                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_download, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        proceed(countryIso, getInfinarioType(isSplitCountry));
                                        infinarioInstance.track("FRW Modal shown", new AppStateInfinarioProvider(getActivity()) {
                                            @Override
                                            public void fillAttributes(Map<String, Object> attributes) {
                                                super.fillAttributes(attributes);
                                                attributes.put("type", "mobile network download");
                                                attributes.put("total download size (mb)", TrackerUtils.bytesToMegabytes(mComponentsTotalSize));
                                                attributes.put("country ids", countriesID);
                                                attributes.put("cancelled", false);
                                            }
                                        });
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        infinarioInstance.track("FRW Modal shown", new AppStateInfinarioProvider(getActivity()) {
                                            @Override
                                            public void fillAttributes(Map<String, Object> attributes) {
                                                super.fillAttributes(attributes);
                                                attributes.put("type", "mobile network download");
                                                attributes.put("total download size (mb)", TrackerUtils.bytesToMegabytes(mComponentsTotalSize));
                                                attributes.put("country ids", countriesID);
                                                attributes.put("cancelled", true);
                                            }
                                        });
                                    }
                                })
                                .build().showAllowingStateLoss("wifi_warning");
                    } else {
                        proceed(countryIso, getInfinarioType(isSplitCountry));
                    }
                }

                // Logged on every tap, whichever branch ran, including when the confirmation
                // dialog is later cancelled.
                infinarioInstance.track("FRW Country detection", new AppStateInfinarioProvider(getActivity()) {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        super.fillAttributes(attributes);
                        attributes.put("type", "action taken");
                        attributes.put("action", "download map");
                    }
                });
            }
        });
    }

    /**
     * Replaces the content of the layer_dashboard container with MultiSelectComponentsFragment,
     * using list id "-2" and the from_frw_start flag. Adding to the back stack lets back return to
     * this step, and this fragment is set as the callback.
     */
    private void showListOfCountries(Context context) {
        String title = ResourceManager.getCoreString(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_settings_map_manage);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("menu", com.apolo.ads.admobsdk.R.style.Base_AlertDialog_AppCompat);
        bundle.putString("map_list_id", "-2");
        bundle.putBoolean("from_frw_start", true);
        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard).forClass(MultiSelectComponentsFragment.class)
                .withTag(title).setData(bundle).addToBackStack(true).setCallback(this).replace();
    }

    /**
     * Same navigation as the country list, but it passes the already collected mInstallItems as
     * map_data under the "preselected-maps" id, with the country name as title.
     */
    private void showListOfRegions(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("map_list_id", "preselected-maps");
        bundle.putParcelableArrayList("map_data", mInstallItems);
        bundle.putString("title", title);
        bundle.putBoolean("from_frw_regions", true);
        bundle.putInt("menu", com.apolo.ads.admobsdk.R.style.Base_AlertDialog_AppCompat);
        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard).forClass(MultiSelectComponentsFragment.class)
                .withTag(title).setData(bundle).addToBackStack(true).setCallback(this).replace();
    }

    /**
     * Handles the list requested by detectCountry. It acts only while a view exists and the
     * switcher is still at index 0, so a list arriving after the fallback panel appeared is
     * ignored.
     */
    @Override
    public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired) {
        final View view = getView();

        if (view != null) {
            // The timer is cancelled even when the index check below skips the list, because the
            // list did arrive.
            mAnimator.removeCallbacks(mGeoTimeOut);

            if (mAnimator.getCurrentIndex() == 0) {
                mComponentsTotalSize = 0;
                String detectedCountry = null, detectedCountryId = null, detectedCountryIso = null;
                boolean isSplitCountry = false;
                // The size and the item list are reset, so a list delivered again after a retry
                // does not add to the previous one.
                mInstallItems.clear();

                // Example: entries [mandatory base 50 MB, country X 300 MB]. In the old flow both
                // are installed, giving a total of 350 MB. In the new flow only the mandatory base
                // counts, giving 50 MB. In both flows X is the detected country.
                for (int i = 0; i < entries.size(); ++i) {
                    StoreEntry entry = entries.get(i);

                    if (entry instanceof ComponentEntry) {
                        final ComponentEntry componentEntry = (ComponentEntry) entry;
                        if(componentEntry.isMandatory() || !BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW) {
                            mInstallItems.add(entry);
                            mComponentsTotalSize += componentEntry.getSize();
                        }

                        // Every non-mandatory component overwrites the previous one, so the last
                        // one in the list becomes the detected country.
                        if (!componentEntry.isMandatory()) {
                            detectedCountry = entry.getTitle();
                            detectedCountryId = entry.getId();
                            detectedCountryIso = componentEntry.getRegion();
                            mIsRegionUsa = PositionInfo.nativeIsUsaCountry(componentEntry.getRegion());
                        }
                    } else if (!BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW && entry instanceof ComponentGroupEntry) {
                        final ComponentGroupEntry componentGroupEntry = (ComponentGroupEntry) entry;

                        mInstallItems.add(componentGroupEntry);
                        isSplitCountry = true;
                        mComponentsTotalSize += componentGroupEntry.getSize();

                        detectedCountry = entry.getTitle();
                        detectedCountryId = entry.getId();
                        detectedCountryIso = componentGroupEntry.getISO();
                    }
                }

                // In the new flow showAutoDownload runs even when no country was found, and the
                // null name, id and ISO are passed on to it.
                if (detectedCountry == null && !BrilabexFeatures.FEATURE_NEW_DOWNLOAD_MAP_FLOW) {
                    showManualDownload(view);
                } else {
                    showAutoDownload(view, detectedCountry, detectedCountryIso, detectedCountryId, isSplitCountry);
                }
            }
        }
    }

    /**
     * Shows a message from the store in a warning dialog whose only button is OK.
     */
    @Override
    public void onStoreMessage(String message) {
        new CustomDialogFragment.Builder(getActivity())
                .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_warning_title)
                .body(message)
                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_ok, null)
                .build().showAllowingStateLoss("store_message");
    }

    /**
     * Regaining the connection retries only if the offline snackbar was created and client init
     * has finished. Losing it while still detecting shows the offline snackbar.
     */
    @Override
    public void onConnectionChanged(Boolean connected) {
        final View view = getView();
        if(view != null) {
            if (connected) {
                if (mOfflineSBar != null && mInitClientDone) {
                    retry(view);
                }
            } else if (mAnimator.getCurrentIndex() == 0) {
                showOffline();
            }
        }
    }

    /**
     * Logs the A/B variant and the licence state, marks init as done, then starts detection
     * through retry. retry does nothing if the view is already gone.
     */
    @Override
    public void onInitClientDone(HashSet<AbTest> abTests) {
        Context context = getActivity();
        InfinarioLoggerInterface infinario = InfinarioAnalyticsLogger.getInstance(context);
        infinario.track("App variant", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("type", MarketPlaceManager.nativeGetABTestVariant("BOR OSM/TT"));
            }
        });
        infinario.track("Licence state", new LicenceStateInfinarioProvider(context));
        mInitClientDone = true;
        retry(getView());
    }

    /**
     * The first init error is retried silently; later errors hand control to the user through the
     * retry panel.
     */
    @Override
    public void onInitClientError() {
        if (mRetryCount == 0) {
            ComponentManager.nativeRequestInitClientAsync();
            ++mRetryCount;
        } else {
            showRetryAction(getView());
        }
    }

    /**
     * Dismisses any offline snackbar, fades the switcher back in and requests the list again. If
     * the request cannot be sent, the offline snackbar returns after 800 ms, posted on the view.
     */
    private void retry(View view) {
        if (view != null) {
            if (mOfflineSBar != null) {
                mOfflineSBar.dismiss();
            }

            mAnimator.animate().alpha(1f);
            if (!detectCountry(view)) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showOffline();
                    }
                }, 800);
            }
        }
    }

    /**
     * Maps the split flag to the download type label sent with proceed.
     */
    private String getInfinarioType(boolean isSplitCountry) {
        return isSplitCountry ? "all regions" : "whole country";
    }
}
