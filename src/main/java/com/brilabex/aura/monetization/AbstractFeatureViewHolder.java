package com.brilabex.aura.monetization;

import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

/**
 * Holder of a feature row: finds the row's views once (the title with id title; subclasses find
 * their own after calling super) and fills them for each item.
 */
public abstract class AbstractFeatureViewHolder<T> {

    protected TextView mTitle;

    public AbstractFeatureViewHolder(View view) {
        findViews(view);
    }

    public void findViews(View view) {
        mTitle = (TextView) view.findViewById(R.id.title);
    }

    public abstract void updateContent(T content);
}
