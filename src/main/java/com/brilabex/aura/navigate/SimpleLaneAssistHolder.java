/*
 * Shows lane guidance as a row of lane icons inside one child of a view switcher. Each lane assist
 * change either switches away from that child, when the list is null or empty, or rebuilds the row
 * and switches to it. The constructor registers with MapEventsReceiver, so destroy must be called
 * to unregister. Lane direction bits become at most two icon levels through two static lookup
 * tables, and item views are recycled through a queue between updates.
 */
package com.brilabex.aura.navigate;

import android.content.Context;
import android.support.v4.widget.ImageViewCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.LaneAssistChangeListener;
import com.brilabex.aura.map.data.LaneAssistItem;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class SimpleLaneAssistHolder implements LaneAssistChangeListener {

	private static SparseIntArray mDirectionSymbolMap;
	private static SparseIntArray mStraightSymbolMap;
	/**
	 * Item views detached during a rebuild wait here for reuse. Views left unused stay queued for
	 * the next rebuild.
	 */
	private final Queue<View> mCachedViews = new ArrayDeque<>(6);
	private ViewGroup mLaneAssistView;
	private final ModernViewSwitcher mParentSwitcher;
	private ArrayList<LaneAssistItem> mLaneAssistItems;
	private LayoutInflater mInflater;
	private final int mLaneAssistIndex;
	private final int mHighlightColor;

	public SimpleLaneAssistHolder(ViewGroup laneAssistView, ModernViewSwitcher parentSwitcher) {
		Context context = laneAssistView.getContext();
		mLaneAssistView = laneAssistView;
		mParentSwitcher = parentSwitcher;
		mInflater = LayoutInflater.from(context);
		// Position of the lane row among the switcher's children, used to tell whether it is
		// showing and to switch back to it.
		mLaneAssistIndex = mParentSwitcher.indexOfChild(laneAssistView);
		mHighlightColor = UiUtils.getColor(context, R.color.simpleLaneAssistHighlight);
		createSymbolMap(context);

		MapEventsReceiver.registerLaneAssistChangeListener(this);
	}

	public void destroy() {
		MapEventsReceiver.unregisterLaneAssistChangeListener(this);
	}

	@Override
	public void onLaneAssistChange(ArrayList<LaneAssistItem> laneAssistItems) {
		if (laneAssistItems == null || laneAssistItems.isEmpty()) {
			// The stored list is not cleared here, so an identical list arriving later still
			// rebuilds, because the switcher no longer shows the row.
			if (mParentSwitcher.getCurrentIndex() == mLaneAssistIndex) {
				mParentSwitcher.switchToNext();
			}
		} else if (!isEqualList(laneAssistItems, mLaneAssistItems) || mParentSwitcher.getCurrentIndex() != mLaneAssistIndex) {
			// Reached when the lane data differs or the row is hidden. An unchanged list while the
			// row is showing does nothing.
			mLaneAssistItems = laneAssistItems;

			// Every current child is queued before removal so the loop below reuses old views
			// first and inflates only when the queue runs dry.
			for (int i = 0; i < mLaneAssistView.getChildCount(); i++) {
				mCachedViews.offer(mLaneAssistView.getChildAt(i));
			}
			mLaneAssistView.removeAllViews();
			ViewHolder holder;
			View itemView;
			for (LaneAssistItem item : laneAssistItems) {
				if (mCachedViews.isEmpty()) {
					itemView = mInflater.inflate(R.layout.simple_lane_assist_item, mLaneAssistView, false);
					holder = new ViewHolder(itemView);
					// The holder rides in the tag so a recycled view gets its image views back
					// without new lookups.
					itemView.setTag(holder);
				} else {
					itemView = mCachedViews.poll();
					holder = (ViewHolder) itemView.getTag();
				}

				List<Integer> laneSymbols = encodeLaneSymbols(item.getLaneDirection() & 0x1FF, item.isInverse());

				// The first image view shows the turn symbol and the second the straight symbol at
				// 0.6 alpha. Unused slots are made INVISIBLE, not GONE, so they keep their space.
				for (int i = 0; i < holder.symbols.length; i++) {
					if (i < laneSymbols.size()) {
						holder.symbols[i].setVisibility(View.VISIBLE);
						holder.symbols[i].setImageLevel(laneSymbols.get(i));
						if (item.isHighlighted()) {
							UiUtils.setTint(holder.symbols[i], mHighlightColor);
						} else {
							// Clearing the tint is needed because a recycled view may still carry
							// the highlight tint.
							ImageViewCompat.setImageTintList(holder.symbols[i], null);
						}
						if (i > 0) {
							holder.symbols[i].setAlpha(0.6f);
						}
					} else {
						holder.symbols[i].setVisibility(View.INVISIBLE);
					}
				}
				mLaneAssistView.addView(itemView);
			}
			mParentSwitcher.switchTo(mLaneAssistIndex);
		}
	}

	private boolean isEqualList(ArrayList<LaneAssistItem> newData, ArrayList<LaneAssistItem> originalData) {
		// Only the land data of each item is compared.
		if (newData == null && originalData == null) {
			return true;
		}

		// A null new list, or a null stored list, counts as a change.
		if ((newData != null && originalData == null) || newData == null) {
			return false;
		}
		// Neither of list is null.
		if (newData.size() != originalData.size()) {
			return false;
		}
		for (int i = 0; i < newData.size(); i++) {
			if (newData.get(i).getLandData() != originalData.get(i).getLandData()) {
				return false;
			}
		}
		return true;
	}

	private static class ViewHolder {
		final ImageView[] symbols;

		public ViewHolder(View parent) {
			symbols = new ImageView[] {
				(ImageView) parent.findViewById(R.id.laneAssistSymbol_1),
				(ImageView) parent.findViewById(R.id.laneAssistSymbol_2)
			};
		}
	}

	private void createSymbolMap(Context context) {
		// The maps are static, so the first instance fills them and later instances reuse them.
		if (mDirectionSymbolMap == null || mStraightSymbolMap == null) {
			int[] arrayDirectionIn = context.getResources()
					.getIntArray(com.google.android.gms.R.drawable.common_google_signin_btn_icon_dark_normal_background);
			int[] arrayDirectionOut = context.getResources()
					.getIntArray(com.google.android.gms.R.drawable.common_google_signin_btn_icon_disabled);
			int[] arrayStraightTypeOut = context.getResources().getIntArray(R.array.laneAssistStraightTypeOut);

			mDirectionSymbolMap = new SparseIntArray(arrayDirectionIn.length);
			mStraightSymbolMap = new SparseIntArray(arrayDirectionIn.length);
			// The three arrays are paired by index, so both output arrays must be at least as long
			// as the input array.
			for (int i = 0; i < arrayDirectionIn.length; i++) {
				mDirectionSymbolMap.put(arrayDirectionIn[i], arrayDirectionOut[i]);
				mStraightSymbolMap.put(arrayDirectionIn[i], arrayStraightTypeOut[i]);
			}
		}
	}

	private List<Integer> encodeLaneSymbols(int LaneDirection, boolean isInverse) {
		List<Integer> laneSymbols = new ArrayList<>();
		// Both 0 and 1 show the single symbol stored under key 1.
		if (LaneDirection == 0 || LaneDirection == 1) {
			laneSymbols.add(mDirectionSymbolMap.get(1));
		} else {
			// Bit 0 marks the straight direction; the other bits select the turn symbol.
			int straightRemovedDirection = LaneDirection & 0xFE;
			// Example: 0x05 gives key 0x04, and since bit 0 is set it yields two symbols. A value
			// whose only set bit is bit 8 (0x100) gives key 0, so the list is empty and both image
			// views are hidden. SparseIntArray.get returns 0 for missing keys.
			if (straightRemovedDirection != 0) {
				laneSymbols.add(mDirectionSymbolMap.get(straightRemovedDirection));
				if ((LaneDirection & 1) != 0) {
					laneSymbols.add(mStraightSymbolMap.get(straightRemovedDirection));
				}
			}
		}

		return laneSymbols;
	}
}
