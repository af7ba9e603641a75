/*
 * Shows the saved items in three pager pages and passes each page's edits (rename, delete,
 * reorder) to the core through FavoritesAdapter's async calls. The inner pager adapter creates the
 * pages and records each live one in mPages by its index, dropping it when the pager destroys it.
 * onPageSelected, requestRefresh and onFirstFragmentCreated act only on pages found there.
 * onViewCreated must run before onDestroyView, which uses mViewPager without a null check.
 */
package com.brilabex.aura.favorites.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brilabex.aura.favorites.pager.adapter.FavoritesAdapter;
import com.brilabex.aura.favorites.pager.fragment.BookmarksFragment;
import com.brilabex.aura.favorites.pager.fragment.ContactsFragment;
import com.brilabex.aura.favorites.pager.fragment.PagerFavoritesFragment;
import com.brilabex.aura.favorites.pager.fragment.TripsFragment;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * Favorites screen: a pager of the saved places (page 0), the synced trips (page 1) and the
 * contacts (page 2) under one toolbar, whose menu is the current page's. The picked item closes
 * the screen and goes to the FavoritesFragmentResultCallback. Arguments: "favorites_page" the
 * page to open, "opened_with_travel_tooltip" whether the travel feature discovery opened it.
 */
public class FavoritesFragment extends AbstractScreenFragment implements FavoritesFragmentInterface, ViewPager.OnPageChangeListener {

    /**
     * Keys read in onViewCreated; with no arguments the screen opens on page 0 and the flag is
     * false.
     */
    public static final String ARG_PAGE = "favorites_page";
    public static final String ARG_OPENED_WITH_TRAVEL_TOOLTIP = "opened_with_travel_tooltip";

    /**
     * These indices are pager positions; they match the order of PAGE_TITLES and the switch in
     * getItem, and PAGE_COUNT must equal the number of titles because getPageTitle indexes the
     * array by position.
     */
    public static final int PAGE_BOOKMARKS = 0;
    public static final int PAGE_TRIPS = 1;
    public static final int PAGE_CONTACTS = 2;
    private static final int PAGE_COUNT = 3;

    private static final int[] PAGE_TITLES = {
            R.string.anui_favorites_tab_places,
            R.string.anui_favorites_tab_trips,
            R.string.anui_favorites_tab_contacts
    };

    /** The pages created so far, by index. */
    private final SparseArray<Fragment> mPages = new SparseArray<>();
    /**
     * Null until onViewCreated, which is why onFirstFragmentCreated checks it.
     */
    private ViewPager mViewPager;
    /**
     * Handed to the trips page's log each time that page is shown.
     */
    private boolean mOpenedWithTravelTooltip;

