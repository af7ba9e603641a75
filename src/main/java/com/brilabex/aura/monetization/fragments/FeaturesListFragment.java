/*
 * Shows a full-screen list of a screen's detailed features, reading "title", "source", "items" and
 * "buttons" from its arguments. On view creation it logs a shown event, registers with the host
 * activity for back presses and sets the toolbar title from a core string template. It then builds
 * product buttons wired to its callback and binds the features to FeaturesListAdapter. Tapping a
 * feature opens FeatureDialogFragment and logs the tap. Back or the toolbar's navigation button
 * logs a close event and performs the home action. The back listener registered in onViewCreated
 * is removed in onDestroyView, so the two calls must stay paired.
 */
package com.brilabex.aura.monetization.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.monetization.MonetizationFeature;
import com.brilabex.aura.monetization.MonetizationScreenButtonInterface;
import com.brilabex.aura.monetization.MonetizationScreenProduct;
import com.brilabex.aura.monetization.adapters.FeaturesListAdapter;
import com.brilabex.aura.resources.ResourceManager;

import java.util.List;
import java.util.Map;

public class FeaturesListFragment extends AbstractScreenFragment implements BackPressedListener {

    /**
     * Tracking code of the screen that opened this list. It is used as "screen id" in every event
     * here and is passed on to the dialog.
     */
    private String mSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.monetization_features_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        mSource = arguments.getString("source");

        final InfinarioLoggerInterface infinario = InfinarioAnalyticsLogger.getInstance(getActivity());
        infinario.track("Monetization list", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributesMap) {
                attributesMap.put("status", "screen shown");
                attributesMap.put("screen id", mSource);
            }
        });

        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);

        // The "title" argument is the opening screen's title, substituted for "%version%" in the
        // template. When it is null or empty, neither the toolbar title nor its close handler is
        // set.
        final String version = arguments.getString("title");

        if (!TextUtils.isEmpty(version)) {
            String title = ResourceManager.getCoreString(getActivity(), R.string.anui_monetization_allFeatures);
            title = title.replace("%version%", version);
            mToolbar.setTitle(title);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is closed first, then the close event is logged from the
                    // captured logger.
                    performHomeAction();
                    infinario.track("Monetization list", new InfinarioAnalyticsLogger.AttributeProvider() {
                        @Override
                        public void fillAttributes(Map<String, Object> attributesMap) {
                            attributesMap.put("status", "action taken");
                            attributesMap.put("action", "close");
                            attributesMap.put("screen id", mSource);
                        }
                    });
                }
            });
        }

        ListView featureList = view.findViewById(R.id.featuresList);
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Activity activity = getActivity();
                // Taps that arrive while the activity is gone or finishing are ignored, because no
                // dialog can be shown then.
                if (activity == null || activity.isFinishing()) return;

                // Header rows are disabled by FeaturesListAdapter, so clicks here come only from
                // feature rows.
                final MonetizationFeature feature = (MonetizationFeature) parent.getAdapter().getItem(position);
                FeatureDialogFragment.newInstance(feature, mSource).show(getFragmentManager(), "dialog");
                infinario.track("Monetization list", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributesMap) {
                        String action = feature.getTrackingCode();
                        // A feature without a tracking code is logged as "screen shown" rather
                        // than as an action.
                        if (TextUtils.isEmpty(action)) {
                            attributesMap.put("status", "screen shown");
                        } else {
                            attributesMap.put("status", "action taken");
                            attributesMap.put("action", action);
                        }
                        attributesMap.put("screen id", mSource);
                    }
                });
            }
        });

        final List<MonetizationScreenProduct> buttons = arguments.getParcelableArrayList("buttons");
        ViewGroup buttonsWrapper = view.findViewById(R.id.buttonsWrapper);
        // Unlike the pager, this passes an empty source, the screen's code as the second value and
        // true for the dismiss flag.
        MonetizationScreenProduct.ScreenData screenData = new MonetizationScreenProduct.ScreenData("", mSource, true, buttons, null);
        FragmentResultCallback callback = retrieveCallback(FragmentResultCallback.class);
        // The cast requires the retrieved callback to also implement
        // MonetizationScreenButtonInterface, or a ClassCastException is thrown here.
        MonetizationScreenProduct.create(this, (MonetizationScreenButtonInterface) callback, buttonsWrapper, screenData);

        List<MonetizationFeature> features = arguments.getParcelableArrayList("items");
        // The adapter is set last, after the click listener and buttons are in place.
        featureList.setAdapter(new FeaturesListAdapter(getActivity(), features));
    }

    @Override
    public boolean onBackPressed() {
        Context context = getContext();
        InfinarioAnalyticsLogger.getInstance(context).track("Monetization list", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributesMap) {
                attributesMap.put("status", "action taken");
                attributesMap.put("action", "close");
                attributesMap.put("screen id", mSource);
            }
        });

        // Back closes the fragment with the same home action as the toolbar button, after logging
        // the close.
        performHomeAction();
        return true;
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration from onViewCreated so the activity stops sending back
        // presses to a destroyed view.
        super.onDestroyView();
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
    }

}
