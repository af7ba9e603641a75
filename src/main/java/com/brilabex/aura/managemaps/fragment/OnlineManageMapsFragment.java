/*
 * Shows a list of downloadable maps and lets the user download, cancel, delete or open them, while
 * keeping a free-space bar up to date. The list is either requested from ComponentManager and
 * delivered to onListLoaded, or, for a component group, built locally in loadList. processMaps
 * then filters it into mMapList for the adapter. Clicks are routed by entry type to download,
 * uninstall or child-fragment paths. Component events from ComponentEventsReceiver update the
 * affected row and group rows. mSizeInMbDownloadingItems, mFreeSpace and mEntryBeingDownloaded are
 * shared by the click, download and event paths.
 */
package com.brilabex.aura.managemaps.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anytics.config.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.ErrorInfinarioProvider;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.fragments.interfaces.ProductDetailFragmentResultCallback;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.SToastError;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.ComponentsListener;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.managemaps.adapter.OnlineMapsAdapter;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.GroupEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.store.fragment.ProductDetailFragment;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.utils.LinearLayoutManagerWrapper;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Has three roles: it is the adapter's click listener, a component event listener registered
 * between onCreateView and onDestroyView, and the result callback of the licence purchase screen
 * opened from setupBuyLicenseContainer.
 */
public class OnlineManageMapsFragment extends AbstractManageMapsFragment implements ProductDetailFragmentResultCallback, ComponentsListener, OnlineMapsAdapter.OnItemClickListener {
	private String mToolbarTitle;
	private OnlineMapsAdapter mAdapter;
	private SmartProgressBar mSmartProgressBar;
	private RecyclerView mRecyclerView;
	/**
	 * Rows handed to the adapter; click positions index into it. processMaps clears and refills it
	 * on the main thread.
	 */
	private List<StoreEntry> mMapList;
	/**
	 * Mandatory components removed from the visible rows by processMaps and replaced on each load.
	 * downloadMandatoryComponent starts them before any click on a component that is not
	 * installed.
	 */
	private List<ComponentEntry> mMandatoryItemsList;
	/**
	 * True while a remote list request is pending. It keeps the retry action from starting a
	 * second load, and onDestroyView uses it to cancel the request. It is cleared by onListLoaded,
	 * after the fifth failed attempt, or when the connection drops.
	 */
	private boolean mLoading = false;
	/**
	 * Null means the top-level manage-maps list is requested; otherwise the list with this id is
	 * requested.
	 */
	private @Nullable String mListId;
	/**
	 * Cache of the entry named by the last component event, with its adapter row in the next
	 * field. A row of -1 makes checkReselectEntryIfNecessary search the adapter.
	 */
	private ComponentEntry mEntryBeingDownloaded = null;
	private int mEntryBeingDownloadedPosition = -1;
	/**
	 * Running total in MB of components being downloaded. proceed and processMaps add to it;
	 * uninstall, onInstallFinished and a failed install start subtract from it. It is added to a
	 * new item's size for the space check and taken off the free space for the secondary bar.
	 */
	private int mSizeInMbDownloadingItems = 0;
	/**
	 * When set, the fragment shows the regions of this group. loadList builds the rows locally and
	 * no list request is made.
	 */
	private @Nullable ComponentGroupEntry mComponentGroup = null;
	/**
	 * Adapter rows holding group entries. Each component event rebinds them so their combined
	 * state is redrawn.
	 */
	private final Collection<Integer> mComponentGroupPositions = new ArrayList<>();
	private View mBuyLicenceContainer;
	private View mEmptySpaceLayout;

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		// mToolbarTitle is null when the fragment was created without arguments.
		toolbar.setTitle(mToolbarTitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle bundle = getArguments();
		if (bundle != null) {
			mToolbarTitle = bundle.getString("title");
			// Set only when opened from onComponentGroupClick, which puts the group under this
			// key.
			mComponentGroup = bundle.getParcelable("component_group");
		}

		mMapList = new ArrayList<>();
		mMandatoryItemsList = new ArrayList<>();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with the unregister call in onDestroyView, so events are received only while a
		// view exists.
		ComponentEventsReceiver.registerEventsListener(this);

		return inflater.inflate(R.id.media_actions, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Context context = getContext();

		// setup RecyclerView
		mRecyclerView = (RecyclerView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsRecycler);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context));
		mRecyclerView.addItemDecoration(
				new DividerItemDecoration(ContextCompat.getDrawable(context, R.style.Widget_AppCompat_ProgressBar_Horizontal)));

