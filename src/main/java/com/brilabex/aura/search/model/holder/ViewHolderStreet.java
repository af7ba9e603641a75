/*
 * Binds one street search result to a list row. The item's text goes into the main label, and its
 * optional extra name goes into a second label that is shown or hidden to match. The item's icon
 * kind picks the drawable. The context, labels and icon view it writes to are not declared here
 * and come from the superclass, so updateContent only fills views that already exist.
 */
package com.brilabex.aura.search.model.holder;

import android.text.TextUtils;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.SearchItem;
import com.brilabex.aura.search.model.data.StreetSearchItem;

public class ViewHolderStreet extends ViewHolder {

    private String mCityName;

    public ViewHolderStreet(View v) {
        super(v);
    }

    @Override
    public void updateContent(SearchItem item, final int position) {
        // The cast assumes only street items reach this holder; any other SearchItem type throws
        // ClassCastException, while a null item passes the cast and the check below skips it,
        // leaving the row as it was.
        StreetSearchItem it = (StreetSearchItem) item;
        if (it != null) {
            if ((position == 0) && !TextUtils.isEmpty(mCityName)) {
                String nearCity = ResourceManager.getCoreString(mContext, R.string.anui_search_poi_near_city);
                nearCity = nearCity.replace("%city%", mCityName);
                it.setExtName(nearCity);
                mTextView.setText(ResourceManager.getCoreString(mContext, R.string.anui_search_poi_showNearby));
            } else {
                mTextView.setText(it.getStreetName());
            }
            // Visibility is set in both branches so that a reused row never keeps an extra name
            // from an earlier bind.
            if (it.hasExtName()) {
                mExtTextView.setText(it.getExtName());
                mExtTextView.setVisibility(View.VISIBLE);
            } else {
                mExtTextView.setVisibility(View.GONE);
            }
            // This switch runs after the extra-name block on purpose: the city-center case
            // overwrites that label with a fixed string and forces it visible even when the item
            // has no extra name. Closed streets and unknown icon kinds share the plain street
            // drawable.
            switch (it.getIcon()) {
                case ICON_NEARBY_POI:
                    mIconView.setImageDrawable(getIconDrawable(mContext, R.drawable.ic_explore_nearby));
                    break;
                case ICON_STREET_CLOSED:
                    mIconView.setImageDrawable(getIconDrawable(mContext, R.drawable.ic_oldsearch_city_street));
                    break;
                case ICON_STREET_CITY_CENTER:
                    mIconView.setImageDrawable(getIconDrawable(mContext, R.drawable.ic_oldsearch_city_center));
                    mExtTextView.setCoreText(R.string.anui_search_poi_city_center);
                    mExtTextView.setVisibility(View.VISIBLE);
                    break;
                case ICON_STREET_ADDRESS_POINT:
                    mIconView.setImageDrawable(getIconDrawable(mContext, R.drawable.ic_oldsearch_city_house));
                    break;
                default:
                    mIconView.setImageDrawable(getIconDrawable(mContext, R.drawable.ic_oldsearch_city_street));
                    break;
            }
            mIconView.setVisibility(View.VISIBLE);
        }
    }
}
