/*
 * Adapter that fills itself step by step from a native quick search identified by mQuickSearchRef.
 * setItemData, or onAction from the progress bar, cancels any running load and starts a new
 * LoadTask; if the previous task is still marked running, a RepeatingThread waits on
 * mIsLoadRunning and then executes the new task on the UI thread. LoadTask configures the native
 * search, polls its item count in the background, appends each new batch on the UI thread, and
 * reports start, first items, finish or error to the registered LoadingStateListeners.
 */
package com.brilabex.aura.search;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.RepeatingThread;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.search.data.SearchManager;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.QuickSearchItem;
import com.brilabex.aura.search.model.holder.ViewHolder;
import com.brilabex.aura.views.SmartProgressBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class QuickSearchListAdapter extends ArrayAdapter<QuickSearchItem> implements SmartProgressBar.OnActionCallback {

	/**
	 * Shared by the UI thread and LoadTask's background loop, which stops once this becomes true.
	 */
	private boolean mIsLoadCancelled;
	private boolean mIsLoadRunning = false;
	private final boolean mIsOnline;

	/**
	 * Synchronized because listeners may be registered or removed while a load is notifying them.
	 */
	private final List<LoadingStateListener> mLoadingListeners = Collections.synchronizedList(new LinkedList<LoadingStateListener>());

	private final long mQuickSearchRef;
	private QuickSearchItem.ItemType mType;
	private long mTreeEntry;
	private Thread mSyncThread;

	public QuickSearchListAdapter(Context context, long quickSearchRef, boolean isOnline) {
		super(context, R.layout.search_list_item, com.brilabex.traffic.R.id.text1);
		mQuickSearchRef = quickSearchRef;
		mIsOnline = isOnline;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is built from the item that first inflated the view and is reused for later
		// items at that view.
		QuickSearchItem listItem = getItem(position);
		if (convertView == null) {
			convertView = super.getView(position, null, parent);
			ViewHolder viewHolder = listItem.newViewHolderInstance(convertView);
			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.updateContent(listItem, position);

		return convertView;
	}

	public boolean registerLoadingListener(LoadingStateListener listener) {
		return mLoadingListeners.add(listener);
	}

	public boolean unregisterLoadingListener(LoadingStateListener listener) {
		return mLoadingListeners.remove(listener);
	}

	public void setItemData(QuickSearchItem.ItemType type, long treeEntry) {
		mType = type;
		mTreeEntry = treeEntry;
		doDetailsLoading();
	}

	/**
	 * Cancelling first means the old task only marks itself done in onPostExecute, which is why a
	 * still-running task defers the new one.
	 */
	private void doDetailsLoading() {
		cancelLoading();
		mIsLoadCancelled = false;
		final LoadTask asyncTask = new LoadTask();

		if (mIsLoadRunning) {
			synchronized (this) {
				// Only one waiting thread exists at a time; a second request made while one waits
				// creates no new task.
				if (mSyncThread == null) {
					startSyncThread(asyncTask);
				}
			}
		} else {
			AsyncTaskHelper.execute(asyncTask);
		}
	}

	public void cancelLoading() {
		// Does nothing when no load is running; otherwise listeners hear finished at once, with
		// true when the adapter holds no items.
		if (mIsLoadRunning) {
			SearchManager.nativeCancelSearchAsync(mQuickSearchRef);
			mIsLoadCancelled = true;
			for (LoadingStateListener listener : mLoadingListeners) {
				listener.onLoadingFinished(getCount() <= 0);
			}
		}
	}

	private void startSyncThread(final LoadTask asyncTask) {
		mSyncThread = new RepeatingThread(new RepeatingThread.ExecutionOrder() {
			@Override
			public boolean runningCondition() {
				return mIsLoadRunning;
			}

			@Override
			public boolean onPositive() {
				return true;
			}

			@Override
			public boolean onNegative() {
				// Cleared under the adapter lock so a later doDetailsLoading can start a new
				// waiting thread.
				synchronized (QuickSearchListAdapter.this) {
					mSyncThread = null;
				}
				((Activity) getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AsyncTaskHelper.execute(asyncTask);
					}
				});
				return false;
			}
		}, 250L);

		mSyncThread.start();
	}

	@Override
	public void onAction() {
		doDetailsLoading();
	}

	private class LoadTask extends AsyncTask<Void, QuickSearchItem, Integer> {

		private int mIntLastCount;

		@Override
		protected void onPreExecute() {
			for (LoadingStateListener listener : mLoadingListeners) {
				listener.onLoadingStarted();
			}
			// Set here on the UI thread, before the background loop starts.
			mIsLoadRunning = true;
			mIsLoadCancelled = false;
			mIntLastCount = 0;
			SearchManager.nativeSetQuickSearchItemAsync(mQuickSearchRef, mType, mTreeEntry);

			CrashlyticsHelper.logDebug(QuickSearchListAdapter.class.getName(), "starting quick search with type: " + mType);

			if (mIsOnline) {
				SearchManager.nativeStartSearchTaskAsync(mQuickSearchRef);
			}
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result = 0;

			while (!mIsLoadCancelled) {
				int intCount = SearchManager.nativeGetCount(mQuickSearchRef);

				// Example: mIntLastCount 10 and a count of 25 fetches 15 items from offset 10; if
				// two are null, 13 are published and mIntLastCount becomes 25.
				if (intCount > 0 && intCount > mIntLastCount && !mIsLoadCancelled) {
					ListItem[] listItems = SearchManager.nativeGetItems(mQuickSearchRef, mIntLastCount, intCount - mIntLastCount);

					if (listItems != null && listItems.length != 0) {
						QuickSearchItem[] newItems = new QuickSearchItem[listItems.length];

						int index = 0;
						for (ListItem item: listItems) {
							if (mIsLoadCancelled) {
								break;
							}

							if (item != null) {
								newItems[index++] = (QuickSearchItem) item;
							}
						}

						// Trims the unused tail left by null items or by a cancel partway through
						// the batch.
						if (index != listItems.length) {
							newItems = Arrays.copyOf(newItems, index);
						}

						publishProgress(newItems);
					}

					mIntLastCount = intCount;
				} else {
					// A value of 1 keeps polling; any other value ends the loop and becomes the
					// task result, unless items arrived since the count was last read.
					result = SearchManager.nativeIsSearchTaskProcessing(mQuickSearchRef);
					if (result != 1) {
						if (SearchManager.nativeGetCount(mQuickSearchRef) > mIntLastCount) {
							continue;
						}
						break;
					}
				}
			}

			return result;
		}

    	@Override
	    protected void onProgressUpdate(QuickSearchItem... values) {
    		if (values != null && values.length > 0) {
    			boolean isEmpty = getCount() == 0;
    			// Stops addAll from notifying so that only the explicit notifyDataSetChanged call
    			// refreshes the list.
    			setNotifyOnChange(false);
    			addAll(values);
			    notifyDataSetChanged();
			    // onFirstNonEmptyTick fires only for the batch that turns an empty adapter
			    // non-empty.
			    if (isEmpty) {
				    for (LoadingStateListener listener : mLoadingListeners) {
						listener.onFirstNonEmptyTick();
				    }
			    }
	    	}
		}

		@Override
		protected void onPostExecute(Integer result) {
			mIsLoadRunning = false;

			for (LoadingStateListener listener : mLoadingListeners) {
				// A negative result from nativeIsSearchTaskProcessing is reported as an error; any
				// other value counts as finished.
				if (result < 0) {
					listener.onLoadingError();
				} else {
					listener.onLoadingFinished(isEmpty());
				}
			}
    	}
	}
}
