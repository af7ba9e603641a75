/*
 * Reuses the parent's store list but replaces its rows with tick rows and its install actions with
 * a selection kept as ids in mSelectedIds. showEntries sorts the loaded list into mandatory
 * packages, which are kept aside, and shown rows, which it hands to the parent. confirm builds the
 * result from the ticked rows of the current list plus the mandatory ones, then returns home and
 * reports to the callback.
 */
package com.brilabex.aura.store.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.interfaces.MultiSelectComponentsResultCallback;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks packages of a store list to download later (the first-run wizard's country and region
 * choice). Taps tick and untick rows; a country made of regions is picked whole. The toolbar menu
 * of the "menu" argument confirms: the picked packages, together with the list's mandatory ones,
 * and their total size go to the MultiSelectComponentsResultCallback, which is then told that
 * they were chosen. With "from_frw_regions" the regions of the countries in "map_data" are listed
 * instead, all ticked.
 */
public class MultiSelectComponentsFragment extends ComponentsFragment {

	/**
	 * Mandatory packages of the last loaded list; never shown, but always added to a confirmed
	 * selection.
	 */
	private final List<StoreEntry> mMandatory = new ArrayList<>();
	/**
	 * Ids of ticked rows; kept across reloads of the list, so a reload does not undo the user's
	 * choice.
	 */
	private final List<String> mSelectedIds = new ArrayList<>();

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		final int menu = getArguments().getInt("menu");
		// getInt gives 0 when no menu was passed; then no confirm action exists.
		if (menu != 0) {
			toolbar.inflateMenu(menu);
			toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					confirm();
					return true;
				}
			});
		}
	}

	@Override
	protected RecyclerView.Adapter<?> createAdapter() {
		return new SelectAdapter();
	}

	@Override
	protected void showEntries(List<StoreEntry> entries) {
		final boolean regions = getArguments().getBoolean("from_frw_regions");
		final List<StoreEntry> shown = new ArrayList<>();
		mMandatory.clear();
		for (StoreEntry entry : entries) {
			if (entry instanceof ComponentEntry && ((ComponentEntry) entry).isMandatory()) {
				mMandatory.add(entry);
			} else if (regions && entry instanceof ComponentGroupEntry) {
				// In region mode a country is replaced by its regions, so each can be ticked on
				// its own.
				shown.addAll(((ComponentGroupEntry) entry).getSubComponents());
			} else {
				shown.add(entry);
			}
		}
		// Everything is preselected only on the first load; later loads keep the current ticks.
		if (regions && mSelectedIds.isEmpty()) {
			for (StoreEntry entry : shown) {
				mSelectedIds.add(entry.getId());
			}
		}
		super.showEntries(shown);
	}

	private void confirm() {
		final ArrayList<StoreEntry> selected = new ArrayList<>();
		// Only rows of the current list count; a ticked id with no row here is ignored.
		for (StoreEntry entry : mEntries) {
			if (mSelectedIds.contains(entry.getId())) {
				selected.add(entry);
			}
		}
		if (selected.isEmpty()) {
			SToast.makeText(getContext(), R.string.anui_store_select_component, Toast.LENGTH_SHORT).show();
			return;
		}
		final MultiSelectComponentsResultCallback callback = retrieveCallback(MultiSelectComponentsResultCallback.class, false);
		if (callback == null) {
			// With nobody to tell, the screen just goes home.
			performHomeAction();
			return;
		}

		String country = "mixed";
		String type = "mixed";
		// Example: one country with regions gives its ISO code and "all regions"; two picks of any
		// kind leave both values "mixed".
		if (selected.size() == 1) {
			final StoreEntry entry = selected.get(0);
			if (entry instanceof ComponentGroupEntry) {
				country = ((ComponentGroupEntry) entry).getISO();
				type = "all regions";
			} else if (entry instanceof ComponentEntry) {
				country = ((ComponentEntry) entry).getRegion();
				type = getArguments().getBoolean("from_frw_regions") ? "regions" : "whole country";
			}
		}

		long size = 0;
		for (StoreEntry entry : selected) {
			size += getSize(entry);
		}
		// Mandatory packages come first in the result and their size is added too, even though
		// they were never shown.
		final ArrayList<StoreEntry> items = new ArrayList<>(mMandatory);
		for (StoreEntry entry : mMandatory) {
			size += getSize(entry);
		}
		items.addAll(selected);

		callback.setComponentsSelected(items, country, type);
		callback.setTotalComponentsSize(size);
		// The callback hears the result only after performHomeAction has run.
		performHomeAction();
		callback.onComponentsFragmentResult(true);
	}

	private static long getSize(StoreEntry entry) {
		if (entry instanceof ComponentEntry) {
			return ((ComponentEntry) entry).getSize();
		}
		if (entry instanceof ComponentGroupEntry) {
			return ((ComponentGroupEntry) entry).getSize();
		}
		// Folders and headers count as zero bytes.
		return 0;
	}

	private class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.Holder> {

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_multiselect_row, parent, false));
		}

		@Override
		public void onBindViewHolder(Holder holder, int position) {
			final StoreEntry entry = mEntries.get(position);
			final boolean folder = entry.getType() == StoreEntry.EStoreEntryType.TYPE_FOLDER;
			holder.mTitle.setText(entry.getTitle());
			// Folders show no size; other rows show their size formatted in MB by TrackerUtils.
			holder.mSize.setText(folder ? "" : TrackerUtils.getSizeInMbString(getSize(entry)));
			// INVISIBLE rather than GONE keeps the row layout the same whether ticked or not.
			holder.mCheck.setVisibility(mSelectedIds.contains(entry.getId()) ? View.VISIBLE : View.INVISIBLE);
		}

		@Override
		public int getItemCount() {
			return mEntries.size();
		}

		class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

			final TextView mTitle;
			final TextView mSize;
			final View mCheck;

			Holder(View itemView) {
				super(itemView);
				mTitle = (TextView) itemView.findViewById(R.id.title);
				mSize = (TextView) itemView.findViewById(R.id.subtitle);
				mCheck = itemView.findViewById(R.id.check_icon);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				final int position = getAdapterPosition();
				// The row may have no position while the list is being changed; such taps are
				// dropped.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				final StoreEntry entry = mEntries.get(position);
				if (entry.getType() == StoreEntry.EStoreEntryType.TYPE_FOLDER) {
					openFolder(entry);
					return;
				}
				// Toggles: a removed id means it was ticked; otherwise it is added.
				if (!mSelectedIds.remove(entry.getId())) {
					mSelectedIds.add(entry.getId());
				}
				notifyItemChanged(position);
			}
		}
	}
}