    /**
     * The pager makes its pages anew: a page that the system restored would lack the adapter and
     * the interface that its newInstance hands on.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        // For example, arguments holding 2 open the contacts page, and arguments without the key
        // open the bookmarks.
        final int page = arguments != null ? arguments.getInt(ARG_PAGE, PAGE_BOOKMARKS) : PAGE_BOOKMARKS;
        mOpenedWithTravelTooltip = arguments != null && arguments.getBoolean(ARG_OPENED_WITH_TRAVEL_TOOLTIP, false);

        mViewPager = (ViewPager) view.findViewById(R.id.favoritesViewPager);
        // A limit of 2 with 3 pages keeps every page within reach of any other, so once created no
        // page is destroyed by swiping and mPages soon holds all three.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        mViewPager.setAdapter(new FavoritesPagerAdapter());
        // Set without animation and before the listener is added, so onPageSelected is not called
        // for the opening page; that page sets up the toolbar through onFirstFragmentCreated
        // instead.
        mViewPager.setCurrentItem(page, false);
        mViewPager.addOnPageChangeListener(this);

        final TabLayout tabs = (TabLayout) view.findViewById(R.id.favoritesTabs);
        // The tab texts come from the adapter's getPageTitle.
        tabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(ResourceManager.getCoreString(getContext(), R.string.anui_favorites_title));
    }

    @Override
    public void onDestroyView() {
        mViewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void finish(FavoritesItem item) {
        // The callback is looked up before the screen closes; if none is found, the item is
        // dropped and the screen still closes.
        final FavoritesFragmentResultCallback callback = retrieveCallback(FavoritesFragmentResultCallback.class);
        // The screen is closed first, so what the callback opens comes after it on the back stack.
        performHomeAction();
        if (callback != null) {
            callback.onFavoritesFragmentResult(item);
        }
    }

    @Override
    public void onFirstFragmentCreated(PagerFavoritesFragment fragment) {
        // Pages are compared by identity, so only the current page sets the toolbar; the
        // neighbours created early because of the offscreen limit are ignored.
        if (mViewPager != null && mToolbar != null && mPages.get(mViewPager.getCurrentItem()) == fragment) {
            fragment.onUpdateToolbar(mToolbar);
        }
    }

    @Override
    public void onRenameItem(long memoId, String newName) {
        FavoritesAdapter.nativeRenameMemoAsync(memoId, newName);
    }

    @Override
    public void requestRefresh(int page) {
        // A page not yet created, or one without a list adapter, is skipped and nothing is
        // refreshed.
        final Fragment fragment = mPages.get(page);
        if (fragment instanceof PagerFavoritesFragment && ((PagerFavoritesFragment) fragment).getListAdapter() != null) {
            ((FavoritesAdapter) ((PagerFavoritesFragment) fragment).getListAdapter()).reinitializeCoreSearch();
        }
    }

    /**
     * Contacts are the phone's and can't be removed here; every other item is removed from the
     * core's saved items.
     */
    @Override
    public boolean onDeleteItem(FavoritesItem item) {
        if (item instanceof ContactListItem) {
            return false;
        }
        FavoritesAdapter.nativeRemoveMemoAsync(item.getMemoId());
        return true;
    }

    @Override
    public void onReorderItem(long fromMemoId, long toMemoId) {
        FavoritesAdapter.nativeMoveMemoAsync(fromMemoId, toMemoId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The toolbar gets the new page's menu (none for the trips), and an action mode or keyboard
     * of the page left is closed.
     */
    @Override
    public void onPageSelected(int position) {
        NaviNativeActivity.hideKeyboard(getView());
        // Every created page closes its action mode, not only the page being left.
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.valueAt(i) instanceof PagerFavoritesFragment) {
                ((PagerFavoritesFragment) mPages.valueAt(i)).closeContextActionBar();
            }
        }
        final Fragment page = mPages.get(position);
        if (page instanceof PagerFavoritesFragment) {
            ((PagerFavoritesFragment) page).onUpdateToolbar(mToolbar);
        } else if (mToolbar != null) {
            // Reached for the trips page and for a page not yet created; in both cases the old
            // page's menu items are cleared.
            mToolbar.getMenu().clear();
        }
        if (page instanceof TripsFragment) {
            ((TripsFragment) page).logFragmentState("Trips tab shown", mOpenedWithTravelTooltip);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class FavoritesPagerAdapter extends FragmentPagerAdapter {

        FavoritesPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each branch passes this fragment as the page's interface; the default branch serves
            // PAGE_BOOKMARKS and any other index.
            switch (position) {
                case PAGE_TRIPS:
                    return TripsFragment.newInstance();
                case PAGE_CONTACTS:
                    return ContactsFragment.newInstance(FavoritesFragment.this, true);
                default:
                    return BookmarksFragment.newInstance(FavoritesFragment.this, true);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may hand back a fragment the child fragment manager already holds instead of
            // calling getItem; either way, the result is recorded under its position.
            final Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mPages.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Once removed, the page is no longer refreshed or given the toolbar.
            mPages.remove(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions below getCount, which keeps the index inside
            // PAGE_TITLES.
            return ResourceManager.getCoreString(getContext(), PAGE_TITLES[position]);
        }
    }
}
