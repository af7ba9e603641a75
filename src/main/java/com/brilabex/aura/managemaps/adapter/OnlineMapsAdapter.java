/*
 * Shows store entries of several kinds in one RecyclerView: single components, component groups,
 * group headers and folders, each with its own layout. The view type fixed in each holder at
 * creation decides how onBindViewHolder fills it. A component row shows whether it is installed,
 * downloading, uninstalling or available. A group row depends on mComponentGroupDetail: mode 2
 * treats the group as one downloadable unit, and mode 1 shows a summary and keeps the row
 * clickable. Throughout, whether a row is clickable follows from setActionImage, since a null
 * image turns clicks off. findEntry maps a component id back to a component and its row index.
 */
package com.brilabex.aura.managemaps.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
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
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.GroupEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.List;

public class OnlineMapsAdapter extends RecyclerView.Adapter<OnlineMapsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<StoreEntry> mOnlineMaps;
    private OnItemClickListener mItemClickListener;
    /**
     * Only modes 1 and 2 are handled when binding; with any other value a group row gets just its
     * title, icon and a visible switcher.
     */
    private final int mComponentGroupDetail;

    public OnlineMapsAdapter(Context context, List<StoreEntry> onlineMaps, int componentGroupDetail) {
        mContext = context;
        mOnlineMaps = onlineMaps;
        mComponentGroupDetail = componentGroupDetail;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder;
        // Types 2 and 3 share the row layout and keep their type; 4 gets the group layout and is
        // not clickable; anything else gets the folder layout with its type stored as 1.
        switch (viewType) {
            case 2:
            case 3:
                viewHolder = new ViewHolder(LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.layout_manage_maps_row, viewGroup, false), viewType, true);
                break;
            case 4:
                viewHolder = new ViewHolder(LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.layout_manage_maps_group, viewGroup, false), viewType, false);
                break;
            default:
                viewHolder = new ViewHolder(LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.layout_manage_maps_folder_row, viewGroup, false), 1, true);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Delegates with null payloads, and the overload ignores payloads, so every bind is a full
        // rebind.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
        // Folder (1) and group header (4) rows get only their title.
        final StoreEntry currEntry = mOnlineMaps.get(position);
        holder.vTitle.setText(currEntry.getTitle());
        if (holder.mType == 2) {
            // The cast relies on mType matching the type that getItemViewType gave for this
            // position.
            final ComponentEntry componentEntry = (ComponentEntry) currEntry;
            holder.vSize.setText(TrackerUtils.getSizeInMbString(componentEntry.getSize()));
            if (!TextUtils.isEmpty(currEntry.getIconUrl())) {
                holder.vFlag.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(currEntry.getIconUrl()).fit().into(holder.vFlag);
            } else {
                holder.vFlag.setVisibility(View.GONE);
            }
            if (componentEntry.isInstalled()) {
                // An installed component has no action image, so the row stops taking clicks and
                // its switcher is hidden.
                holder.setActionImage(null);
                holder.vSwitcher.switchTo(0);
                holder.vSwitcher.setVisibility(View.GONE);
            } else if (componentEntry.isDownloading()){
                holder.setActionImage(UiUtils.getVectorDrawable(mContext, R.drawable.ic_cancel));
                // A value of 0 or less turns the bar indeterminate, because otherwise an empty bar
                // would look stuck. An indeterminate bar ignores setProgress, so the flag comes first.
                if (componentEntry.getProgress() > 0) {
                    holder.vProgressBar.setIndeterminate(false);
                } else {
                    holder.vProgressBar.setIndeterminate(true);
                }
                holder.vProgressBar.setProgress(componentEntry.getProgress());
                holder.vSwitcher.switchTo(1);
                holder.vSwitcher.setVisibility(View.VISIBLE);
            } else if (componentEntry.isUninstalling()) {
                // An uninstalling component shows the progress page with no action image, which
                // leaves the row unclickable.
                holder.setActionImage(null);
                holder.vSwitcher.switchTo(1);
                holder.vSwitcher.setVisibility(View.VISIBLE);
            } else {
                // An available component shows the download icon, and setting that icon makes the
                // row clickable again.
                holder.setActionImage(UiUtils.getVectorDrawable(mContext, R.drawable.ic_file_download));
                holder.vSwitcher.switchTo(0);
                holder.vSwitcher.setVisibility(View.VISIBLE);
            }
        } else if (holder.mType == 3) {
            final ComponentGroupEntry componentGroupEntry = (ComponentGroupEntry) currEntry;
            holder.vFlag.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(componentGroupEntry.getIconUrl()).fit().into(holder.vFlag);
            holder.vSwitcher.setVisibility(View.VISIBLE);
            // Mode 2: the whole group is downloaded, cancelled or reported as done as a single
            // unit.
            if (mComponentGroupDetail == 2) {
                if (componentGroupEntry.isInstalled()) {
                    holder.vSize.setText(ResourceManager.getCoreString(mContext, R.string.anui_settings_map_regions_allDownloaded));
                    holder.setActionImage(null);
                    holder.vSwitcher.switchTo(0);
                } else if (componentGroupEntry.isDownloading()) {
                    holder.setActionImage(UiUtils.getVectorDrawable(mContext, R.drawable.ic_cancel));
                    // A group download has no single progress value here, so its bar is always
                    // indeterminate.
                    holder.vProgressBar.setIndeterminate(true);
                    holder.vSwitcher.switchTo(1);
                } else if (componentGroupEntry.isUninstalling()) {
                    holder.setActionImage(null);
                    holder.vSwitcher.switchTo(1);
                } else {
                    // Shows only what is still missing, for example "size | download-all caption".
                    String sizeWithCaption = TrackerUtils.getSizeInMbString(componentGroupEntry.getComponentGroupSizeToDownload());
                    sizeWithCaption += " | " + ResourceManager.getCoreString(mContext, R.string.anui_settings_map_regions_downloadAll);
                    holder.vSize.setText(sizeWithCaption);
                    holder.setActionImage(UiUtils.getVectorDrawable(mContext, R.drawable.ic_file_download));
                    holder.vSwitcher.switchTo(0);
                }
            } else if(mComponentGroupDetail == 1) {
                // Mode 1: a downloading group shows progress; otherwise it shows either the
                // all-downloaded text or its size and contents caption.
                if (componentGroupEntry.isDownloading()) {
                    holder.vSwitcher.switchTo(1);
                } else {
                    String description;
                    if (componentGroupEntry.isInstalled()) {
                        description = ResourceManager.getCoreString(mContext, R.string.anui_settings_map_regions_allDownloaded);
                    } else {
                        description = TrackerUtils.getSizeInMbString(componentGroupEntry.getSize()) +
                            " \u2022 " + ResourceManager.getCoreString(mContext, R.string.anui_settings_map_regions_contains);
                    }
                    holder.vSize.setText(description);
                    holder.vSwitcher.switchTo(0);
                }
                // This order matters: setActionImage(null) turns clicks off, and the next line
                // turns them back on, so in mode 1 the group row always opens on tap.
                holder.setActionImage(null);
                holder.setClickable(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mOnlineMaps.size();
    }

    @Override
    public int getItemViewType(int position) {
        final StoreEntry entry = mOnlineMaps.get(position);
        // For example, a ComponentEntry gives 2, a ComponentGroupEntry gives 3, a GroupEntry gives
        // 4, and any other entry gives 1.
        return entry instanceof ComponentEntry ? 2 : (entry instanceof ComponentGroupEntry ? 3 :(entry instanceof GroupEntry ? 4 : 1));
    }

    /**
     * Scans the rows in order and returns the first match with its row index, or null if none
     * matches. In mode 1 it also searches the sub-components of each group, and a match there
     * returns that sub-component paired with the group's row index. This lets a caller refresh the
     * row that shows it.
     */
    public Pair<ComponentEntry, Integer> findEntry(String id) {
        for (int i = 0; i < getItemCount(); ++i) {
            final StoreEntry entry = mOnlineMaps.get(i);
            if (entry instanceof ComponentEntry) {
                ComponentEntry temp = (ComponentEntry) entry;
                if (temp.getId().equals(id)) {
                    return new Pair<>(temp, i);
                }
            } else if (mComponentGroupDetail == 1 && entry instanceof ComponentGroupEntry) {
                ComponentGroupEntry temp = (ComponentGroupEntry) entry;
                for (ComponentEntry region : temp.getSubComponents()) {
                    if (region.getId().equals(id)) {
                        return new Pair<>(region, i);
                    }
                }
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView vFlag;
        protected TextView vTitle;
        protected ImageView vActionIcon;
        protected ModernViewSwitcher vSwitcher;
        protected ProgressBar vProgressBar;
        protected TextView vSize;
        /**
         * Fixed at creation and read by the bind code to choose how to fill the row.
         */
        private int mType;

        public ViewHolder(View itemView, int type, boolean isClickable) {
            super(itemView);
            // Sets the starting clickability; binding may change it later through setActionImage
            // or setClickable.
            setClickable(isClickable);
            mType = type;
            vFlag = (ImageView) itemView.findViewById(R.id.mapRowFlag);
            vActionIcon = (ImageView) itemView.findViewById(R.id.mapRowActionIcon);
            vTitle = (TextView) itemView.findViewById(R.id.mapRowText);
            vSwitcher = (ModernViewSwitcher) itemView.findViewById(R.id.mapRowSwitcher);
            vProgressBar = (ProgressBar) itemView.findViewById(R.id.mapRowProgressBar);
            vSize = (TextView) itemView.findViewById(R.id.mapRowSize);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(position);
            }
        }

        /**
         * Clearing the listener as well as the clickable flag means onClick can't fire on a row
         * that has been turned off.
         */
        public void setClickable(boolean isClickable) {
            if (isClickable) {
                itemView.setClickable(true);
                itemView.setOnClickListener(this);
            } else {
                itemView.setClickable(false);
                itemView.setOnClickListener(null);
            }
        }

        public void setActionImage(Drawable drawable) {
            // Whether an image is set decides clickability: null disables the row, and any
            // drawable enables it.
            vActionIcon.setImageDrawable(drawable);
            setClickable(drawable != null);
        }
    }
}
