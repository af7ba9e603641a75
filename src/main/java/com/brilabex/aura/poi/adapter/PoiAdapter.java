package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.PoiListItem;
import com.brilabex.aura.utils.CategoryIcons;

/**
 * Lists the places of the offline (core) POI search: each row shows the place's name, its distance
 * and the icon of its category, in the layout given to the constructor.
 */
public class PoiAdapter extends SearchResultsAdapter<PoiListItem> {

	private final LayoutInflater mInflater;
	private final int mLayoutRes;

	public PoiAdapter(Context context, long searchRef, int layoutRes, LoadingStateListener listener) {
		super(context, layoutRes, searchRef, listener);
		mInflater = LayoutInflater.from(context);
		mLayoutRes = layoutRes;
	}

	@Override
	protected PoiListItem castItem(ListItem item) {
		return item instanceof PoiListItem ? (PoiListItem) item : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutRes, parent, false);
			convertView.setTag(createHolder(convertView));
		}
		((ViewHolderPoi) convertView.getTag()).update(getItem(position));
		return convertView;
	}

	/**
	 * The price the row of the position shows; null, as plain rows show none.
	 */
	public String getPrice(int position) {
		return null;
	}

	/**
	 * Holder of a newly inflated row; subclasses with more in their rows return their own.
	 */
	protected ViewHolderPoi createHolder(View v) {
		return new ViewHolderPoi(v);
	}

	/**
	 * Row with the name (text1), the distance (text2) and the category icon (icon); a row layout
	 * may leave out the distance and the icon.
	 */
	protected static class ViewHolderPoi {

		private final TextView mName;
		private final TextView mDistance;
		private final ImageView mIcon;

		public ViewHolderPoi(View itemView) {
			mName = (TextView) itemView.findViewById(com.brilabex.traffic.R.id.text1);
			mDistance = (TextView) itemView.findViewById(com.brilabex.traffic.R.id.text2);
			mIcon = (ImageView) itemView.findViewById(com.brilabex.traffic.R.id.icon);
		}

		public void update(PoiListItem item) {
			mName.setText(item.getName());
			if (mDistance != null) {
				mDistance.setText(item.getFormattedDistance());
			}
			if (mIcon != null) {
				mIcon.setImageDrawable(UiUtils.getVectorDrawable(mIcon.getContext(), CategoryIcons.getCategoryIcon(item.getCategory())));
			}
		}
	}
}
