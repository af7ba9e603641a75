/*
 * Shows one store list, turns taps into native install and uninstall requests, and keeps rows in
 * step with the core's events. onViewCreated registers the components listener and asks for the
 * list; onListLoaded fills mEntries through showEntries, and progress, install and uninstall
 * events look the package up by id and refresh its row. Countries made of regions are installed
 * region by region, and an event for a region refreshes the country's row. onDestroyView
 * unregisters the listener and reports whether any install finished while the screen was open.
 */
package com.brilabex.aura.store.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.ComponentsFragmentResultCallback;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.interfaces.ComponentsListenerAdapter;
import com.brilabex.aura.managemaps.adapter.OnlineMapsAdapter;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The store list of the "map_list_id" argument (maps, voices ...): folders open their own list,
 * a package downloads on a tap, or asks to be removed once installed; a download in progress is
 * stopped by a tap. A ComponentsFragmentResultCallback is told on leaving whether a package was
 * installed here.
 */
public class ComponentsFragment extends AbstractScreenFragment implements OnlineMapsAdapter.OnItemClickListener {

	/**
	 * Rows shown by the adapter; the adapter gets this same list, so it is cleared and refilled in
	 * place rather than replaced.
	 */
	protected final List<StoreEntry> mEntries = new ArrayList<>();
	protected RecyclerView mRecycler;
	private View mProgress;
	private TextView mEmptyText;
	/**
	 * Set once any package of this list finishes installing; reported to the result callback on
	 * leaving.
	 */
	private boolean mInstalled;

	private final ComponentsListenerAdapter mComponentsListener = new ComponentsListenerAdapter() {
		@Override
		public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired) {
			showEntries(entries);
		}

