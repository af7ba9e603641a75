package com.brilabex.aura.search.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

import java.util.Comparator;

/**
 * A saved place of the favourites list, or a group header when it has only a title: its address,
 * the kind of memo it is, its place in the user's order, and its POI category and colour.
 */
public class BookmarksListItem extends FavoritesItem {

	private static final Comparator<FavoritesItem> ORDER_COMPARATOR = new Comparator<FavoritesItem>() {
		@Override
		public int compare(FavoritesItem lhs, FavoritesItem rhs) {
			return Integer.compare(((BookmarksListItem) lhs).mOrder, ((BookmarksListItem) rhs).mOrder);
		}
	};

	private final String mAddress;
	private final int mMemoType;
	private final int mOrder;
	private final int mPoiCategory;
	private final int mPoiColor;

	/**
	 * @param memoType the memo kind's value (see MemoItem.EMemoType)
	 * @param order place in the user's order of favourites
	 */
	public BookmarksListItem(String displayName, String address, MapSelection mapSel, long memoId,
							 int memoType, int order, int poiCategory, int poiColor) {
		super(displayName, mapSel, memoId);
		mAddress = address;
		mMemoType = memoType;
		mOrder = order;
		mPoiCategory = poiCategory;
		mPoiColor = poiColor;
	}

	/**
	 * The memo kind; favourites when the value is unknown.
	 */
	public MemoItem.EMemoType getMemoType() {
		for (MemoItem.EMemoType type : MemoItem.EMemoType.values()) {
			if (type.getValue() == mMemoType) {
				return type;
			}
		}
		return MemoItem.EMemoType.memoFavorites;
	}

	public int getPoiCategory() {
		return mPoiCategory;
	}

	public int getPoiColor() {
		return mPoiColor;
	}

	/**
	 * The stored address; when there is none, the core's description of the position.
	 */
	public String getAddressSummary(Context context) {
		if (!TextUtils.isEmpty(mAddress)) {
			return mAddress;
		}
		if (getLongPosition().isValid()) {
			return PositionInfo.nativeGetPositionString(context, getLongPosition());
		}
		return "";
	}

	/**
	 * Orders favourites as the user arranged them.
	 */
	public static Comparator<FavoritesItem> getComparator() {
		return ORDER_COMPARATOR;
	}
}
