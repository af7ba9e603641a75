/*
 * Custom view for one point-of-interest shortcut. It inflates its own layout and reads an icon, a
 * group id and a name from its XML attributes. When an id is given, it asks PoiManager for the
 * matching NearbyPoiGroup asynchronously; a missing id (-1) marks the "dots" item, which opens the
 * nearby category screen instead of a PoiFragment. Callers open a screen through getFragment,
 * getFragmentTag and getBundle. getBundle, getName and getType return null or -1 until the lookup
 * has delivered its group.
 */
package com.brilabex.aura.search.model.poi;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.poi.PoiManager;
import com.brilabex.aura.poi.fragment.PoiFragment;
import com.brilabex.aura.poi.nearbypoi.fragment.NearbyPoiCategoryFragment;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.poi.provider.PoiProvider;

public class PoiItem extends FrameLayout {

	/**
	 * Set only by the async callback, so it stays null for the dots item and until the lookup
	 * returns.
	 */
	private NearbyPoiGroup mItem;
	private int mPoiId;
	private boolean mIsDots;
	private String mInfinarioName;

	public PoiItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PoiItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInternal(context, attrs);
	}

	public int getPoiId() {
		return mPoiId;
	}

	public boolean isDots() {
		return mIsDots;
	}

	private void initInternal(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.layout_poi_item_internal, this, true);
		TypedArray ta = getResources().obtainAttributes(attrs, com.brilabex.aura.R.styleable.PoiItem);

		// styleable indices: 0 = infinario name, 1 = icon, 2 = poi id
		final int poiIcon = ta.getResourceId(1, 0);
		mPoiId = ta.getInt(2, -1);
		mIsDots = mPoiId == -1;
		if (!mIsDots) {
			// The result may arrive after construction, so a tap before then reads mItem as null.
			PoiManager.nativeGetPoiGroupByIdAsync(mPoiId, new ObjectHandler.ResultListener<NearbyPoiGroup>() {
				@Override
				public void onResult(NearbyPoiGroup result) {
					mItem = result;
				}
			});
		}

		mInfinarioName = ta.getString(0);
		// The name is read before recycle because the TypedArray must not be used once recycled.
		ta.recycle();
		ImageView icon = (ImageView) findViewById(R.id.poiItemIcon);
		icon.setImageResource(poiIcon);
	}

	public Bundle getBundle() {
		// With no group yet there are no arguments at all, and the click handler passes this null
		// straight to setData.
		if (mItem == null) return null;

		Bundle data = new Bundle();
		data.putString("poi_string_code", mItem.getStringCode());
		data.putString("title", mItem.getName());
		int groupId = mItem.getType();
		data.putInt("group_id", groupId);
		data.putInt("group_color", mItem.getIconColor());
		// The provider array is built once and used twice: it is stored in the bundle, and it
		// turns the group's default provider, chosen from the last valid position, into an index
		// within that same array.
		PoiProvider[] providers = NearbyPoiGroup.providersFromGroupType(groupId, null);
		data.putParcelableArray("providers", providers);
		data.putInt("source_screen", 0);
		data.putInt("default_provider", NearbyPoiCategoryFragment.getDefaultProviderIndex(
				NearbyPoiGroup.getDefaultProviderFromGroupType(getContext(), groupId, PositionInfo.nativeGetLastValidPosition()), providers));

		return data;
	}

	public Class<? extends AbstractScreenFragment> getFragment() {
		return mIsDots ? NearbyPoiCategoryFragment.class : PoiFragment.class;
	}

	public String getFragmentTag() {
		// Tags are per id, e.g. id 5 gives "PoiFragment_5", so different groups get different tags
		// while every dots item shares one.
		return mIsDots ? "fragment_nearby_dash" : "PoiFragment_" + mPoiId;
	}

	public String getName() {
		return mItem != null ? mItem.getName() : null;
	}

	public int getType() {
		return mItem != null ? mItem.getType() : -1;
	}

	public String getInfinarioName() {
		return mInfinarioName;
	}
}
