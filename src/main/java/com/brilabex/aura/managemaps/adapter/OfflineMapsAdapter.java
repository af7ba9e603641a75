/*
 * Shows the offline map entries in a RecyclerView, one row per entry. When the list is empty it
 * shows a single placeholder row instead: a loading row until setDataInitialized(true) is called,
 * and an empty row after that. A non-empty list uses a row layout with or without a flag,
 * depending on mShowFlags. Rows report clicks with their switcher and position through
 * OnItemClickListener. The flag changes the placeholder only when the RecyclerView asks for view
 * types again, such as after a notify call.
 */
package com.brilabex.aura.managemaps.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.squareup.picasso.Picasso;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.model.LanguagesAdapter;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.List;

public class OfflineMapsAdapter extends RecyclerView.Adapter<OfflineMapsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept by reference, not copied, and every count, type and bind reads it
     * live, so the caller's changes show after a notify call.
     */
    private final List<OfflineMapEntry> mOfflineMaps;
    private final boolean mShowFlags;
    private OnItemClickListener mItemClickListener;
    /**
     * Chooses the loading placeholder (false) or the empty placeholder (true) while the list is
     * empty.
     */
    private boolean mDataInitialized;

    public OfflineMapsAdapter(List<OfflineMapEntry> offlineMaps, Context context, boolean showFlags) {
        mContext = context;
        mOfflineMaps = offlineMaps;
        mShowFlags = showFlags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The types come from getItemViewType: 0 is a row with a flag, 1 is loading, 2 is empty,
        // and 3 falls to default as a row without a flag; placeholder rows are built
        // non-clickable.
        ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.layout_manage_maps_row, viewGroup, false), true);
                break;
            case 1:
                holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_manage_maps_loading, viewGroup, false), false);
                break;
            case 2:
                holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_manage_maps_empty, viewGroup, false), false);
                break;
            default:
                holder = new ViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.layout_manage_maps_row_no_flag, viewGroup, false), true);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // With an empty list, position 0 is the placeholder row, so there is nothing to bind.
        if (!mOfflineMaps.isEmpty()) {
            final OfflineMapEntry currEntry = mOfflineMaps.get(position);
            if (mShowFlags) {
                final int resId = LanguagesAdapter.isoCountryCodeToFlagDrawable(mContext, currEntry.getIso());
                // A flag resource id above zero is used; otherwise the entry's icon URL is loaded
                // into the same view.
                if (resId > 0) {
                    Picasso.with(mContext)
                        .load(resId)
                        .fit()
                        .into(holder.mFlag);
                } else {
                    Picasso.with(mContext)
                        .load(currEntry.getIconUrl())
                        .fit()
                        .into(holder.mFlag);
                }
            }
            holder.mTitle.setText(currEntry.getName());
            // Stays null when no new icon applies, and in that case the action icon's image is
            // left as it was.
            Drawable drawable = null;
            if (currEntry.isBeingModified()) {
                holder.mSwitcher.switchTo(1);
                holder.itemView.setClickable(true);
                drawable = UiUtils.getVectorDrawableWithColorResTint(mContext, R.drawable.ic_cancel, R.color.screamin_green);
                // The progress is read as a short; for example 40 gives a fixed bar at 40, while 0
                // gives an indeterminate bar.
                if (currEntry.getProgress().shortValue() > 0) {
                    holder.mProgressBar.setIndeterminate(false);
                    holder.mProgressBar.setProgress(currEntry.getProgress().shortValue());
                } else {
                    holder.mProgressBar.setIndeterminate(true);
                }
            } else {
                holder.mSwitcher.switchTo(0);
                if (currEntry.isBeingUpdated()) {
                    // A row whose entry is being updated can't be tapped and hides its action
                    // icon.
                    holder.itemView.setClickable(false);
                    holder.mActionIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.setClickable(true);
                    // An entry with regions gets no delete icon, and its size line gets the
                    // regions caption added, for example "size | caption".
                    if (currEntry.hasRegions()) {
                        holder.mActionIcon.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mActionIcon.setVisibility(View.VISIBLE);
                        drawable = UiUtils.getVectorDrawableWithColorResTint(mContext, R.drawable.ic_delete, R.color.screamin_green);
                    }
                }
                String sizeText = TrackerUtils.getSizeInMbString(currEntry.getSize());
                if (currEntry.hasRegions()) {
                    sizeText += " | " + ResourceManager.getCoreString(mContext, R.string.anui_settings_map_regions_contains);
                }
                holder.mSize.setText(sizeText);
            }
            if (drawable != null) {
                holder.mActionIcon.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an empty list gives 1 before initialization and 2 after it, and a non-empty
        // list gives 0 with flags or 3 without.
        return mOfflineMaps.isEmpty() ? (mDataInitialized? 2 : 1) : (mShowFlags ? 0 : 3);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row is shown.
        return mOfflineMaps.isEmpty()? 1 : mOfflineMaps.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setDataInitialized(boolean initialized) {
        mDataInitialized = initialized;
    }

    public interface OnItemClickListener {
        /**
         * The row's switcher is passed so the listener can change which page the row shows.
         */
        void onItemClick(ModernViewSwitcher switchView, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView mFlag;
        protected TextView mTitle;
        protected ImageView mActionIcon;
        protected ModernViewSwitcher mSwitcher;
        protected ProgressBar mProgressBar;
        protected TextView mSize;

        public ViewHolder(View itemView, boolean isClickable) {
            super(itemView);
            // Placeholder rows get no listener, so they never report clicks.
            if (isClickable) {
                itemView.setClickable(true);
                itemView.setOnClickListener(this);
            } else {
                itemView.setClickable(false);
                itemView.setOnClickListener(null);
            }
            // Binding touches mFlag only when flags are shown, and the other fields only when the
            // list is non-empty.
            mFlag = (ImageView) itemView.findViewById(R.id.mapRowFlag);
            mTitle = (TextView) itemView.findViewById(R.id.mapRowText);
            mActionIcon = (ImageView) itemView.findViewById(R.id.mapRowActionIcon);
            mSwitcher = (ModernViewSwitcher) itemView.findViewById(R.id.mapRowSwitcher);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.mapRowProgressBar);
            mSize = (TextView) itemView.findViewById(R.id.mapRowSize);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            // NO_POSITION is skipped so that a row being removed or laid out reports no click.
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(mSwitcher, position);
            }
        }
    }
}
