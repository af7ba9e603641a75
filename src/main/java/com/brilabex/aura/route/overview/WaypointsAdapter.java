/*
 * Lists the route as lettered, tinted, non-selectable rows: the start, the intermediate waypoints
 * read from RouteSummary, then the end. The row count comes from the native waypoint count rather
 * than the adapter's stored list. getItem builds each description on demand and stores it in the
 * backing ArrayAdapter list when rows are requested in order. getView binds the row through a
 * ViewHolder kept in the view's tag.
 */
package com.brilabex.aura.route.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.route.RouteSummary;

class WaypointsAdapter extends ArrayAdapter<WaypointsAdapter.WaypointDescription> {

	/**
	 * Start and end titles are supplied by the caller; the waypoint titles come from native code.
	 */
	private final CharSequence mStartTitle;
	private final CharSequence mEndTitle;
	private final int mStartColor;
	private final int mEndColor;
	private final int mWaypointsColor;

	WaypointsAdapter(Context context, CharSequence startTitle, CharSequence endTitle) {
		super(context, R.layout.layout_route_waypoint_extended, R.id.waypointText);
		mStartTitle = startTitle;
		mEndTitle = endTitle;
		mStartColor = UiUtils.getColor(context, R.color.textPoiDetailStartPin);
		mEndColor = UiUtils.getColor(context, R.color.textPoiDetailFinishPin);
		mWaypointsColor = UiUtils.getColor(context, R.color.textRouteOverviewInfo);
	}

	@Override
	public int getCount() {
		// Example: 3 waypoints give 5 rows, with position 0 as the start and position 4 as the
		// end.
		return RouteSummary.nativeGetRouteWayPointsCount() + 2; // +START,+END
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_route_waypoint_extended, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.updateContent(getItem(position), position);

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is display-only and never selectable.
		return false;
	}

	@Override
	public WaypointDescription getItem(int position) {
		// super.getCount() is the number of descriptions stored so far; positions beyond it are
		// built below.
		WaypointDescription item = position >= super.getCount() ? null : super.getItem(position);

		if (item == null) {
			int color;
			CharSequence text;

			if (position == 0) {
				color = mStartColor;
				text = mStartTitle;
			} else if (position == getCount() - 1) {
				color = mEndColor;
				text = mEndTitle;
			} else {
				color = mWaypointsColor;
				text = RouteSummary.nativeGetWayPointText(position - 1);
			}

			item = new WaypointDescription(text, color);

			// A description is stored only when it is the next one in sequence, which keeps the
			// stored list contiguous; rows requested out of order are rebuilt on each call.
			// Notify-on-change is turned off so insert does not trigger notifyDataSetChanged while
			// a view is being bound.
			if (position == super.getCount()) {
				setNotifyOnChange(false);
				insert(item, position);
			}
		}

		return item;
	}

	/**
	 * Title and pin color for one row.
	 */
	static class WaypointDescription {

		final CharSequence title;
		final int color;

		WaypointDescription(CharSequence title, int color) {
			this.title = title;
			this.color = color;
		}
	}

	private static class ViewHolder {

		private final TextView mTitle;
		private final RouteOverviewFragment.PinImageView mLabel;

		public ViewHolder(View view) {
			mTitle = (TextView) view.findViewById(R.id.waypointText);
			mLabel = (RouteOverviewFragment.PinImageView) view.findViewById(R.id.waypointLabel);
		}

		public void updateContent(WaypointDescription description, int position) {
			mTitle.setText(description.title);
			// The pin is tinted with the row color: start, end or waypoint.
			UiUtils.setTint(mLabel, description.color);

			// Labels run A to Y for positions 0 to 24; from 25 on the label is left empty.
			if (position < 25) {
				mLabel.setText(Character.toString((char) (65 + position)));
			} else {
				mLabel.setText("");
			}
		}
	}
}
