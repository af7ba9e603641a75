/*
 * A ListView adapter that shows pairs of left and right text, reusing row views through a
 * tag-stored holder. It keeps the caller's list by reference, so clear and addAll change that same
 * list and do not call notifyDataSetChanged.
 */
package com.brilabex.aura.settings.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.data.TwoListItemData;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.ArrayList;

public class TwoListAdapter extends BaseAdapter {

    /**
     * This is the caller's list, not a copy, so outside changes to it show up here and calls to
     * clear also empty the caller's list.
     */
    private final ArrayList<TwoListItemData> mTwoListItemDataList;
    private final LayoutInflater mLayoutInflater;

    public TwoListAdapter(Context context, ArrayList<TwoListItemData> twoListItemDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        mTwoListItemDataList = twoListItemDataList;
    }

    @Override
    public int getCount() {
        return mTwoListItemDataList.size();
    }

    @Override
    public TwoListItemData getItem(int i) {
        return mTwoListItemDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled view already
        // carries its holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout parameters on the row root are not applied
            // from the parent.
            view = mLayoutInflater.inflate(R.layout.list_item_left_right, null);

            holder.textLeft = view.findViewById(R.id.left_list_item);
            holder.textRight = view.findViewById(R.id.right_list_item);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textLeft.setText(mTwoListItemDataList.get(i).getLeft());
        holder.textRight.setText(mTwoListItemDataList.get(i).getRight());

        return view;
    }

    public void clear() {
        mTwoListItemDataList.clear();
    }

    public void addAll(ArrayList<TwoListItemData> twoListItemDataList) {
        mTwoListItemDataList.addAll(twoListItemDataList);
    }

    private class ViewHolder {
        STextView textLeft;
        STextView textRight;
    }

}
