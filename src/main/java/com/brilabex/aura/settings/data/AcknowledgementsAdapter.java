/*
 * Shows matched pairs of titles and license texts in a RecyclerView. Each row is inflated from the
 * acknowledgement layout, and the two arrays are read at the same index to fill that row's two
 * text views.
 */
package com.brilabex.aura.settings.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class AcknowledgementsAdapter extends RecyclerView.Adapter<AcknowledgementsAdapter.AcknowledgementsViewHolder> {

    private final String[] mTitleArray;
    private final String[] mLicArray;

    public AcknowledgementsAdapter(String[] titleArray, String[] licArray) {
        mTitleArray = titleArray;
        mLicArray = licArray;
    }

    @Override
    public AcknowledgementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still gives the row the right layout params.
        return new AcknowledgementsViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_acknowledgement, parent, false));
    }

    @Override
    public void onBindViewHolder(AcknowledgementsViewHolder holder, int position) {
        holder.vTitle.setText(mTitleArray[position]);
        holder.vLic.setText(mLicArray[position]);
    }

    @Override
    public int getItemCount() {
        // Counts only indexes that both arrays have, so onBindViewHolder is asked only for
        // positions valid in both. For example, 5 titles and 3 licenses give 3 rows.
        return Math.min(mLicArray.length, mTitleArray.length);
    }

    static class AcknowledgementsViewHolder extends RecyclerView.ViewHolder {

        final TextView vTitle;
        final TextView vLic;

        AcknowledgementsViewHolder(View itemView) {
            super(itemView);

            vTitle = (TextView) itemView.findViewById(com.apolo.ads.admobsdk.R.layout.abc_list_menu_item_radio);
            vLic = (TextView) itemView.findViewById(com.apolo.ads.admobsdk.R.layout.abc_list_menu_item_layout);
        }
    }

}
