package com.brilabex.aura.poi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.adapter.SearchResultsAdapter;
import com.brilabex.aura.views.SmartProgressBar;

/**
 * A page of the nearby-places screen: the places of one provider for one group around a
 * position, listed from the core search the screen's data provider gives. A page created with
 * startLoading false waits until the screen calls startLoading (when the page is selected), so
 * only the providers the user looks at are asked.
 */
public abstract class PoiPagerFragment extends AbstractFragment {

	private static final String ARG_POSITION = "arg_position";
	private static final String ARG_GROUP_ID = "arg_group_id";
	private static final String ARG_START_LOADING = "arg_start_loading";

	protected LongPosition mPosition;
	protected int mGroupId;
	protected boolean mStartLoading;

	protected PoiFragmentInterface mFragmentInterface;
	protected NearbyPoiDataProvider mDataProvider;

	protected long mSearchRef;
	protected ListView mListView;
	protected SmartProgressBar mProgressBar;

	/**
	 * Shows the spinner while the list loads, then the list, the empty state or the error (a tap
	 * on it loads again).
	 */
	protected final LoadingStateListener mListener = new LoadingStateListener() {
		@Override
		public void onLoadingStarted() {
			if (mListView != null) {
				mListView.setVisibility(View.GONE);
				mProgressBar.start();
			}
		}

		@Override
		public void onFirstNonEmptyTick() {
			if (mListView != null) {
				mProgressBar.stopAndCrossfadeWith(mListView);
			}
		}

		@Override
		public void onLoadingFinished(boolean isAdapterEmpty) {
			if (mListView != null) {
				if (isAdapterEmpty) {
					mProgressBar.showEmpty();
				} else if (mListView.getVisibility() != View.VISIBLE) {
					mProgressBar.stopAndCrossfadeWith(mListView);
				}
			}
		}

		@Override
		public void onLoadingError() {
			if (mListView != null) {
				mProgressBar.stopAndShowError();
			}
		}

		@Override
		public void onNoItemsLoaded() {
			if (mListView != null) {
				mProgressBar.showEmpty();
			}
		}
	};

	/**
	 * The interface and the data provider are not kept in the arguments: a page recreated by the
	 * system takes them from its parent fragment (the nearby-places screen) when attached.
	 */
	public static PoiPagerFragment newInstance(Class<? extends PoiPagerFragment> clz, LongPosition position, int groupId,
			boolean startLoading, PoiFragmentInterface fragmentInterface, NearbyPoiDataProvider dataProvider) {
		final PoiPagerFragment fragment;
		try {
			fragment = clz.newInstance();
		} catch (java.lang.InstantiationException | IllegalAccessException e) {
			throw new IllegalArgumentException("Cannot create page " + clz.getName(), e);
		}

		final Bundle args = new Bundle();
		args.putParcelable(ARG_POSITION, position);
		args.putInt(ARG_GROUP_ID, groupId);
		args.putBoolean(ARG_START_LOADING, startLoading);
		fragment.setArguments(args);

		fragment.mFragmentInterface = fragmentInterface;
		fragment.mDataProvider = dataProvider;
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		final Fragment parent = getParentFragment();
		if (mFragmentInterface == null && parent instanceof PoiFragmentInterface) {
			mFragmentInterface = (PoiFragmentInterface) parent;
		}
		if (mDataProvider == null && parent instanceof NearbyPoiDataProvider) {
			mDataProvider = (NearbyPoiDataProvider) parent;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		mPosition = args.getParcelable(ARG_POSITION);
		mGroupId = args.getInt(ARG_GROUP_ID);
		// startLoading may have been called before the page was created
		mStartLoading |= args.getBoolean(ARG_START_LOADING);
		mSearchRef = mDataProvider != null ? mDataProvider.getSearchRef(getSearchSource(), mPosition, mGroupId) : 0L;
		createAdapter();
	}

	/**
	 * Source of the page's core search, one of NearbyPoiDataProvider's SOURCE_ values.
	 */
	protected abstract int getSearchSource();

	/**
	 * Creates the page's adapter on mSearchRef, reporting to mListener.
	 */
	protected abstract void createAdapter();

	protected abstract SearchResultsAdapter<?> getResultsAdapter();

	/**
	 * Tells the screen about the place of the tapped row.
	 */
	protected abstract void onItemClicked(int position);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_poi_pager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView = (ListView) view.findViewById(R.id.poiList);
		mProgressBar = (SmartProgressBar) view.findViewById(R.id.smartProgressBar);
		mProgressBar.setActionCallback(new SmartProgressBar.OnActionCallback() {
			@Override
			public void onAction() {
				getResultsAdapter().startLoading();
			}
		});
		mListView.setAdapter(getResultsAdapter());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (mFragmentInterface != null) {
					onItemClicked(position);
				}
			}
		});

		final SearchResultsAdapter<?> adapter = getResultsAdapter();
		if (!adapter.isEmpty()) {
			mProgressBar.stop();
		} else {
			mListView.setVisibility(View.GONE);
			if (adapter.isLoading()) {
				mProgressBar.start();
			} else if (mStartLoading) {
				adapter.startLoading();
			}
		}
	}

	/**
	 * Called by the screen when this page is selected; a page that loads or has loaded keeps its
	 * results.
	 */
	public void startLoading() {
		mStartLoading = true;
		final SearchResultsAdapter<?> adapter = getResultsAdapter();
		if (adapter != null && !adapter.isLoading() && adapter.isEmpty()) {
			adapter.startLoading();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mListView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getResultsAdapter().cancelLoading();
	}
}
