package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.search.data.SearchManager;
import com.brilabex.aura.search.model.data.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the POI list adapters: fills the list from a core search (given by its reference) that
 * is polled in the background until the core reports it finished, telling the loading listener
 * how it goes.
 */
public abstract class SearchResultsAdapter<T extends ListItem> extends ArrayAdapter<T> {

	private static final long POLL_INTERVAL_MS = 100L;

	protected final long mSearchRef;
	private final LoadingStateListener mLoadingListener;
	private LoadTask mLoadTask;

	public SearchResultsAdapter(Context context, int layoutRes, long searchRef, LoadingStateListener listener) {
		super(context, layoutRes);
		mSearchRef = searchRef;
		mLoadingListener = listener;
	}

	/**
	 * Entries of other types than this adapter lists are left out.
	 */
	protected abstract T castItem(ListItem item);

	/**
	 * Clears the list and starts the search again; a running load is cancelled first.
	 */
	public void startLoading() {
		cancelLoading();
		clear();
		mLoadTask = new LoadTask();
		AsyncTaskHelper.execute(mLoadTask);
	}

	public void cancelLoading() {
		if (mLoadTask != null) {
			mLoadTask.mCancelled = true;
			mLoadTask = null;
			SearchManager.nativeCancelSearchAsync(mSearchRef);
		}
	}

	public boolean isLoading() {
		return mLoadTask != null;
	}

	private class LoadTask extends AsyncTask<Void, List<T>, Integer> {

		private volatile boolean mCancelled;

		@Override
		protected void onPreExecute() {
			if (mLoadingListener != null) {
				mLoadingListener.onLoadingStarted();
			}
			SearchManager.nativeStartSearchTaskAsync(mSearchRef);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int lastCount = 0;
			int result = 0;
			while (!mCancelled) {
				final int count = SearchManager.nativeGetCount(mSearchRef);
				if (count > lastCount) {
					final ListItem[] items = SearchManager.nativeGetItems(mSearchRef, lastCount, count - lastCount);
					if (items != null) {
						final List<T> newItems = new ArrayList<>(items.length);
						for (ListItem item : items) {
							final T casted = item != null ? castItem(item) : null;
							if (casted != null) {
								newItems.add(casted);
							}
						}
						publishProgress(newItems);
					}
					lastCount = count;
				} else {
					// 1 while the core still searches; 0 when done, negative on an error
					result = SearchManager.nativeIsSearchTaskProcessing(mSearchRef);
					if (result != 1) {
						if (SearchManager.nativeGetCount(mSearchRef) > lastCount) {
							continue;
						}
						break;
					}
					try {
						Thread.sleep(POLL_INTERVAL_MS);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
			return result;
		}

		@SafeVarargs
		@Override
		protected final void onProgressUpdate(List<T>... values) {
			if (mCancelled || values[0].isEmpty()) {
				return;
			}
			final boolean wasEmpty = getCount() == 0;
			setNotifyOnChange(false);
			addAll(values[0]);
			notifyDataSetChanged();
			if (wasEmpty && mLoadingListener != null) {
				mLoadingListener.onFirstNonEmptyTick();
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (mCancelled) {
				return;
			}
			mLoadTask = null;
			if (mLoadingListener != null) {
				if (result < 0) {
					mLoadingListener.onLoadingError();
				} else if (isEmpty()) {
					mLoadingListener.onNoItemsLoaded();
				} else {
					mLoadingListener.onLoadingFinished(false);
				}
			}
		}
	}
}
