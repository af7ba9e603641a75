/*
 * Lists fuel-station POIs and requests online prices for the rows around the visible part of the
 * list. The adapter's preferred fuel type follows the shared preference, updated both by the
 * preference listener and by the dialog callback. The dialog is shown once, and only with a
 * fuel-prices license. Prices load on every adapter change until the first scroll stops, then only
 * when scrolling goes idle. Results are handed to the adapter on the list's thread.
 */
package com.brilabex.aura.poi.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.poi.adapter.MergedFuelPricesAdapter;
import com.brilabex.aura.poi.adapter.PoiAdapter;
import com.brilabex.aura.poi.fuelprices.FuelInfo;
import com.brilabex.aura.poi.fuelprices.FuelPricesLoader;
import com.brilabex.aura.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class MergedFuelPricesFragment extends BrilabexPoiPagerFragment implements SharedPreferences.OnSharedPreferenceChangeListener, AbsListView.OnScrollListener, FuelDialogFragment.FuelTypeSelectedListener, FuelPricesLoader.FuelPricesInterface {

	/**
	 * Read once in onCreate. It gates both the fuel dialog and all online price loading.
	 */
	private boolean mHasFuelLicense = false;

	/**
	 * Reusable buffers filled by the adapter; loadOnlineInfo clears them before each request.
	 */
	private List<LongPosition> mPositions = new ArrayList<>();
	private List<Long> mIds = new ArrayList<>();

	/**
	 * Updated by onScroll; both stay 0 until the first scroll callback arrives.
	 */
	protected int mFirstVisibleItem;
	protected int mVisibleItemsCount;
	private FuelPricesLoader mFuelLoader;
	private DataSetObserver mDataSetObserver;
	private String mFuelPreferenceKey;

	@Override
	public PoiAdapter initAdapter() {
		MergedFuelPricesAdapter mergedFuelPricesAdapter = new MergedFuelPricesAdapter(getActivity(), mSearchRef, mListener);
		// Relies on mFuelPreferenceKey, which onCreate sets. When nothing is stored it defaults to
		// 0, the code the dialog uses for petrol.
		int prefferedType = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(mFuelPreferenceKey, 0);
		mergedFuelPricesAdapter.setPreferredType(prefferedType);
		return mergedFuelPricesAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHasFuelLicense = LicenseManager.hasFuelPricesLicense();
		mFuelLoader = new FuelPricesLoader(this);
		mFuelPreferenceKey = getString(R.string.settings_fuel_type);
		// Registered here and removed in onDestroy, so preference changes reach the adapter for
		// the fragment's whole lifetime.
		PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mDataSetObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				loadOnlineInfo();
			}
		};
		// Each adapter change, for example new search results, triggers a price request before the
		// user has scrolled.
		mAdapter.registerDataSetObserver(mDataSetObserver);
		mListView.setOnScrollListener(this);
		setUpFuelDialog();
	}

	@Override
	public void onDestroyView() {
		// Null once onScrollStateChanged has already removed the observer.
		if (mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mFuelLoader.closeAsync();
		PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
	}

	private MergedFuelPricesAdapter getAdapter() {
		return ((MergedFuelPricesAdapter) mAdapter);
	}

	private void setUpFuelDialog() {
		boolean shown = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("fuel_pref_shown", false); //default for prefs
		if (!shown && mHasFuelLicense) {
			FuelDialogFragment fuelDialogFragment = FuelDialogFragment.newInstance();
			// Making this fragment the target lets the dialog call onFuelTypeSelected here.
			fuelDialogFragment.setTargetFragment(this, 0);
			fuelDialogFragment.show(getFragmentManager(), FuelDialogFragment.TAG);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the fuel-type key matters here; changes to other keys, including fuel_pref_shown,
		// are ignored.
		if (mFuelPreferenceKey.equals(key)) {
			int preferredType = sharedPreferences.getInt(mFuelPreferenceKey, 0);
			MergedFuelPricesAdapter adapter = getAdapter();
			adapter.setPreferredType(preferredType);
		}
	}

	@Override
	public void onFuelTypeSelected(int selected) {
		// Because the dialog writes the preference first, the adapter may already hold this type
		// from onSharedPreferenceChanged; setting it again just repeats the value.
		Context context = getContext();
		String snackbarText = ResourceManager.getCoreString(context, R.string.anui_fuel_selected_snackbar);
		Toast.makeText(context, String.format(snackbarText, FuelInfo.getTypeName(context, selected)), Toast.LENGTH_LONG).show();

		MergedFuelPricesAdapter adapter = getAdapter();
		adapter.setPreferredType(selected);
	}

	public void loadOnlineInfo() {
		if (mHasFuelLicense) {
			mPositions.clear();
			mIds.clear();
			// Fills the buffers for the window that starts at mFirstVisibleItem, spans
			// mVisibleItemsCount rows and takes the fixed argument 10.
			getAdapter().fillPositionsAndIds(mPositions, mIds, mFirstVisibleItem, mVisibleItemsCount, 10);
			mFuelLoader.loadOnlineInfoAsync(mPositions, mIds);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Only the idle state triggers a load, so a fling requests prices just once, after it
		// stops.
		if (scrollState == SCROLL_STATE_IDLE) {
			// once the user has scrolled, stop reloading on data set changes
			if (mDataSetObserver != null) {
				mAdapter.unregisterDataSetObserver(mDataSetObserver);
				mDataSetObserver = null;
			}
			loadOnlineInfo();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemsCount = visibleItemCount;
	}

	@Override
	public void onFuelPricesLoaded(final FuelInfo[][] fuelInfos, final long[] poiIds) {
		// The adapter is read here and captured by the Runnable, so the posted work uses the
		// adapter current at callback time.
		final MergedFuelPricesAdapter adapter = getAdapter();
		// notifyDataSetChanged is posted to the list's thread because this callback can arrive
		// from the loader's side. The adapter receives the new data inside the same post.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				adapter.onFuelPricesLoaded(fuelInfos, poiIds);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
