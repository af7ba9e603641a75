/*
 * Turns a list of DashboardPlugin items into recycled cells for the span-variable grid. getView
 * inflates a cell once and caches its label, image and premium crown views in a PluginViewHolder
 * kept as the view's tag. The plugin then fills that holder itself. Every cell is forced to span
 * one column, and its selected and enabled states come from mSelected and from the parent.
 */
package com.brilabex.aura.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anytics.config.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.PremiumView;

import java.util.HashSet;
import java.util.List;

public class DashboardPluginAdapter extends ArrayAdapter<DashboardPlugin> {
	private final LayoutInflater mLayoutInflater;
	/**
	 * Holds adapter positions, not plugins, so an entry marks a slot in the list rather than a
	 * particular plugin.
	 */
	private final HashSet<Integer> mSelected;
	private final Resources mResources;

	public DashboardPluginAdapter(Context context, List<DashboardPlugin> objects) {
		super(context, 0, objects);

        mLayoutInflater = LayoutInflater.from(context);
        mSelected = new HashSet<>(objects.size());

        mResources = context.getResources();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PluginViewHolder holder;
		
		// A null convertView means there is no recycled cell. The holder is then built once and
		// stored as the tag so that reuse skips the findViewById lookups.
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.id.top, parent, false);
			holder = new PluginViewHolder();
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PluginViewHolder)convertView.getTag();
		}

		DashboardPlugin dashboardPlugin = getItem(position);
		// If getItem returns null, a recycled cell keeps the label and image of the plugin it
		// showed before.
		if (dashboardPlugin != null) {
			dashboardPlugin.updateView(mResources, holder);
		}

		// The existing params are copied into the grid's own type; span 1 gives each plugin a
		// single column.
		SpanVariableGridView.LayoutParams lp = new SpanVariableGridView.LayoutParams(convertView.getLayoutParams());
		lp.span = 1;
		convertView.setLayoutParams(lp);

		// Clearing here stops a recycled cell from carrying on an animation started for its
		// previous item.
		convertView.clearAnimation();
		
		convertView.setSelected(mSelected.contains(position));
		convertView.setEnabled(parent.isEnabled());

		return convertView;
	}

	final class PluginViewHolder {
		TextView vLabel;
        ImageView vImage;
        PremiumView vPremiumCrown;

		private void init(View parent) {
			vLabel = (TextView)parent.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.textViewLabel);
            vImage = (ImageView)parent.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.textViewPluginImage);
            vPremiumCrown = (PremiumView) parent.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.textViewPluginImageSecondary);
		}

        void showPluginAsLocked(boolean isLocked, boolean isTrial, boolean lockedByFull,
                                boolean isUnbundled) {
            int color;
            if (isLocked) {
                color = UiUtils.getColor(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.dashboard_plugin_locked);
            } else { // isUnlocked
                color = UiUtils.getColor(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.dashboard_plugin_unlocked);
            }
            // One color drives both the label text and the image tint, so label and icon always
            // share the locked or unlocked tone.
            vLabel.setTextColor(color);

            UiUtils.setTint(vImage, color);
            vPremiumCrown.setUnbundled(isUnbundled);

            // && binds tighter than ||, so the crown shows when locked, or when in trial and
            // lockedByFull. For example, isLocked=false, isTrial=true, lockedByFull=false hides
            // it.
            UiUtils.makeViewVisible(vPremiumCrown, isLocked || isTrial && lockedByFull, true);
        }
	}
}
