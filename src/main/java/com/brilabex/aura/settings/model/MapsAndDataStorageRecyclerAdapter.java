/*
 * Lists storage locations as rows showing a description and free space, with a check icon on one
 * chosen row. Every row shares one click listener supplied by the caller, who maps the clicked
 * view to a position, reads the item back with getItem and marks it with setCheckedItemPosition.
 * The list is filled through clear and addAll.
 */
package com.brilabex.aura.settings.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.setuplocation.filesystemutils.Mmc;

import java.util.ArrayList;

public class MapsAndDataStorageRecyclerAdapter extends RecyclerView.Adapter<MapsAndDataStorageRecyclerAdapter.ViewHolder> {
    private final View.OnClickListener mOnClickListener;
    private final Context mContext;
    private final ArrayList<Mmc> mMmcArrayList;
    /**
     * Defaults to 0, so the first row shows the check until a position is set.
     */
    private int mCheckedItemPosition;

    public MapsAndDataStorageRecyclerAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
        mMmcArrayList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder view = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_list_item_new, parent, false));
        // The same caller-supplied listener is attached to every row; the adapter does not track
        // which position was clicked.
        view.itemView.setOnClickListener(mOnClickListener);
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Mmc item = mMmcArrayList.get(position);
        // Each title has the form "description (free space)", with both parts taken from the
        // storage item.
        holder.title.setText(String.format("%s (%s)", item.getDescription(mContext), item.getFreeSpace()));
        if (position == mCheckedItemPosition) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether
            // checked or not.
            holder.check.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mMmcArrayList.size();
    }

    public void clear() {
        // clear, addAll and setCheckedItemPosition send no change notifications, so the caller
        // must notify the adapter before rows redraw.
        mMmcArrayList.clear();
    }

    public void addAll(ArrayList<Mmc> mmcArrayList) {
        mMmcArrayList.addAll(mmcArrayList);
    }

    public Mmc getItem(int selectedItemPosition) {
        return mMmcArrayList.get(selectedItemPosition);
    }

    public void setCheckedItemPosition(int checkedItemPosition) {
        mCheckedItemPosition = checkedItemPosition;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        protected final TextView title;
        protected final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            check = (ImageView) itemView.findViewById(R.id.check_icon);
        }
    }
}
