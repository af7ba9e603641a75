package com.brilabex.aura.search.fts.holders;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.search.fts.data.RecentResult;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;

/**
 * ViewHolder implementation for presenting regular {@link com.brilabex.aura.search.fts.data.SearchResult}.
 *
 * @see com.brilabex.aura.search.model.FullTextResultsAdapter
 */
public class FtsResultsViewHolder extends FullTextResultsAdapter.ViewHolder implements View.OnClickListener {

	/**
	 * Search result currently bound to this holder.
	 */
	protected SearchResult mResult;

	/**
	 * Background tint of {@link #mIcon} used when the result has no color of its own.
	 */
	private final int mDefaultColor;

	/**
	 * Main title of the search result.
	 */
	final TextView vTitleTextView;

	/**
	 * Subtitle with the distance and address below the title.
	 */
	private final TextView vSubtitleTextView;

	/**
	 * Icon next to the title.
	 */
	protected final ImageView mIcon;

	/**
	 * Icon placed after subtitle.
	 */
	private final ImageView mSubtitleIcon;

	/**
	 * Interface for notifying the listener when some action happens.
	 */
	protected final FullTextResultsAdapter.OnClickListener mListener;

	/**
	 * Binds the views once per inflated item; the same holder is reused for many results through
	 * update.
	 */
	public FtsResultsViewHolder(View itemView, FullTextResultsAdapter.OnClickListener l) {
		super(itemView);
		vTitleTextView = (TextView) itemView.findViewById(R.id.searchItemTitle);
		vSubtitleTextView = (TextView) itemView.findViewById(R.id.searchItemSubtitle);
		mIcon = (ImageView) itemView.findViewById(com.brilabex.traffic.R.id.icon);
		mSubtitleIcon = (ImageView) itemView.findViewById(R.id.searchItemSubtitleIcon);

		// The click listener is set once here, so onClick must read mResult, which update replaces
		// on every bind.
		itemView.setOnClickListener(this);

		mDefaultColor = UiUtils.getColor(mIcon.getContext(), R.color.slate_gray);
		mListener = l;
	}

	@Override
	public void update(SearchResult result) {
		mResult = result;

		vTitleTextView.setText(result.getTitle());

		final String addr = result.getAddress();
		// Recent results show when they were created instead of a distance, so the subtitle's
		// first part depends on the result type.
		final String dist = result instanceof RecentResult ? result.getCreatedString() : result.getDistanceString();

		final String subtitle;
		// If one part is empty the other is shown alone; if both are empty the subtitle is empty
		// and gets hidden below.
		if (TextUtils.isEmpty(addr)) {
			subtitle = dist;
		} else if (TextUtils.isEmpty(dist)) {
			subtitle = addr;
		} else {
			subtitle = String.format(itemView.getContext().getString(R.string.anui_poiDetail_distanceWithAddress), dist, addr);
		}

		UiUtils.makeViewVisible(vSubtitleTextView, !TextUtils.isEmpty(subtitle), true);
		vSubtitleTextView.setText(subtitle);

		mIcon.setImageDrawable(UiUtils.getVectorDrawable(itemView.getContext(), result.getIcon()));
		final int color = result.getColor();
		// A color of 0 means the result has no color of its own, so the slate gray default is used
		// for the tint.
		ViewCompat.setBackgroundTintList(mIcon, ColorStateList.valueOf(color != 0 ? color : this.mDefaultColor));

		// The subtitle icon is shown only for recent results.
		UiUtils.makeViewVisible(mSubtitleIcon, result instanceof RecentResult, true);
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition may differ from the position at bind time if the list changed since.
		mListener.onSearchResultClick(mResult, getAdapterPosition());
	}
}
