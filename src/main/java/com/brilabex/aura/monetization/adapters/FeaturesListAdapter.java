/*
 * Renders a flat list of MonetizationFeature items as two kinds of row. Items whose text is null
 * or empty become section headers that show only an optional title. All other items become rows
 * with an icon, a title and text rendered from HTML. The row type is recomputed from the item on
 * every call. Recycled rows carry their view holder in the tag, and the holder rebinds content on
 * each getView. Headers report themselves disabled, so the list treats them as non-clickable.
 */
package com.brilabex.aura.monetization.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.monetization.AbstractFeatureViewHolder;
import com.brilabex.aura.monetization.MonetizationFeature;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.List;

public class FeaturesListAdapter extends ArrayAdapter<MonetizationFeature> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public FeaturesListAdapter(Context context, List<MonetizationFeature> monetizationFeatures) {
        // Resource id 0 is passed because getView inflates its own layouts, so the superclass's
        // default row creation is never used.
        super(context, 0, monetizationFeatures);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView hands back a convertView from the pool for this same type, so its tag
        // already holds the matching holder class.
        int viewType = getItemViewType(position);

        if (convertView == null) {
            convertView = getInflatedLayoutForType(viewType, parent);
            // Type 0 gets a header holder and type 1 an item holder; storing it in the tag avoids
            // repeated view lookups on later binds.
            convertView.setTag(viewType == 0 ? new FeatureHeaderViewHolder(convertView) :
                    new FeatureViewHolder(convertView));
        }

        AbstractFeatureViewHolder viewHolder = (AbstractFeatureViewHolder) convertView.getTag();
        viewHolder.updateContent(getItem(position));

        return convertView;
    }

    private View getInflatedLayoutForType(int viewType, ViewGroup parent) {
        View view = null;

        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.monetization_feature_header, parent, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.monetization_feature_item, parent, false);
                break;
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled headers receive no clicks or selection from the ListView.
        return !isHeader(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 and 1) so the ListView keeps
        // separate recycle pools per layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    private boolean isHeader(int position) {
        MonetizationFeature item = getItem(position);
        return isHeader(item);
    }

    private boolean isHeader(MonetizationFeature item) {
        // A feature with title "Navigation" and text "" is a header, and a feature with any
        // non-empty text is a normal row.
        return TextUtils.isEmpty(item.getText());
    }

    private class FeatureHeaderViewHolder extends AbstractFeatureViewHolder<MonetizationFeature> {

        public FeatureHeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void updateContent(MonetizationFeature content) {
            boolean hasTitle = !TextUtils.isEmpty(content.getTitle());
            mTitle.setText(content.getTitle());
            // A header without a title collapses to GONE, so it takes no vertical space.
            mTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        }
    }

    private class FeatureViewHolder extends AbstractFeatureViewHolder<MonetizationFeature> {

        private ImageView mIcon;
        private STextView mText;

        FeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            // Base-class lookups run first, then the two views only this row layout has.
            super.findViews(view);

            mIcon = (ImageView) view.findViewById(R.id.icon);
            mText = (STextView) view.findViewById(R.id.text);
        }

        @Override
        public void updateContent(MonetizationFeature feature) {
            mIcon.setImageDrawable(UiUtils.getVectorDrawable(mIcon.getContext(), feature.getIcon()));
            mTitle.setText(feature.getTitle());
            // Feature text is parsed as HTML, so markup in it is shown as styled text.
            mText.setText(Html.fromHtml(feature.getText()));
        }
    }
}
