/*
 * Shows online places with a rating image and a vote count in each row. OnlinePoiAdapter.getView
 * inflates the row layout and builds an ImageRatingViewHolder through createViewHolder. The
 * holder's updateContent first lets the base fill the name, distance, price level and placeholder.
 * It then parses the item's additional info in showRating. The row layout also serves as the big
 * badge layout, and no small badge is offered.
 */
package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;

/**
 * Online POI list whose rows show the place's rating as an image (one image per rating step) and
 * the number of votes. The provider's additional information of a place is its rating from 0 to
 * 10, optionally followed by a space and the vote count ("8.4 120").
 */
public class ImageRatingPoiAdapter extends OnlinePoiAdapter {

	/**
	 * Eleven images, so indexes 0 to 10 give one step per whole rating point.
	 */
	private static final int[] RATING_IMAGES = {R.drawable.rating_0, R.drawable.rating_1, R.drawable.rating_2,
			R.drawable.rating_3, R.drawable.rating_4, R.drawable.rating_5, R.drawable.rating_6, R.drawable.rating_7,
			R.drawable.rating_8, R.drawable.rating_9, R.drawable.rating_10};

	public ImageRatingPoiAdapter(Context context, long searchViewRef, String selectedLanguage, LoadingStateListener listener) {
		super(context, searchViewRef, selectedLanguage, listener);
	}

	/**
	 * Called by OnlinePoiAdapter.getView only when a row is newly inflated; recycled rows keep
	 * their holder in the view's tag.
	 */
	@Override
	protected ViewHolder createViewHolder(View view, Resources res, String selectedLanguage) {
		return new ImageRatingViewHolder(view, res, selectedLanguage);
	}

	@Override
	protected int getViewResource() {
		return R.layout.item_poi_image_rating;
	}

	/**
	 * Adds the rating image and vote count to the base views; either may be missing from a layout,
	 * so both are checked for null before use.
	 */
	public static class ImageRatingViewHolder extends OnlinePoiAdapter.ViewHolder {

		private ImageView mRatingImageView;
		private TextView mVotesCountTextView;

		/**
		 * Built without a view, the rating views stay null until initViews runs for an inflated
		 * badge.
		 */
		public ImageRatingViewHolder(Resources res, String selectedLanguage) {
			super(res, selectedLanguage);
		}

		public ImageRatingViewHolder(View view, Resources res, String selectedLanguage) {
			super(view, res, selectedLanguage);
		}

		public ImageRatingViewHolder(Resources res) {
			super(res);
		}

		@Override
		public void initViews(View view) {
			super.initViews(view);
			// findViewById gives null when the layout lacks the view, and showRating then leaves
			// that part alone.
			mRatingImageView = (ImageView) view.findViewById(R.id.ratingImage);
			mVotesCountTextView = (TextView) view.findViewById(R.id.votesCount);
		}

		@Override
		public boolean updateContent(OnlinePoiListItem item) {
			// A null item makes the base return false untouched, so the rating views also keep
			// their old state.
			if (!super.updateContent(item)) {
				return false;
			}
			showRating(item.getAdditionalInfo());
			return true;
		}

		@Override
		public void showEmpty(String placeHolderText) {
			super.showEmpty(placeHolderText);
			// Null info parses to no rating, which hides both the image and the votes of an empty
			// row.
			showRating(null);
		}

		/**
		 * The rating picks one of getRatingImages spread over 0..10 (8.4 of 11 images is the 9th);
		 * an unrated place shows neither image nor votes.
		 */
		private void showRating(String ratingInfo) {
			// The trimmed text is split on single spaces; the first part is the rating, the second
			// the vote count, and further parts are ignored.
			final String[] parts = TextUtils.isEmpty(ratingInfo) ? new String[0] : ratingInfo.trim().split(" ");
			float rating = -1f;
			if (parts.length > 0) {
				try {
					rating = Float.parseFloat(parts[0]);
				} catch (NumberFormatException e) {
					rating = -1f;
				}
			}

			if (mRatingImageView != null) {
				if (rating < 0f) {
					mRatingImageView.setVisibility(View.GONE);
				} else {
					final int[] images = getRatingImages();
					// Ratings above 10 are capped, so "12" picks index 10, the last image.
					final int index = Math.round(Math.min(rating, 10f) / 10f * (images.length - 1));
					mRatingImageView.setImageResource(images[index]);
					mRatingImageView.setVisibility(View.VISIBLE);
				}
			}

			if (mVotesCountTextView != null) {
				// Votes alone are never shown: an unparsable or negative rating hides them as
				// well.
				if (rating >= 0f && parts.length > 1 && showVotesCount()) {
					mVotesCountTextView.setText("(" + parts[1] + ")");
					mVotesCountTextView.setVisibility(View.VISIBLE);
				} else {
					mVotesCountTextView.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Subclasses can return false to keep the vote count hidden.
		 */
		public boolean showVotesCount() {
			return true;
		}

		/**
		 * Images of the rating steps, the lowest first.
		 */
		protected int[] getRatingImages() {
			return RATING_IMAGES;
		}

		@Override
		protected int getBigBadgeLayoutRes() {
			// The big badge reuses the row layout, so initViews finds the same rating views in it.
			return R.layout.item_poi_image_rating;
		}

		@Override
		protected int getSmallBadgeLayoutRes() {
			// 0 makes inflateAndUpdateSmallBadge return null.
			return 0;
		}

		@Override
		public int getImagePlaceHolder() {
			return R.drawable.poi_placeholder;
		}

		@Override
		protected String getPriceLevelString() {
			// Repeated once per price level step by the base formatting.
			return "$";
		}
	}
}
