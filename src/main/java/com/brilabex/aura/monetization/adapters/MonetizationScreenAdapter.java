/*
 * Pages a list of monetization screens in a ViewPager and builds each page's view on demand. Each
 * page gets an HTML title, a list of basic features marked with a check or a cross, an optional
 * "learn more" link and a row of product buttons built by MonetizationScreenProduct. Screens
 * flagged as monetization only switch their title container to wrap-content height. Other screens
 * get a visible dismiss button and an optional remote image, and they switch the fragment to its
 * non-toolbar setup. The "learn more" link logs an analytics event and opens FeaturesListFragment
 * in the top overlay, passing that screen's detail features and buttons in a Bundle. A non-empty
 * campaign id given to the constructor is written onto every screen before any page is built.
 */
package com.brilabex.aura.monetization.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.squareup.picasso.Picasso;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.monetization.AbstractFeatureViewHolder;
import com.brilabex.aura.monetization.BasicMonetizationFeature;
import com.brilabex.aura.monetization.MonetizationScreen;
import com.brilabex.aura.monetization.MonetizationScreenProduct;
import com.brilabex.aura.monetization.fragments.FeaturesListFragment;
import com.brilabex.aura.monetization.fragments.MonetizationFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonetizationScreenAdapter extends PagerAdapter {

    /**
     * The caller's list is stored directly, not copied, so setScreensCampaignId changes the
     * caller's screen objects.
     */
    private final List<MonetizationScreen> mScreens;
    private final MonetizationFragment mFragment;
    private final LayoutInflater mInflater;
    /**
     * Passed unchanged to the learn-more analytics event and to each page's button data.
     */
    private final String mSource;
    private final String mCampaignId;

    public MonetizationScreenAdapter(MonetizationFragment fragment,
                                     List<MonetizationScreen> screens,
                                     String source, String campaignId) {
        mInflater = LayoutInflater.from(fragment.getActivity());
        mScreens = screens;
        mFragment = fragment;
        mSource = source;
        mCampaignId = campaignId;
        // Runs in the constructor so each screen already carries the campaign id when its
        // learn-more event reads it back.
        setScreensCampaignId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, because the view is added to the container explicitly
        // just before returning.
        View monetizationScreenView = mInflater.inflate(R.layout.monetization_screen, container, false);

        final MonetizationScreen screen = mScreens.get(position);

        final STextView titleView = monetizationScreenView.findViewById(R.id.titleView);
        titleView.setText(Html.fromHtml(screen.getTitle()));

        // The same flag is handed to ScreenData below. Only screens where it is false get the
        // dismiss button, the image and the non-toolbar setup.
        boolean hasDismissButton = screen.isMonetization();
        if (hasDismissButton) {
            ViewParent parent = titleView.getParent();
            if (parent instanceof ViewGroup) {
                // The existing layout params object is changed in place, and only when the title's
                // parent is a ViewGroup.
                ViewGroup.LayoutParams params = ((ViewGroup) parent).getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            // Called once for every non-monetization page the pager instantiates, including
            // off-screen neighbours it builds in advance.
            mFragment.setUpNonToolbarVersion();
            final TextView dismissButton = monetizationScreenView.findViewById(R.id.monetizationDismissButton);
            final Context context = mFragment.getContext();

            dismissButton.setText(ResourceManager.getCoreString(context, R.string.anui_manage_maps_update_button_dismiss));
            dismissButton.setVisibility(View.VISIBLE);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragment.performHomeAction();
                }
            });

            // A null or empty URL skips loading. fit() waits until the ImageView has a size, and
            // centerInside scales the image to fit within it.
            if (!TextUtils.isEmpty(screen.getImageUrl())) {
                final ImageView imageView = monetizationScreenView.findViewById(R.id.monetizationImage);
                Picasso.with(context).load(screen.getImageUrl()).fit().centerInside().into(imageView);
            }
        }

        // Each page gets its own adapter over that screen's basic feature list.
        BasicFeatureAdapter adapter = new BasicFeatureAdapter(monetizationScreenView.getContext(),
                mScreens.get(position).getFeatures());
        ListView featuresList = monetizationScreenView.findViewById(R.id.featureList);
        featuresList.setAdapter(adapter);

        STextView learnMoreView = monetizationScreenView.findViewById(R.id.learnMore);
        final String learnMoreTitle = screen.getMoreButtonTitle();

        // A null or empty title hides the link and clears any text it held.
        if (TextUtils.isEmpty(learnMoreTitle)) {
            learnMoreView.setText(null);
            learnMoreView.setVisibility(View.GONE);
        } else {
            learnMoreView.setText(learnMoreTitle);
            learnMoreView.setVisibility(View.VISIBLE);
            learnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfinarioAnalyticsLogger.getInstance(monetizationScreenView.getContext())
                            .track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
                                @Override
                                public void fillAttributes(Map<String, Object> attributesMap) {
                                    attributesMap.put("source", mSource);
                                    attributesMap.put("status", "action taken");
                                    attributesMap.put("action", "learn more");
                                    // Campaign id is added only when non-empty, for example after
                                    // the constructor stamped one onto the screen.
                                    if (!TextUtils.isEmpty(screen.getCampaignId()))
                                        attributesMap.put("campaign id", screen.getCampaignId());
                                    attributesMap.put("screen id", screen.getTrackingCode());
                                }
                            });

                    Bundle bundle = new Bundle();
                    bundle.putString("title", screen.getTitle());
                    bundle.putString("source", screen.getTrackingCode());
                    // Lists are copied into ArrayLists because putParcelableArrayList requires
                    // that type. The keys "title", "source", "items" and "buttons" are the ones
                    // FeaturesListFragment reads.
                    bundle.putParcelableArrayList("items", new ArrayList<>(screen.getDetailFeatures()));
                    bundle.putParcelableArrayList("buttons", new ArrayList<>(screen.getButtons()));
                    // The list fragment is added over the top overlay layer and put on the back
                    // stack. mFragment is registered as its callback, so the list's product
                    // buttons report back to it.
                    Fragments.getBuilder(mFragment.getActivity(), R.id.layer_top_overlay)
                            .forClass(FeaturesListFragment.class)
                            .withTag("monetization_features_list")
                            .setData(bundle)
                            .addToBackStack(true)
                            .setCallback(mFragment)
                            .add();
                }
            });
        }

        ViewGroup buttonsWrapper = monetizationScreenView.findViewById(R.id.buttonsWrapper);
        // hasDismissButton is reused here, so the monetization flag also reaches the button
        // builder; the last argument is null.
        MonetizationScreenProduct.ScreenData screenData = new MonetizationScreenProduct.ScreenData(mSource,
                screen.getTrackingCode(), hasDismissButton, screen.getButtons(), null);
        MonetizationScreenProduct.create(mFragment, mFragment, buttonsWrapper, screenData);

        // The view itself is the page key returned to the pager, which isViewFromObject checks by
        // identity.
        container.addView(monetizationScreenView);
        return monetizationScreenView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the same view that instantiateItem added and returned.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mScreens != null ? mScreens.size() : 0;
    }

    private void setScreensCampaignId() {
        if (!TextUtils.isEmpty(mCampaignId)) {
            for (MonetizationScreen screen : mScreens) {
                screen.setCampaignId(mCampaignId);
            }
        }
    }

    private class BasicFeatureAdapter extends ArrayAdapter<BasicMonetizationFeature> {

        BasicFeatureAdapter(Context context, List<BasicMonetizationFeature> features) {
            super(context, 0, features);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is offered for recycling, and its holder is kept in
            // the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.monetization_simplefeature_item, parent, false);
                convertView.setTag(new BasicFeatureViewHolder(convertView));
            }

            BasicFeatureViewHolder viewHolder = (BasicFeatureViewHolder) convertView.getTag();
            viewHolder.updateContent(getItem(position));

            return convertView;
        }

        private class BasicFeatureViewHolder extends AbstractFeatureViewHolder<BasicMonetizationFeature> {

            private ImageView mEnabledView;

            BasicFeatureViewHolder(View view) {
                super(view);
            }

            @Override
            public void findViews(View view) {
                super.findViews(view);

                mEnabledView = view.findViewById(R.id.enabledView);
            }

            @Override
            public void updateContent(BasicMonetizationFeature feature) {
                mTitle.setText(Html.fromHtml(feature.getTitle()));

                // The mark shows only for features with an icon. Available features get a check
                // tinted limeade and unavailable ones get a cross. Without an icon the drawable is
                // left unchanged because the view is hidden.
                mEnabledView.setVisibility(feature.hasIcon() ? View.VISIBLE : View.GONE);
                boolean enabled = feature.isAvailable();
                if (feature.hasIcon()) {
                    Drawable drawable;
                    if (enabled) {
                        drawable = UiUtils.getVectorDrawableWithColorResTint(getContext(), R.drawable.ic_circled_check,
                                R.color.limeade);
                    } else {
                        drawable = UiUtils.getVectorDrawableWithColorResTint(getContext(), R.drawable.ic_circled_x,
                                com.apolo.ads.admobsdk.R.drawable.notification_tile_bg);
                    }
                    mEnabledView.setImageDrawable(drawable);
                }
            }
        }
    }
}