		@Override
		public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
			// For a region of a country this pairs the region with the country's row, so the whole
			// country row is redrawn.
			final Pair<ComponentEntry, Integer> entry = findEntry(id);
			if (entry != null) {
				entry.first.setProgress(progress);
				mRecycler.getAdapter().notifyItemChanged(entry.second);
			}
		}

		@Override
		public void onInstallFinished(String id) {
			final Pair<ComponentEntry, Integer> entry = findEntry(id);
			if (entry != null) {
				entry.first.setFinished();
				mRecycler.getAdapter().notifyItemChanged(entry.second);
				// Only installs of packages found in this list count; ids from elsewhere return
				// null above.
				mInstalled = true;
				onComponentInstalled(entry.first);
			}
		}

		@Override
		public void onUninstallFinished(String id) {
			final Pair<ComponentEntry, Integer> entry = findEntry(id);
			if (entry != null) {
				entry.first.setUninstalled();
				mRecycler.getAdapter().notifyItemChanged(entry.second);
			}
		}

		@Override
		public void onStoreMessage(String message) {
			if (!TextUtils.isEmpty(message)) {
				new CustomDialogFragment.Builder(getActivity())
						.title(R.string.anui_warning_title)
						.body(message)
						.positiveButton(R.string.anui_button_ok, null)
						.build().showAllowingStateLoss("store_message");
			}
		}

		@Override
		public void onConnectionChanged(Boolean connected) {
			// Reloads only when nothing is shown yet, such as after a failed offline request; a
			// filled list is left as is.
			if (connected && mEntries.isEmpty()) {
				loadList();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.store_components_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final String title = getArguments().getString("title");
		if (mToolbar != null && !TextUtils.isEmpty(title)) {
			mToolbar.setTitle(title);
		}
		mProgress = view.findViewById(R.id.storeProgress);
		mEmptyText = (TextView) view.findViewById(R.id.storeEmptyText);
		mRecycler = (RecyclerView) view.findViewById(R.id.storeRecycler);
		mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
		mRecycler.setAdapter(createAdapter());
		// Registered before loadList so that the list the request sends back reaches onListLoaded.
		mComponentsListener.register();
		loadList();
	}

	protected RecyclerView.Adapter<?> createAdapter() {
		final OnlineMapsAdapter adapter = new OnlineMapsAdapter(getContext(), mEntries, 2);
		adapter.setOnItemClickListener(this);
		return adapter;
	}

	/**
	 * Asks the core for the list; it arrives in onListLoaded. Offline, the empty text says so.
	 */
	protected void loadList() {
		mProgress.setVisibility(View.VISIBLE);
		mEmptyText.setVisibility(View.GONE);
		// A false return is treated as no connection: the spinner is hidden and the offline text
		// shown instead.
		if (!ComponentManager.nativeRequestList(getArguments().getString("map_list_id"))) {
			mProgress.setVisibility(View.GONE);
			mEmptyText.setText(ResourceManager.getCoreString(getContext(), R.string.anui_frw_error_offline));
			mEmptyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the entries of a list; mandatory packages are installed by the core and not shown.
	 */
	protected void showEntries(List<StoreEntry> entries) {
		mEntries.clear();
		for (StoreEntry entry : entries) {
			if (!(entry instanceof ComponentEntry) || !((ComponentEntry) entry).isMandatory()) {
				mEntries.add(entry);
			}
		}
		mProgress.setVisibility(View.GONE);
		// The text is reset each time because loadList may have left the offline message in it.
		mEmptyText.setText(ResourceManager.getCoreString(getContext(), R.string.anui_store_list_empty));
		mEmptyText.setVisibility(mEntries.isEmpty() ? View.VISIBLE : View.GONE);
		mRecycler.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Told when a package of the list finished installing.
	 */
	protected void onComponentInstalled(ComponentEntry entry) {
	}

	@Override
	public void onItemClick(int position) {
		final StoreEntry entry = mEntries.get(position);
		if (entry instanceof ComponentEntry) {
			onComponentClick((ComponentEntry) entry, position);
		} else if (entry instanceof ComponentGroupEntry) {
			for (ComponentEntry component : ((ComponentGroupEntry) entry).getSubComponents()) {
				// Regions already installed or downloading are skipped, so a second tap only
				// starts what is missing; each other region goes through install, which may show
				// the offline toast.
				if (!component.isInstalled() && !component.isDownloading()) {
					install(component);
				}
			}
			mRecycler.getAdapter().notifyItemChanged(position);
		} else if (entry.getType() == StoreEntry.EStoreEntryType.TYPE_FOLDER) {
			openFolder(entry);
		}
	}

	/**
	 * Opens the folder's list in a screen of the same kind, with the same result callback.
	 */
	protected void openFolder(StoreEntry folder) {
		// Copies this screen's arguments, so extras such as a menu or mode flag carry over, and
		// getClass keeps a subclass opening its own kind.
		final Bundle args = new Bundle(getArguments());
		args.putString("title", folder.getTitle());
		args.putString("map_list_id", folder.getId());
		Fragments.getBuilder(getActivity(), R.id.layer_dashboard)
				.forClass(getClass())
				.withTag(folder.getTitle())
				.setData(args)
				.addToBackStack(true)
				.setCallback(retrieveCallback(ComponentsFragmentResultCallback.class, false))
				.add();
	}

	/**
	 * A tap means stop when downloading, ask to delete when installed, and install otherwise.
	 */
	private void onComponentClick(final ComponentEntry entry, final int position) {
		if (entry.isDownloading()) {
			// Cancelling a download uses the uninstall call; the row is reset only if the core
			// accepts it.
			if (ComponentManager.nativeUninstall(entry.getId(), entry.getIndex(), entry.getParentIndex())) {
				entry.stopDownloading();
				mRecycler.getAdapter().notifyItemChanged(position);
			}
		} else if (entry.isInstalled()) {
			new CustomDialogFragment.Builder(getActivity())
					.title(R.string.anui_delete_map_title)
					.body(entry.getTitle())
					.negativeButton(R.string.anui_button_cancel, null)
					.positiveButton(R.string.anui_button_delete, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row is not touched here; it changes when onUninstallFinished
							// arrives.
							ComponentManager.nativeUninstall(entry.getId(), entry.getIndex(), entry.getParentIndex());
						}
					})
					.build().showAllowingStateLoss("delete_component");
		} else {
			install(entry);
			mRecycler.getAdapter().notifyItemChanged(position);
		}
	}

	private void install(ComponentEntry entry) {
		final Context context = getContext();
		// Checked before anything changes, so offline the entry stays untouched and only a toast
		// is shown.
		if (!ConnectionManager.nativeIsConnected()) {
			SToast.makeText(context, R.string.anui_frw_error_offline, Toast.LENGTH_SHORT).show();
			return;
		}
		// Marked as downloading before the request so the row shows progress at once; a refused
		// request rolls the mark back.
		entry.startDownloading();
		if (!entry.install(context)) {
			entry.stopDownloading();
		}
	}

	private Pair<ComponentEntry, Integer> findEntry(String id) {
		for (int i = 0; i < mEntries.size(); i++) {
			final StoreEntry entry = mEntries.get(i);
			// Top-level packages match by their own id; countries are searched through their
			// regions and return the country's position.
			if (entry instanceof ComponentEntry && entry.getId().equals(id)) {
				return new Pair<>((ComponentEntry) entry, i);
			}
			if (entry instanceof ComponentGroupEntry) {
				for (ComponentEntry component : ((ComponentGroupEntry) entry).getSubComponents()) {
					if (component.getId().equals(id)) {
						return new Pair<>(component, i);
					}
				}
			}
		}
		return null;
	}

	@Override
	public void onDestroyView() {
		// Unregistered first so no further event reaches views that are being torn down.
		mComponentsListener.unregister();
		final ComponentsFragmentResultCallback callback = retrieveCallback(ComponentsFragmentResultCallback.class, false);
		if (callback != null) {
			callback.onComponentsFragmentResult(mInstalled);
		}
		super.onDestroyView();
	}
}
