/*
 * Feeds a RecyclerView with quick menu items from two lists: the full list the caller supplies and
 * a filtered visible list that every adapter callback reads. updateVisibleItemList rebuilds the
 * visible list from items whose isVisible is true, and switchToMenu replaces it with a sub-menu's
 * items and retitles the banner. getItemViewType picks one of four layouts from the item's
 * lockable flag and the current orientation. Clicks look up the item by adapter position in the
 * visible list and track it when the item asks for tracking. The listener is called only for
 * enabled items.
 */
package com.brilabex.aura.quickmenu;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.QuickMenuInfinarioProvider;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.FlipBannerView;
import com.brilabex.aura.views.PremiumView;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuAdapter extends RecyclerView.Adapter<QuickMenuAdapter.ItemViewHolder> {

	private final Context mContext;
	/**
	 * Adapter positions index into this list, so it must be rebuilt before positions are used
	 * after the full list changes.
	 */
	private final List<QuickMenuItem> mVisibleItemList;
	/**
	 * Held by reference, not copied, so changes the caller makes to the list are seen the next
	 * time updateVisibleItemList or syncLocks runs.
	 */
	private final List<QuickMenuItem> mAllItemList;
	private final FlipBannerView mQuickMenuTitle;
	private final int mCellIconColor;
	private final int mCellIconColorDisabled;
	private OnItemClickListener mItemClickListener;

	public QuickMenuAdapter(Context context, List<QuickMenuItem> itemList, FlipBannerView quickMenuTitle) {
		mContext = context;
		mAllItemList = itemList;
		mQuickMenuTitle = quickMenuTitle;
		mVisibleItemList = new ArrayList<>();
		// Runs before the colours are resolved, but it touches only the lists, so the order does
		// not matter here.
		updateVisibleItemList();
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();

		// With resolveRefs true, a reference is followed to its final value, and typedValue.data
		// then holds the colour.
		theme.resolveAttribute(R.attr.itemPrimaryColor, typedValue, true);
		mCellIconColor = typedValue.data;
		// The same TypedValue is reused, so this call overwrites the first result, which was
		// already copied into mCellIconColor.
		theme.resolveAttribute(com.apolo.ads.admobsdk.R.color.secondary_text_default_material_light, typedValue, true);
		mCellIconColorDisabled = typedValue.data;
	}

	public void updateVisibleItemList() {
		mVisibleItemList.clear();
		for (QuickMenuItem item : mAllItemList) {
			if (item.isVisible())
				mVisibleItemList.add(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public QuickMenuAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		// Type codes come from getItemViewType: 0 portrait, 1 portrait lockable, 2 landscape, 3
		// landscape lockable.
		final int layoutResId;
		switch (type) {
			case 1:
				layoutResId = R.layout.quick_menu_item_premium;
				break;
			case 2:
				layoutResId = R.layout.quick_menu_item_land;
				break;
			case 3:
				layoutResId = R.layout.quick_menu_item_land_premium;
				break;
			default:
				layoutResId = R.layout.quick_menu_item;
				break;
		}
		// attachToRoot is false because RecyclerView attaches the item view itself.
		final ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(layoutResId, viewGroup, false), mCellIconColor, mCellIconColorDisabled);

		// One listener is set per holder, and holders are recycled, so the position is read at
		// click time rather than captured here.
		viewHolder.itemView.setOnClickListener(v -> {
			Log.d("showad", "log4");
			if (mItemClickListener != null) {
                final int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes back while the holder is being removed or the data is
                // changing, and such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    QuickMenuItem item = mVisibleItemList.get(position);

                    // Copied into a local so the anonymous provider reports the enabled state from
                    // the moment of the click.
                    boolean isItemEnabled = item.isEnabled();
                    // Tracking comes before the enabled check, so taps on disabled items are still
                    // logged, with isItemEnabled false.
                    if (item.isItemTrackingEnabled()) {
                        InfinarioAnalyticsLogger
                                .getInstance(viewGroup.getContext())
                                .track(QuickMenuInfinarioProvider.getActionLogType(item.getMenuType()), new QuickMenuInfinarioProvider() {
                                    @Override
                                    protected boolean isItemEnabled() {
                                        return isItemEnabled;
                                    }

                                    @Override
                                    protected String getItemType() {
                                        return item.getItemTrackingName();
                                    }
                                });
                    }

                    if (isItemEnabled) {
                        mItemClickListener.onItemClick(position, item);
                    }
                }
            }
		});
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: a lockable item in landscape gives 3, which inflates
		// quick_menu_item_land_premium.
		boolean isLockable = mVisibleItemList.get(position).isLockable();
		// Orientation is read on every call, so after a configuration change the rebound rows get
		// the layout for the new orientation.
		boolean isPortrait = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		return isLockable ? (isPortrait ? 1 : 3) : (isPortrait ? 0 : 2);
	}

	/**
	 * Only the visible list changes, so a later updateVisibleItemList restores the top-level items
	 * from mAllItemList.
	 */
	public void switchToMenu(final List<QuickMenuItem> subItems, int titleResId) {
		mVisibleItemList.clear();
		mVisibleItemList.addAll(subItems);
		mQuickMenuTitle.setMainText(ResourceManager.getCoreString(mContext, titleResId));
	}

	@Override
	public void onBindViewHolder(QuickMenuAdapter.ItemViewHolder itemViewHolder, int i) {
		QuickMenuItem item = mVisibleItemList.get(i);
		item.bindViewHolder(mContext, itemViewHolder);
	}

	@Override
	public int getItemCount() {
		return mVisibleItemList.size();
	}

	@Override
	public long getItemId(int position) {
		// The int hash is widened to long, and two items with equal hashes get the same id.
		return mVisibleItemList.get(position).hashCode();
	}

	/**
	 * Walks the full list, hidden items included, so their lock state is current when they become
	 * visible again.
	 */
	public void syncLocks() {
		for (QuickMenuItem item : mAllItemList) {
			item.syncLocks();
		}
		notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void onItemClick(int position, QuickMenuItem item);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mItemClickListener = onItemClickListener;
	}

	/**
	 * Caches each row's child views once, plus the two icon colours the adapter resolved from the
	 * theme.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder {

		public final ImageView mQuickMenuIcon;
		public final STextView mQuickMenuText;
		public final ModernViewSwitcher mQuickMenuSwitcher;
		public final PremiumView mPremiumView;
		private final int mCellIconColor;
		private final int mCellIconColorDisabled;

		ItemViewHolder(View itemView, int cellIconColor, int cellIconColorDisabled) {
			super(itemView);
			mQuickMenuIcon = (ImageView) itemView.findViewById(R.id.quickMenuIcon);
			mQuickMenuText = (STextView) itemView.findViewById(R.id.quickMenuText);
			mQuickMenuSwitcher = (ModernViewSwitcher) itemView.findViewById(R.id.quickmenuSwitcher);
			mCellIconColor = cellIconColor;
			mCellIconColorDisabled = cellIconColorDisabled;
			mPremiumView = (PremiumView) itemView.findViewById(R.id.quickMenuPremium);
		}

		/**
		 * Lets an item choose its icon tint from its own enabled flag without resolving theme
		 * attributes again.
		 */
		public int getCellIconColor(boolean isEnabled) {
			return isEnabled ? mCellIconColor : mCellIconColorDisabled;
		}
	}
}
