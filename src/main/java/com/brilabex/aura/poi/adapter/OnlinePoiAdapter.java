package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.poi.OnlinePoiInfoEntry;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;

/**
 * Lists the places an online provider found (through the core's online search). Each provider
 * gives its row layout and its ViewHolder, which also fills the provider's badges: the big one of
 * the POI detail and the small one.
 */
public abstract class OnlinePoiAdapter extends SearchResultsAdapter<OnlinePoiListItem> {

	private final LayoutInflater mInflater;
	private final String mSelectedLanguage;

	public OnlinePoiAdapter(Context context, long searchViewRef, String selectedLanguage, LoadingStateListener listener) {
		super(context, 0, searchViewRef, listener);
		mInflater = LayoutInflater.from(context);
		mSelectedLanguage = selectedLanguage;
	}

	@Override
	protected OnlinePoiListItem castItem(ListItem item) {
		return item instanceof OnlinePoiListItem ? (OnlinePoiListItem) item : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(getViewResource(), parent, false);
			convertView.setTag(createViewHolder(convertView, getContext().getResources(), mSelectedLanguage));
		}
		((ViewHolder) convertView.getTag()).updateContent(getItem(position));
		return convertView;
	}

	protected abstract ViewHolder createViewHolder(View view, Resources res, String selectedLanguage);

	/**
	 * Layout of a list row.
	 */
	protected abstract int getViewResource();

	/**
	 * Views of a row or badge: the name (text1), the distance (text2), the place's image (icon) and
	 * the price level (priceLevel); a layout may leave out any but the name. Holders built without
	 * a view get theirs from initViews when a badge is inflated.
	 */
	public abstract static class ViewHolder {

		protected final Resources mResources;
		protected final String mSelectedLanguage;

		private TextView mTitleTextView;
		private TextView mDistanceTextView;
		private ImageView mImageView;
		private TextView mPriceLevelTextView;

		public ViewHolder(Resources res) {
			this(res, null);
		}

		public ViewHolder(Resources res, String selectedLanguage) {
			mResources = res;
			mSelectedLanguage = selectedLanguage;
		}

		public ViewHolder(View view, Resources res, String selectedLanguage) {
			this(res, selectedLanguage);
			initViews(view);
		}

		public void initViews(View view) {
			mTitleTextView = (TextView) view.findViewById(com.brilabex.traffic.R.id.text1);
			mDistanceTextView = (TextView) view.findViewById(com.brilabex.traffic.R.id.text2);
			mImageView = (ImageView) view.findViewById(com.brilabex.traffic.R.id.icon);
			mPriceLevelTextView = (TextView) view.findViewById(R.id.priceLevel);
		}

		/**
		 * Fills the row; false (and nothing changed) for a missing item.
		 */
		public boolean updateContent(OnlinePoiListItem item) {
			if (item == null) {
				return false;
			}
			mTitleTextView.setText(item.getName());
			setOptionalText(mDistanceTextView, item.getFormattedDistance());
			setOptionalText(mPriceLevelTextView, formatPriceLevel(item.getPrice()));
			showPlaceHolder();
			return true;
		}

		/**
		 * A row without a place: only the given text, in the name line.
		 */
		public void showEmpty(String placeHolderText) {
			mTitleTextView.setText(placeHolderText);
			setOptionalText(mDistanceTextView, null);
			setOptionalText(mPriceLevelTextView, null);
			showPlaceHolder();
		}

		public void updateBigBadgeContent(OnlinePoiInfoEntry onlinePoiInfo) {
		}

		public void updateSmallBadgeContent(OnlinePoiInfoEntry onlinePoiInfo) {
		}

		/**
		 * The big badge (shown in the POI detail) filled with the provider's information.
		 */
		public View inflateAndUpdateBigBadge(LayoutInflater inflater, ViewGroup parent, OnlinePoiInfoEntry item) {
			final View view = inflater.inflate(getBigBadgeLayoutRes(), parent, false);
			initViews(view);
			updateBigBadgeContent(item);
			return view;
		}

		/**
		 * The small badge filled with the provider's information; null for providers without one.
		 */
		public View inflateAndUpdateSmallBadge(LayoutInflater inflater, ViewGroup parent, OnlinePoiInfoEntry item) {
			final int layoutRes = getSmallBadgeLayoutRes();
			if (layoutRes == 0) {
				return null;
			}
			final View view = inflater.inflate(layoutRes, parent, false);
			initViews(view);
			updateSmallBadgeContent(item);
			return view;
		}

		/**
		 * Whether a tap on the big badge opens the provider's page.
		 */
		public boolean isBigBadgeClickable() {
			return true;
		}

		private void showPlaceHolder() {
			final int placeHolder = getImagePlaceHolder();
			if (mImageView != null && placeHolder != 0) {
				mImageView.setImageResource(placeHolder);
			}
		}

		/**
		 * The provider's price level (1 for cheap and up) as the price level string repeated that
		 * many times, e.g. "$$" for 2; null when the provider has no price levels or the place no
		 * level.
		 */
		private String formatPriceLevel(String price) {
			final String priceLevelString = getPriceLevelString();
			if (priceLevelString == null || TextUtils.isEmpty(price) || !TextUtils.isDigitsOnly(price)) {
				return null;
			}
			final StringBuilder sb = new StringBuilder();
			for (int i = Integer.parseInt(price); i > 0; i--) {
				sb.append(priceLevelString);
			}
			return sb.toString();
		}

		private static void setOptionalText(TextView textView, String text) {
			if (textView != null) {
				textView.setText(text);
				textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
			}
		}

		protected abstract int getBigBadgeLayoutRes();

		/**
		 * 0 when the provider has no small badge.
		 */
		protected abstract int getSmallBadgeLayoutRes();

		/**
		 * Image shown until the place's own one is there; 0 for none.
		 */
		protected abstract int getImagePlaceHolder();

		/**
		 * The sign of one price level step (a currency sign); null when the provider shows no
		 * price levels.
		 */
		protected abstract String getPriceLevelString();
	}
}