		// get Free space info from layout and setup animation
		mEmptySpaceLayout = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsEmptySpaceLayout);
		mEmptySpaceText = (STextView) mEmptySpaceLayout.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsEmptySpaceText);
		mProgressAnimation = new ProgressBarAnimation((ProgressBar) mEmptySpaceLayout.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsEmptySpaceProgressBar));

		// set Adapter
		mAdapter = new OnlineMapsAdapter(context, mMapList, mComponentGroup != null ? 2 : 1);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);

		if ("omn".equals("voucher")) {
			LicenseInfo.nativeHasWorldLicenseAsync(new ObjectHandler.ResultListener<Boolean>() {
				@Override
				public void onResult(final Boolean licensed) {
					if (!licensed) {
						mBuyLicenceContainer = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.buyLicenceContainer);
						setupBuyLicenseContainer();
					}
				}
			});
		}

		// setup smart viewer
		mSmartProgressBar = (SmartProgressBar) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.smartProgressBar);
		mSmartProgressBar.setActionCallback(new SmartProgressBar.OnActionCallback() {
			@Override
			public void onAction() {
				// A retry tap during a running load is ignored, so only one request runs at a
				// time.
				if (!mLoading) {
					loadList(true);
				}
			}
		});

		// start loading maps list
		mListId = getArguments().getString("map_list_id", null);
		// The first load fades the progress in; reloads from retry or reconnection crossfade
		// instead.
		loadList(false);
	}

	/**
	 * For a component that is not installed, mandatory components are started downloading first;
	 * if there is not enough space for them, nothing else happens.
	 * Then, based on item type:
	 * TYPE_FOLDER:
	 *   opens a new OnlineManageMapsFragment with the folder's list
	 *
	 * TYPE_COMPONENT:
	 *   installed map (or one with an update) is deleted after confirmation,
	 *   downloading map is uninstalled,
	 *   otherwise the map is downloaded if there is enough free space.
	 *
	 * TYPE_COMPONENT_GROUP:
	 *   inside a group, downloads or stops downloading all regions,
	 *   otherwise opens the group's regions.
	 */
	@Override
	public void onItemClick(final int position) {
		final StoreEntry item = mMapList.get(position);
		// Any click on a component that is not installed first starts the mandatory components. If
		// one of them does not fit in free space, the click is dropped after the space message.
		if (item instanceof ComponentEntry && !((ComponentEntry)item).isInstalled()) {
			if (!downloadMandatoryComponent()) {
				return;
			}
		}

		if (item != null) {
			switch (item.getType()) {
				case TYPE_FOLDER:
					onFolderClick(item);
					break;

				case TYPE_COMPONENT:
					onComponentClick(item, position);
					break;

				case TYPE_COMPONENT_GROUP:
					onComponentGroupClick(item);
					break;

				default:
					break;
			}

		}
	}

	@SuppressWarnings("unchecked")
	private void onFolderClick(StoreEntry item) {
		final Bundle bundle = new Bundle();
		bundle.putString("title", item.getTitle());
		bundle.putString("map_list_id", item.getId());

		// This fragment stops listening before the child folder fragment is added on top, so only
		// the newest list reacts to component events. It listens again once the folder closes,
		// unless its own view has gone first.
		ComponentEventsReceiver.unregisterEventsListener(this);

		// Opens another instance of this class. The bundle becomes its arguments, and onCreate and
		// onViewCreated read "title" and "map_list_id" from it. The callback below is the one a
		// child finds through retrieveCallback in its own onDestroy.
		Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
				.forClass(this.getClass())
				.withTag(item.getTitle())
				.addToBackStack(true)
				.setData(bundle)
				.setCallback(new BaseFragmentResultCallback() {
					@Override
					public void onFragmentFinished(boolean success) {
						if (getView() != null) {
							ComponentEventsReceiver.registerEventsListener(OnlineManageMapsFragment.this);
						}
					}
				})
				.add();
	}

	private void onComponentClick(StoreEntry item, int position) {
		if (item instanceof ComponentEntry) {
			final ComponentEntry componentEntry = (ComponentEntry) item;
			// Installed entries and entries with an update ask for confirmation before
			// uninstalling. An entry that is only downloading is cancelled at once through the
			// same uninstall path.
			if (componentEntry.isInstalled() || componentEntry.isDownloading() || componentEntry.isUpdateAvailable()) {
				if(componentEntry.isInstalled() || componentEntry.isUpdateAvailable()){
					final CustomDialogFragment dialog = new CustomDialogFragment.Builder(getActivity())
							.title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_delete_map_title)
							.formattedBody(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_map_message), componentEntry.getTitle())
							.negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, null)
							.positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_delete, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									uninstall(componentEntry, position);
								}
							})
							.build();
					dialog.showAllowingStateLoss("map_delete_confirmation");
				} else if (componentEntry.isDownloading()) {
					uninstall(componentEntry, position);
				}
			} else {
				// Example: 300 MB already downloading plus a 250 MB map needs 550 MB. With
				// mFreeSpace at 500 the download is refused and showNotEnoughSpace reports 50.
				final long spaceNeeded = mSizeInMbDownloadingItems + componentEntry.getComponentSizeInMb();
				if (mFreeSpace >= spaceNeeded) {
					final ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
					// isActiveNetworkMetered exists from API 16. The short-circuit skips it on
					// older devices, where only TYPE_MOBILE triggers the warning.
					boolean isMetered = Build.VERSION.SDK_INT >= 16 && (cm != null && cm.isActiveNetworkMetered());

					final NetworkInfo networkInfo = (cm != null)? cm.getActiveNetworkInfo() : null;
					if (networkInfo != null && networkInfo.isConnected()) {
						// Metered or mobile connections ask the user first and show the map size.
						// Other connected networks start the download straight away.
						if (isMetered || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							final CustomDialogFragment dialog = new CustomDialogFragment.Builder(getActivity())
									.title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download)
									.body(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download_message).replace("%size%", TrackerUtils.getSizeInMbString(componentEntry.getSize())))
									.negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, null)
									.positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_download, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											proceed(componentEntry, position);
										}
									})
									.build();
							dialog.showAllowingStateLoss("wifi_warning");
						} else {
							proceed(componentEntry, position);
						}
					} else {
						// With no connected network, a snackbar offers a retry that runs this
						// method again for the same row.
						showOffline(componentEntry, position);
					}
				} else {
					showNotEnoughSpace(spaceNeeded - mFreeSpace);
				}
			}
		}
	}

	private void onComponentGroupClick(StoreEntry item) {
		if (item instanceof ComponentGroupEntry) {
			// In group mode loadList puts the group itself at row 0, so a group click here acts on
			// the whole group rather than opening it.
			if (mComponentGroup != null) {
				ComponentGroupEntry componentGroupEntry = (ComponentGroupEntry) item;
				// A group that is installed or has an update, but is not downloading, does nothing
				// on click.
				if (componentGroupEntry.isInstalled() || componentGroupEntry.isDownloading() || componentGroupEntry.isUpdateAvailable()) {
					if (componentGroupEntry.isDownloading()) {
						stopDownloadingForAllRegions();
					}
				} else {
					downloadAllRegions();
				}
			} else {
				// Outside group mode this opens a new instance with the group as its data. Unlike
				// a folder, no callback is set and this fragment stays registered for events.
				final Bundle data = new Bundle();
				data.putString("title", item.getTitle());
				data.putParcelable("component_group", item);

				Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
						.forClass(OnlineManageMapsFragment.class)
						.withTag("fragment_manage_region_maps")
						.setData(data)
						.setAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
						.addToBackStack(true)
						.add();
			}
		}
	}

	private void downloadAllRegions() {
		if (mComponentGroup != null) {
			// The check uses the whole group's size plus the running downloads, and runs once
			// before any region is started.
			final long spaceNeeded = mSizeInMbDownloadingItems + mComponentGroup.getComponentGroupSizeInMb();
			if (mFreeSpace >= spaceNeeded) {
				final ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean isMetered = Build.VERSION.SDK_INT >= 16 && (cm != null && cm.isActiveNetworkMetered());

				final NetworkInfo networkInfo = (cm != null)? cm.getActiveNetworkInfo() : null;
				for (int i = 0; i < mComponentGroup.getSubComponents().size(); i++) {
					final ComponentEntry componentEntry = mComponentGroup.getSubComponents().get(i);
					if (componentEntry.isInstalled() || componentEntry.isDownloading() || componentEntry.isUpdateAvailable()) {
						continue;
					}
					// Rows 0 and 1 hold the group header and the all-regions folder added by
					// loadList, so sub-component i sits at row i + 2. For example, the first
					// region is row 2.
					final int position = i + 2;

					// Stops at the first region that still needs a download. The snackbar's retry
					// then re-clicks only that region.
					if (networkInfo == null || !networkInfo.isConnected()) {
						showOffline(componentEntry, position);
						break;
					}

					// On a metered or mobile network only the first pending region gets a
					// confirmation dialog. The loop then ends, so confirming starts just that one.
					if (isMetered || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						final CustomDialogFragment dialog = new CustomDialogFragment.Builder(getActivity())
								.title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download)
								.body(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download_message).replace("%size%", TrackerUtils.getSizeInMbString(componentEntry.getSize())))
								.negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, null)
								.positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_download, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										proceed(componentEntry, position);
									}
								})
								.build();
						dialog.showAllowingStateLoss("wifi_warning");
						break;
					} else {
						// On other networks every pending region is started in turn. Each proceed
						// call adds its size to the running total.
						proceed(componentEntry, position);
					}
				}
			} else {
				showNotEnoughSpace(spaceNeeded - mFreeSpace);
			}
		}
	}

	private void stopDownloadingForAllRegions() {
		if (mComponentGroup != null) {
			for (int i = 0; i < mComponentGroup.getSubComponents().size(); i++) {
				ComponentEntry componentEntry = mComponentGroup.getSubComponents().get(i);
				if (componentEntry.isDownloading()) {
					// Uses the same i + 2 row mapping as downloadAllRegions.
					uninstall(componentEntry, i + 2);
				}
			}
		}
	}

	// Proceed with downloading download
	private void proceed(final ComponentEntry componentEntry, int position) {
		List<ComponentEntry> mIds = new ArrayList<>();
		mIds.add(componentEntry);
		((NaviNativeActivity)getActivity()).registerDownloadProgressNotification(mIds, true,"Map download", "", "", "", componentEntry.getSize());

		// Save this entry for future progress updates
		mEntryBeingDownloaded = componentEntry;
		mEntryBeingDownloadedPosition = position;

		// count item size in downloading items
		mSizeInMbDownloadingItems += componentEntry.getComponentSizeInMb();
		setSecondaryProgressBar();

		startInstall(componentEntry, position);
	}

	/**
	 * Starts installing every mandatory component that is not downloading yet,
	 * as long as there is enough free space for it; otherwise shows a message about it.
	 *
	 * @return "false" if there is not enough space.
	 */
	private boolean downloadMandatoryComponent() {
		if (!mMandatoryItemsList.isEmpty()) {
			for (final ComponentEntry mandatoryEntry : mMandatoryItemsList) {
				if (!mandatoryEntry.isDownloading()) {
					final long spaceNeeded = mandatoryEntry.getComponentSizeInMb();
					if (mFreeSpace >= spaceNeeded) {
						// Position -1 means no adapter row is refreshed. A failed start then skips
						// the size bookkeeping, which these entries never joined.
						startInstall(mandatoryEntry, -1);
					} else {
						showNotEnoughSpace(spaceNeeded - mFreeSpace);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * install is tried once at once and once more after 3000 ms. The Handler is created on the
	 * calling thread's looper, here the main thread. The context is captured before the delay, so
	 * the retry uses the same one.
	 */
	private void startInstall(final ComponentEntry entry, final int position) {
		final Context context = getContext();
		final boolean success = entry.install(context);
		if (success) {
			onInstallStartSuccess(entry, position);
		} else {
			// retry once after a delay
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (entry.install(context)) {
						onInstallStartSuccess(entry, position);
					} else {
						onInstallStartFailed(context, entry, position);
					}
				}
			}, 3000);
		}
	}

	private void onInstallStartSuccess(ComponentEntry entry, int position){
		entry.startDownloading();
		// Position -1 is used by mandatory components, which have no row.
		if(position > -1)
			mAdapter.notifyItemChanged(position);
	}

	private void onInstallStartFailed(Context context, ComponentEntry entry, int position){
		SToastError.makeText(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_error_download, Toast.LENGTH_LONG).show();
		// Resets the status so the row shows as not installed and can be clicked again.
		entry.setInstalled(ComponentEntry.InstallStatus.IsNotInstalled);
		if(position > -1) {
			// entries with a row were counted in downloading items by proceed
			mSizeInMbDownloadingItems -= entry.getComponentSizeInMb();
			setSecondaryProgressBar();
			mAdapter.notifyItemChanged(position);
		}
	}

	/**
	 * This method does next things:
	 * 1.Uninstall ComponentEntry
	 * if succeeded:
	 *   2.Remove its size from downloading items
	 *   3.Mark it as uninstalling
	 *   4.Reset progress bar
	 * @param item ComponentEntry to uninstall
	 */
	private void uninstall(ComponentEntry item, int position) {
		// If the native uninstall returns false, nothing is changed and the row keeps its state.
		if (ComponentManager.nativeUninstall(item.getId(), item.getIndex(), item.getParentIndex())) {
			// subtract size from downloading items, where only downloading items are counted
			if (item.isDownloading()) {
				mSizeInMbDownloadingItems -= item.getComponentSizeInMb();
			}
			item.stopDownloading();
			item.setInstalled(ComponentEntry.InstallStatus.IsUninstalling);
			mAdapter.notifyItemChanged(position);
			setSecondaryProgressBar();
		}
	}

	/**
	 * Sets the secondary track to the space left once current downloads finish. For example, 1000
	 * MB free and 400 MB downloading gives the percentage for 600 MB. onInstallFinished makes the
	 * same call with 1 for mFreeSpace alone.
	 */
	private void setSecondaryProgressBar() {
		mProgressAnimation.setProgress(
				getFreeSpaceInPerc(mFreeSpace - mSizeInMbDownloadingItems), 2);
	}

	private void loadList(final boolean reload) {
		// Group mode builds the rows without a request: the group at 0, an "all districts" folder
		// at 1, and its sub-components from 2. It passes them straight to onListLoaded, so
		// mLoading is never set and the reload flag has no effect.
		if (mComponentGroup != null) {
			ArrayList<StoreEntry> items = new ArrayList<>();
			items.addAll(mComponentGroup.getSubComponents());
			items.add(0, mComponentGroup);

			GroupEntry allRegionsFolder = new GroupEntry(
					null,
					ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_settings_map_regions_allDistricts),
					null,
					0
			);
			items.add(1, allRegionsFolder);
			onListLoaded(items, false);
		} else {
			mLoading = true;
			Runnable runnable = new Runnable() {
				// Kept inside this runnable, so each loadList call gets a fresh count of attempts.
				int counter = 0;

				@Override
				public void run() {
					// On success nothing more happens here; onListLoaded clears mLoading and
					// processes the entries.
					if (mListId != null) {
						ComponentManager.nativeRequestListAsync(mListId, new ObjectHandler.ResultListener<Boolean>() {
							@Override
							public void onResult(Boolean success) {
								handleProgressBarVisibility(success);
							}
						});
					} else {
						ComponentManager.nativeInvokeManageMapsAsync(false, new ObjectHandler.ResultListener<Boolean>() {
							@Override
							public void onResult(Boolean success) {
								handleProgressBarVisibility(success);
							}
						});
					}
				}

				private void handleProgressBarVisibility(boolean success) {
					if (!success) {
						// Failures 1 to 4 repost this runnable after 1200 ms. The fifth ends
						// loading with the error state, so at most five requests are made.
						if (++counter < 5) {
							mSmartProgressBar.postDelayed(this, 1200);
						} else {
							mLoading = false;
							mSmartProgressBar.stopAndShowError();
						}
					}
				}
			};

			if (reload) {
				mSmartProgressBar.startWithCrossfade();
			} else {
				mSmartProgressBar.startWithFadeIn();
			}

			// The first attempt runs on the main thread after the progress animation starts.
			// Retries repost the same runnable, so the counter carries over.
			mSmartProgressBar.post(runnable);

		}
	}

	/**
	 * This method does following:
	 * 1.Adds all non-mandatory entries to the list, mandatory components are kept aside.
	 * 2.Counts size of components being downloaded.
	 * If list contains components or component groups:
	 * 3.Show Free space block.
	 * 4.Update Free space
	 */
	private AsyncTask processMaps() {
		// Builds a new task on each call, because an AsyncTask instance can run only once. Entries
		// are filtered in the background and appended in onProgressUpdate, so mMapList only
		// changes on the main thread. The per-run fields below are copied into fragment state in
		// onPostExecute.
		return new AsyncTask<StoreEntry, StoreEntry, Void>() {
			private boolean mHasComponentEntry;
			private final List<Integer> mGroupRows = new ArrayList<>();
			private final List<ComponentEntry> mMandatoryEntries = new ArrayList<>();
			private int mDownloadingSizeInMb = 0;
			private int mSkippedEntries = 0;

			@Override
			protected void onPreExecute() {
				// Old rows are dropped and the adapter notified before filtering starts. The
				// download total is zeroed because it is recomputed from the entries' downloading
				// flags.
				mMapList.clear();
				mComponentGroupPositions.clear();
				mAdapter.notifyDataSetChanged();
				mHasComponentEntry = false;
				mSizeInMbDownloadingItems = 0;
			}

			@Override
			protected Void doInBackground(final StoreEntry... items) {
				for (int i = 0; i < items.length; i++) {
					final StoreEntry storeEntry = items[i];
					switch (storeEntry.getType()) {
						case TYPE_FOLDER: {
							publishProgress(storeEntry);
							break;
						}
						// Example: entries [mandatory component, folder, group] give the group
						// index 2 with one skipped entry, so its row is 1.
						case TYPE_COMPONENT_GROUP:
							mHasComponentEntry = true;
							// Stores the adapter row: the index in the loaded entry array minus the
							// entries before it that are left out of mMapList.
							mGroupRows.add(i - mSkippedEntries);
							publishProgress(storeEntry);
							break;

						case TYPE_COMPONENT: {
							mHasComponentEntry = true;
							final ComponentEntry component = (ComponentEntry) storeEntry;
							if (!component.isMandatory()) {
								publishProgress(storeEntry);
							} else {
								// Mandatory components are kept out of the visible list and only
								// started by downloadMandatoryComponent. The list is replaced as a
								// whole in onPostExecute, so repeated loads do not add the same entry again.
								mMandatoryEntries.add(component);
								mSkippedEntries++;
							}

							// Mandatory components count here too, so their running downloads
							// reduce the free space shown.
							if (component.isDownloading()) {
								mDownloadingSizeInMb += component.getComponentSizeInMb();
							}
							break;
						}
						// Plain groups, like folders, are shown without marking the list as having
						// components.
						case TYPE_GROUP: {
							publishProgress(storeEntry);
							break;
						}
						default:
							// Unknown types are left out of the rows and shift the group row
							// numbers like mandatory entries do.
							mSkippedEntries++;
							break;
					}
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(StoreEntry... values) {
				// Each publishProgress call above passes exactly one entry.
				if (values.length == 1) {
					mMapList.add(values[0]);
				}
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				mComponentGroupPositions.addAll(mGroupRows);
				mMandatoryItemsList.clear();
				mMandatoryItemsList.addAll(mMandatoryEntries);
				// Adds rather than assigns, so sizes added by proceed while the task ran are kept.
				mSizeInMbDownloadingItems += mDownloadingSizeInMb;

				// The free-space block is revealed and filled only once, on the first list that
				// contains components. Later loads find it visible and skip the refresh.
				if (mHasComponentEntry && mEmptySpaceLayout.getVisibility() == View.GONE) {
					mEmptySpaceLayout.setVisibility(View.VISIBLE);
					updateFreeSpaceInfo();
				}

				mAdapter.notifyDataSetChanged();
				// Replaces the progress view with the list.
				mSmartProgressBar.stopAndCrossfadeWith(mRecyclerView);
			}
		};
	}

	/**
	 * Try to cancel list request if it's running
	 */
	@Override
	public void onDestroyView() {
		if (mLoading) {
			ComponentManager.nativeCancelRequest();
		}

		// After this, component events no longer reach the fragment until onCreateView registers
		// it again.
		ComponentEventsReceiver.unregisterEventsListener(this);

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A parent that opened this one through onFolderClick receives this call and registers for
		// events again.
		final BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class);
		if (callback != null) {
			callback.onFragmentFinished(true);
		}
	}

	/**
	 * @return "false" if modifiedEntry field wasn't filled, in that case we shouldn't process event.
	 * "True" if everything is fine.
	 */
	private boolean checkReselectEntryIfNecessary(String modifiedEntryID) {
		boolean result = true;
		// The fast path reuses the cached entry when the event names it. Any other id triggers an
		// adapter search that replaces the cache, for example on each switch between two downloads
		// sending alternating events. The result is false when the id has no row.
		if (mEntryBeingDownloaded == null || mEntryBeingDownloadedPosition == -1 || !mEntryBeingDownloaded.getId().equals(modifiedEntryID)) {
			Pair<ComponentEntry, Integer> modifiedEntryPair = mAdapter.findEntry(modifiedEntryID);
			if (modifiedEntryPair != null) {
				mEntryBeingDownloaded = modifiedEntryPair.first;
				mEntryBeingDownloadedPosition = modifiedEntryPair.second;

				if (mEntryBeingDownloaded == null) {
					result = false;
				}
			} else {
				result = false;
			}
		}

		return result;
	}

	@Override
	public void onInstallFinished(String id) {
		if (checkReselectEntryIfNecessary(id)) {
			mEntryBeingDownloaded.setFinished();
			mAdapter.notifyItemChanged(mEntryBeingDownloadedPosition);

			// updateFreeSpaceValue runs after the size is removed and before both bars are set, so
			// the primary and secondary values use the new free space.
			mSizeInMbDownloadingItems -= mEntryBeingDownloaded.getComponentSizeInMb();
			updateFreeSpaceValue();

			mProgressAnimation.setProgress(getFreeSpaceInPerc(mFreeSpace), 1);
			setSecondaryProgressBar();

			for (int position : mComponentGroupPositions) {
				// A payload asks the adapter for a partial rebind of the group row instead of a
				// full one.
				mAdapter.notifyItemChanged(position, new Object());
			}
		}
	}

	@Override
	public void onUninstallFinished(String id) {
		if (checkReselectEntryIfNecessary(id)) {
			mEntryBeingDownloaded.setUninstalled();
			// No size change here: uninstall already removed the entry from the download total
			// when it was started.
			mAdapter.notifyItemChanged(mEntryBeingDownloadedPosition);

			for (int position : mComponentGroupPositions) {
				mAdapter.notifyItemChanged(position, new Object());
			}
		}
	}

	@Override
	public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
		if (checkReselectEntryIfNecessary(id)) {
			mEntryBeingDownloaded.setProgress(progress);
			// Progress uses a payload so the row can update without a full rebind, unlike the
			// state changes in the other events.
			mAdapter.notifyItemChanged(mEntryBeingDownloadedPosition, new Object());

			for (int position : mComponentGroupPositions) {
				mAdapter.notifyItemChanged(position, new Object());
			}
		}
	}

	@Override
	public void onInstallWaiting(String id) {
		if (checkReselectEntryIfNecessary(id)) {
			// A waiting install is shown as downloading, as after a successful start.
			mEntryBeingDownloaded.startDownloading();
			mAdapter.notifyItemChanged(mEntryBeingDownloadedPosition);

			for (int position : mComponentGroupPositions) {
				mAdapter.notifyItemChanged(position, new Object());
			}
		}
	}

	@Override
	public void onMapAdded(OfflineMapEntry mapAdded) {
		//Don't use it in this Fragment
	}

	@Override
	public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired) {
		mLoading = false;
		// The array is sized exactly to the list, and its elements become the task's varargs
		// input.
		AsyncTaskHelper.execute(processMaps(), entries.toArray(new StoreEntry[entries.size()]));
	}

	@Override
	public void onStoreMessage(String message) {
		//don't use it in this Fragment
	}

	@Override
	public void onConnectionChanged(Boolean connected) {
		if (!connected) {
			// Losing the connection shows the error view only when no rows are shown; an existing
			// list stays visible.
			if (mAdapter.getItemCount() <= 0 ) {
				mSmartProgressBar.stopAndShowError();
			}
			mLoading = false;
		} else {
			// Regaining the connection always reloads with a crossfade.
			loadList(true);
		}
	}

	/**
	 * Does nothing once the view is gone, since the snackbar needs a view to attach to.
	 */
	private void showNotEnoughSpace(final long spaceNeeded) {
		final View view = getView();
		if (view != null) {
			String errorMessage = ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_error_notEnoughSpace);
			// The missing amount goes in as a plain integer in MB, for example "50".
			errorMessage = errorMessage.replace("%size%", String.valueOf(spaceNeeded));
			Snackbar mNotEnoughSpaceSBar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG);

			// The analytics event records the message resource without the size filled in.
			InfinarioAnalyticsLogger.getInstance(getContext()).track("Error shown", new ErrorInfinarioProvider() {
				@Override
				protected String getErrorText() {
					return OnlineManageMapsFragment.this.getString(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_error_notEnoughSpace);
				}
			});

			setSnackBarWhiteTheme(mNotEnoughSpaceSBar);
			mNotEnoughSpaceSBar.show();
		}
	}

	private void showOffline(StoreEntry component, int position) {
		final View view = getView();
		if (view != null) {
			final Snackbar mOfflineSBar = Snackbar.make(view, ResourceManager.getCoreString(view.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_error_offline), Snackbar.LENGTH_LONG)
					.setAction(ResourceManager.getCoreString(view.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_retry), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The retry calls onComponentClick directly, so the
							// mandatory-component step in onItemClick is not repeated.
							onComponentClick(component, position);
						}
					});
			setSnackBarWhiteTheme(mOfflineSBar);
			mOfflineSBar.show();
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceType")
	private void setSnackBarWhiteTheme(Snackbar mSnackbar) {
		View sBarView = mSnackbar.getView();
		Context context = sBarView.getContext();
		TextView tv = (TextView) sBarView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.snackbar_text);
		tv.setTextColor(UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.slate_gray));
		mSnackbar.setActionTextColor(UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
		sBarView.setBackgroundColor(UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.zircon));
	}

	/**
	 * If some item has been successfully bought, we reload the list.
	 * Also, if world license is owned now, we hide the buy licence container.
	 */
	@Override
	public void onProductDetailFragmentResult(boolean forceRefresh) {
		if (forceRefresh) {
			loadList(true);

			// The container is hidden only when the world licence check comes back true; otherwise
			// it stays as it was.
			LicenseInfo.nativeHasWorldLicenseAsync(new ObjectHandler.ResultListener<Boolean>() {
				@Override
				public void onResult(Boolean result) {
					if (result) {
						UiUtils.makeViewVisible(mBuyLicenceContainer, false, true);
					}
				}
			});
		}
	}

	/**
	 * mBuyLicenceContainer must already be assigned, as onViewCreated does before calling this.
	 * The button opens the product screen with this fragment as its result callback, so a purchase
	 * leads back to onProductDetailFragmentResult.
	 */
	protected void setupBuyLicenseContainer() {
		UiUtils.makeViewVisible(mBuyLicenceContainer, true);
		mBuyLicenceContainer.findViewById(com.brilabex.traffic.R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Bundle data = new Bundle();
				data.putString("product_id", "voucher-upgrade");
				data.putString("product_id_parent", null);
				Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
						.forClass(ProductDetailFragment.class)
						.withTag("fragment_brilabex_store_tag")
						.setData(data)
						.addToBackStack(true)
						.setCallback(OnlineManageMapsFragment.this)
						.add();
			}
		});
	}
}
