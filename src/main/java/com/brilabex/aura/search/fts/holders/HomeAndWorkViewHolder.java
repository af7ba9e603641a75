package com.brilabex.aura.search.fts.holders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.RouteDurationListener;
import com.brilabex.aura.search.HomeWorkHelper;
import com.brilabex.aura.search.fts.data.HomeWorkResult;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;
import com.brilabex.aura.search.model.RecentResultsAdapter;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

/**
 * ViewHolder implementation for presenting non-regular {@link com.brilabex.aura.search.fts.data.SearchResult}.
 *
 * @see com.brilabex.aura.search.model.FullTextResultsAdapter
 */
public abstract class HomeAndWorkViewHolder extends FullTextResultsAdapter.ViewHolder implements View.OnClickListener,
	View.OnLongClickListener {

	/**
	 * Starts the route duration computation only after the switcher has finished animating back to
	 * the default subtitle.
	 */
	private class DurationComputingSwitcherListener implements ModernViewSwitcher.ModernViewSwitcherAnimationListener {

		private final LongPosition mDestination;

		DurationComputingSwitcherListener(LongPosition destination) {
			mDestination = destination;
		}

		@Override
		public void onAnimationStart(ModernViewSwitcher modernViewSwitcher) {
		}

		@Override
		public void onAnimationEnd(ModernViewSwitcher modernViewSwitcher) {
			// Detaches itself first so later animations of this switcher do not start another
			// computation.
			modernViewSwitcher.setModernViewSwitcherAnimationListener(null);
			mHomeWorkHelper.computeRouteDuration(mDestination);
		}
	}

	/**
	 * Helper class for fetching various home and work related resources.
	 */
	private final HomeWorkHelper mHomeWorkHelper;

	/**
	 * Main title of the implementation.
	 */
	private final STextView mTitle;

	/**
	 * Container of all dynamically changing subtitle texts/icons.
	 */
	private final ModernViewSwitcher mSubtitleSwitcher;

	/**
	 * Main icon of the implementation.
	 */
	private final ImageView mIcon;

	/**
	 * Default subtitle showing address of home/work.
	 */
	private final STextView mSubtitleDefault;

	/**
	 * Duration to Work or Home computed by {@link HomeWorkHelper} when route computation
	 * ends successfully.
	 */
	private final STextView mSubtitleDuration;

	/**
	 * Icon displayed next to the {@link #mSubtitleDuration}.
	 */
	private final ImageView mSubtitleIcon;

	/**
	 * Icon for cancelling home/work.
	 */
	private final ImageButton mCancel;

	/**
	 * Interface for notifying the listener when some action happens.
	 */
	protected final RecentResultsAdapter.OnClickListener mListener;

	/**
	 * The icon drawable is set once here; only its tints change later, when the home/work state
	 * changes.
	 */
	HomeAndWorkViewHolder(View itemView, RecentResultsAdapter.OnClickListener l, Drawable icon) {
		super(itemView);

		mListener = l;

		final Context ctx = itemView.getContext();

		// The helper comes from getInstance, so one instance may be shared by all holders in the
		// context.
		mHomeWorkHelper = HomeWorkHelper.getInstance(ctx);

		mIcon = (ImageView) itemView.findViewById(R.id.searchItemHomeWorkIcon);
		mIcon.setImageDrawable(icon);

		mCancel = (ImageButton) itemView.findViewById(R.id.searchItemHomeWorkCancel);
		mTitle = (STextView) itemView.findViewById(R.id.searchItemTitle);
		mSubtitleSwitcher = (ModernViewSwitcher) itemView.findViewById(R.id.searchItemSubtitleSwitcher);
		mSubtitleDefault = (STextView) mSubtitleSwitcher.findViewById(R.id.searchItemSubtitleDefault);
		mSubtitleDuration = (STextView) mSubtitleSwitcher.findViewById(R.id.searchItemSubtitleDuration);
		mSubtitleIcon = (ImageView) mSubtitleSwitcher.findViewById(R.id.searchItemSubtitleIcon);

		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		// The same handler receives both the cancel button and the item clicks; subclasses tell
		// them apart by view id.
		mCancel.setOnClickListener(this);
	}

	/**
	 * Update view according to {@link com.brilabex.aura.search.fts.data.SearchResult} it contains.
	 */
	@Override
	protected void update(SearchResult result) {
		mTitle.setText(result.getTitle());

		// This holder only accepts HomeWorkResult; any other SearchResult makes this cast fail.
		final HomeWorkResult r = (HomeWorkResult) result;
		// The cancel button is shown only while home or work is not set.
		mCancel.setVisibility(r.isItemSet() ? View.GONE : View.VISIBLE);

		if (r.isItemSet()) {
			setItemIconTints(mHomeWorkHelper.getMemoSetIconTint(),
				mHomeWorkHelper.getMemoSetIconBgTint());

			final LongPosition destination = r.getItem().getLongPosition();
			// Index 0 is the default address subtitle. Computing while still switching could let
			// the duration result arrive and switch to index 1 before the switch back to 0 ends,
			// hiding it.
			if (mSubtitleSwitcher.getCurrentIndex() == 0) {
				// directly compute duration when default subview is already set
				mHomeWorkHelper.computeRouteDuration(destination);
			} else {
				// or wait until animation of setting default subtitle is done (view switched to default subtitle)
				mSubtitleSwitcher.setModernViewSwitcherAnimationListener(new DurationComputingSwitcherListener(destination));
			}

			// Called after the listener is attached so the switch to index 0 starts the animation
			// it waits for.
			setupDefaultSubtitle(result);
		} else {
			setItemIconTints(mHomeWorkHelper.getMemoNotSetIconTint(),
				mHomeWorkHelper.getMemoNotSetIconBgTint());

			setupDefaultSubtitle(result);
		}
	}

	/**
	 * Default subtitle displays the address of this home/work.
	 */
	private void setupDefaultSubtitle(SearchResult result) {
		mSubtitleDefault.setText(result.getAddress());
		// Index 0 shows the address; setRouteDuration later switches to index 1.
		mSubtitleSwitcher.switchTo(0);
	}

	/**
	 * Method is called when route duration to Home or Work is computed and is informing {@link
	 * HomeAndWorkViewHolder} about the result.
	 *
	 * @param durationResult result containing total duration and traffic level
	 */
	public void setRouteDuration(RouteDurationListener.RouteDurationResult durationResult) {
		String duration;

		// Traffic levels 0 and 1 use the medium color and 2 the high color, all with the delayed
		// subtitle format. Any other level shows the plain duration in the no-traffic color.
		if (durationResult.hasTrafficAvailable()) {
			switch (durationResult.getTrafficLevel()) {
				case 0:
				case 1:
					mSubtitleDuration.setTextColor(mHomeWorkHelper.getMediumTrafficColor());
					duration = String.format(mHomeWorkHelper.getTrafficDelayedSubtitle(), durationResult.getTotalDuration());
					break;
				case 2:
					mSubtitleDuration.setTextColor(mHomeWorkHelper.getHighTrafficColor());
					duration = String.format(mHomeWorkHelper.getTrafficDelayedSubtitle(), durationResult.getTotalDuration());
					break;
				default:
					mSubtitleDuration.setTextColor(mHomeWorkHelper.getNoneTrafficColor());
					duration = durationResult.getTotalDuration();
					break;
			}
		} else {
			duration = durationResult.getTotalDuration();
			// With no traffic data the duration copies the default subtitle's color.
			mSubtitleDuration.setTextColor(mSubtitleDefault.getCurrentTextColor());
		}
		// Reads the color back from the text view, so the icon always matches whichever branch set
		// it.
		UiUtils.setTint(mSubtitleIcon, mSubtitleDuration.getCurrentTextColor());
		mSubtitleDuration.setText(duration);
		// Index 1 holds the duration text and its icon.
		mSubtitleSwitcher.switchTo(1);
	}

	private void setItemIconTints(int iconTint, ColorStateList iconBgTint) {
		UiUtils.setTint(mIcon, iconTint);
		ViewCompat.setBackgroundTintList(mIcon, iconBgTint);
	}
}
