/*
 * Hosts a pager of provider pages for one POI group around one position, with a detail sheet that
 * all pages share. onCreate turns the arguments into the title, group, position, provider array
 * and a clamped default page. onViewCreated then builds the pager, tabs and drive button from
 * them. Pages get this fragment as both their interface and their data provider: they take their
 * search references from mSearches, report taps through onPoiSelected and are told to load when
 * selected. The back listener is registered in onViewCreated and removed in onDestroyView;
 * mSearches is destroyed in onDestroy.
 */
package com.brilabex.aura.poi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.tracker.PoiDetailAnalyticsTracker;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.NearbyPoiSearches;
import com.brilabex.aura.poi.PoiFragmentInterface;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.poi.detail.PoiDetailFragmentResultCallback;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.poi.provider.PoiProvider;
import com.brilabex.aura.views.PoiDetailView;
import com.brilabex.aura.views.PoiViewPager;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * The places of one POI group around a position, one page per provider (the offline one and the
 * group's online one), with a tab per provider. A tapped place is shown in the detail sheet, whose
 * button drives there.
 * Arguments: "title", "group_id", "providers", "default_provider" (index of the page shown
 * first), "position" (the search position; the last valid position when missing) and
 * "infinario_source"/"source_screen" for tracking.
 */
public class PoiFragment extends AbstractScreenFragment implements PoiFragmentInterface, NearbyPoiDataProvider,
		BackPressedListener {

	private String mTitle;
	private int mGroupId;
	private LongPosition mPosition;
	/**
	 * One entry per page; an entry's index is both its page position and its tab index.
	 */
	private PoiProvider[] mProviders;
	private int mDefaultProvider;
	/**
	 * All pages' searches come from here, and onDestroy destroys it.
	 */
	private final NearbyPoiSearches mSearches = new NearbyPoiSearches();
	/**
	 * Only pages currently instantiated by ProvidersAdapter, keyed by position.
	 */
	private final SparseArray<PoiPagerFragment> mPages = new SparseArray<>();

	private PoiDetailView mPoiDetailView;
	private PoiDetailAnalyticsTracker mPoiDetailAnalyticsTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments act as an empty bundle, so every default below applies.
		final Bundle args = getArguments() != null ? getArguments() : new Bundle();
		mTitle = args.getString("title");
		mGroupId = args.getInt("group_id", -1);
		mPosition = args.getParcelable("position");
		// A missing or invalid position falls back to the core's last valid position.
		if (mPosition == null || !mPosition.isValid()) {
			mPosition = PositionInfo.nativeGetLastValidPosition();
		}

		final Parcelable[] providers = args.getParcelableArray("providers");
		if (providers != null) {
			mProviders = new PoiProvider[providers.length];
			for (int i = 0; i < providers.length; i++) {
				mProviders[i] = (PoiProvider) providers[i];
			}
		} else {
			// Without an explicit list, the providers are derived from the group id and the
			// position.
			mProviders = NearbyPoiGroup.providersFromGroupType(mGroupId, mPosition);
		}
		// Clamped into the page range: 5 with two providers gives min(max(5, 0), 1) = 1, and -2
		// gives 0.
		mDefaultProvider = Math.min(Math.max(args.getInt("default_provider", 0), 0), mProviders.length - 1);

		// The tracking source defaults to "nearby places" when the argument is missing.
		mPoiDetailAnalyticsTracker = new PoiDetailAnalyticsTracker(getContext(), args.getString("infinario_source", "nearby places"), mTitle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_poi, container, false);
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(mTitle);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mPoiDetailView = (PoiDetailView) view.findViewById(R.id.poiBottomSheet);
		mPoiDetailView.setTracker(mPoiDetailAnalyticsTracker);
		mPoiDetailView.setupMainButton(R.drawable.ic_get_direction, R.string.anui_poiDetail_directionHere,
				new PoiDetailView.OnButtonClickedListener() {
					@Override
					public void onClicked(MapSelection selection) {
						driveTo(selection);
					}
				});

		final PoiViewPager pager = (PoiViewPager) view.findViewById(R.id.poiViewPager);
		pager.setAdapter(new ProvidersAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Pages not yet instantiated are not in mPages and are skipped here.
				final PoiPagerFragment page = mPages.get(position);
				if (page != null) {
					page.startLoading();
				}
			}
		});
		pager.setDefaultPage(mDefaultProvider);

		final TabLayout tabs = (TabLayout) view.findViewById(R.id.poiTabs);
		// Tabs are created from the pager's pages; since getPageTitle gives null, the icons set
		// below are all they show.
		tabs.setupWithViewPager(pager);
		for (int i = 0; i < mProviders.length; i++) {
			final TabLayout.Tab tab = tabs.getTabAt(i);
			if (tab != null) {
				tab.setIcon(mProviders[i].getIconRes());
			}
		}
		// a single provider needs no tabs
		tabs.setVisibility(mProviders.length > 1 ? View.VISIBLE : View.GONE);

		((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Done in onDestroy rather than onDestroyView, so the searches outlive a view that is torn
		// down and rebuilt.
		mSearches.destroy();
	}

	/**
	 * An open detail sheet is collapsed first; otherwise back leaves the screen.
	 */
	@Override
	public boolean onBackPressed() {
		// The detail view returns true when it consumed back by collapsing. This method always
		// returns true, so back never reaches the activity's own handling.
		if (!mPoiDetailView.onBackPressed()) {
			performHomeAction();
		}
		return true;
	}

	@Override
	public void onPoiSelected(String title, MapSelection selection, PlaceInfo placeInfo) {
		mPoiDetailView.toggleSelection(title, selection, placeInfo);
	}

	@Override
	public void onPoiSelected(PoiDetailView.Data data) {
		mPoiDetailView.toggleSelection(data);
	}

	@Override
	public long getSearchRef(int source, LongPosition position, int groupId) {
		// Lets every page draw its search from the same mSearches instance.
		return mSearches.getSearchRef(source, position, groupId);
	}

	/**
	 * Hands the place to the activity to drive there and closes search with this screen.
	 */
	private void driveTo(MapSelection selection) {
		// Tracked before the hand-off, whatever the activity does with it.
		mPoiDetailAnalyticsTracker.trackAction("get directions");
		final Activity activity = getActivity();
		// An activity without the callback gets no route, but the screen still closes below.
		if (activity instanceof PoiDetailFragmentResultCallback) {
			((PoiDetailFragmentResultCallback) activity).onPoiDetailFragmentResult(PoiDetailActions.ACTION_DRIVE_TO,
					selection, "nearby places");
		}
		// When the full text search screen is on the stack, the back stack is cleared by that tag;
		// otherwise only this screen's home action runs.
		if (Fragments.findFragmentByTag(activity, "full_text_search") != null) {
			Fragments.clearBackStack(activity, "full_text_search", true, 3);
		} else {
			performHomeAction();
		}
	}

	/**
	 * One page per provider; pages that exist are remembered so a selected page can be told to
	 * load.
	 */
	private class ProvidersAdapter extends FragmentPagerAdapter {

		ProvidersAdapter() {
			// The child fragment manager makes the pages belong to this fragment.
			super(getChildFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			// The default page gets true as its flag, and this fragment is passed as both the page
			// interface and the data provider.
			return mProviders[position].createFragment(mPosition, mGroupId, position == mDefaultProvider,
					PoiFragment.this, PoiFragment.this);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Registered here rather than in getItem, because FragmentPagerAdapter reuses an
			// existing fragment without calling getItem.
			final Object page = super.instantiateItem(container, position);
			if (page instanceof PoiPagerFragment) {
				mPages.put(position, (PoiPagerFragment) page);
			}
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removed so that a destroyed page is never told to load when its position is
			// selected.
			mPages.remove(position);
		}

		@Override
		public int getCount() {
			return mProviders.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// No titles; tabs show only the provider icons.
			return null;
		}
	}
}
