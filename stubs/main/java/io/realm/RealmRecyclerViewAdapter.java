package io.realm;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for io.realm.RealmRecyclerViewAdapter (Realm's android-adapters): a RecyclerView
 * adapter over an ordered Realm collection. With autoUpdate, live results redraw the list
 * whenever they change, while the adapter is attached to a RecyclerView.
 */
public abstract class RealmRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    private final boolean mAutoUpdate;
    private OrderedRealmCollection<T> mData;

    private final RealmChangeListener<RealmResults<T>> mListener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> results) {
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        mData = data;
        mAutoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mAutoUpdate && mData instanceof RealmResults) {
            ((RealmResults<T>) mData).addChangeListener(mListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mAutoUpdate && mData instanceof RealmResults) {
            ((RealmResults<T>) mData).removeChangeListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * The item at the index, null without data.
     */
    public T getItem(int index) {
        return mData != null ? mData.get(index) : null;
    }

    public OrderedRealmCollection<T> getData() {
        return mData;
    }
}
