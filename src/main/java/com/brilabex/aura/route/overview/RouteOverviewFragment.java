/*
 * Builds the route overview from the core's route summary and RouteNavigateData, then keeps it
 * current. The avoid rows are laid out from AvoidsAdapter into a plain LinearLayout and rebuilt
 * through a DataSetObserver. A tapped avoid is written to RouteNavigateData, and Router computes
 * the route again. The fragment listens to that computation: it disables the avoids while
 * computing and refreshes the summary when the computation ends. Speed cameras are counted
 * asynchronously and reported back through SpeedCamsReadyListener.
 */
package com.brilabex.aura.route.overview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.interfaces.SpeedCamsReadyListener;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.data.SpeedCamItem;
import com.brilabex.aura.route.data.infobar_slots.RemainingDistanceSlot;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.ArrayList;

/**
 * Overview of the computed route: its duration and length, the traffic delay, the speed cameras
 * on it, the waypoints from start to end, and per country the roads it can avoid. Changing an
 * avoid computes the route again. Arguments: "filter" (which parts to show, ALL by default),
 * "traffic_delay" (seconds, else the core's delay) and "compute_mode" (for the recompute, else the
 * route data's default mode). The result callback is told when the screen goes away.
 */
public class RouteOverviewFragment extends AbstractScreenFragment implements AvoidCallbacks, SpeedCamsReadyListener,
		Router.ComputeRouteListener {

	/**
	 * Which parts of the overview are shown: everything, only the traffic, or only the speed
	 * cameras (the route summary is always shown).
	 */
	public enum Filter implements Parcelable {
		/**
		 * The order of these constants is part of the parcel format, because each value travels as
		 * its ordinal.
		 */
		ALL, TRAFFIC, SPEEDCAMS;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes only the ordinal; createFromParcel maps it back through values().
			dest.writeInt(ordinal());
		}

		public static final Creator<Filter> CREATOR = new Creator<Filter>() {
			@Override
			public Filter createFromParcel(Parcel source) {
				// A reordered enum would map older parcels to other values, and an index out of
				// range throws ArrayIndexOutOfBoundsException.
				return Filter.values()[source.readInt()];
			}

			@Override
			public Filter[] newArray(int size) {
				return new Filter[size];
			}
		};
	}

	/**
	 * A waypoint pin with its letter drawn on it.
	 */
	public static class PinImageView extends AppCompatImageView {

		/**
		 * The paint is shared by every draw; its size is set in onDraw because it follows the
		 * view's current height.
		 */
		private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private String mText;

		public PinImageView(Context context) {
			super(context);
			init();
		}

		public PinImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		public PinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			init();
		}

		private void init() {
			mTextPaint.setColor(Color.WHITE);
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			mTextPaint.setFakeBoldText(true);
		}

		/**
		 * invalidate schedules a redraw so the new letter appears; null text leaves the bare pin.
		 */
		public void setText(String text) {
			mText = text;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (mText != null) {
				// The letter takes 40 % of the pin's height, centred a little above the middle,
				// where the pin's head is.
				mTextPaint.setTextSize(getHeight() * 0.4f);
				// ascent is negative and descent positive, so (descent + ascent) / 2 is the text's
				// centre measured from the baseline. Subtracting it puts that centre at 45 % of
				// the height. E.g. height 100 gives size 40; with ascent -37 and descent 10 the
				// offset is -13.5, so the baseline is 45 + 13.5 = 58.5.
				final float baseline = getHeight() * 0.45f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
				canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
			}
		}
	}

	private Filter mFilter = Filter.ALL;
	private RouteNavigateData mRouteNavigateData;
	private Router mRouter;
	private RouteManager.RouteComputeMode mComputeMode;
	private AvoidsAdapter mAvoidsAdapter;
	private WaypointsAdapter mWaypointsAdapter;
	private STextView mSummary;
	private STextView mTraffic;
	private STextView mSpeedCams;
	private LinearLayout mWaypointsContainer;
	private LinearLayout mAvoidsContainer;
	/**
	 * -1 means no delay came in the arguments, so updateRouteInfo asks the core for the delay
	 * instead.
	 */
	private int mTrafficDelay = -1;

	/**
	 * The avoid rows sit in a LinearLayout, not a list view, so a change must rebuild them by
	 * hand.
	 */
	private final DataSetObserver mAvoidsObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillContainer(mAvoidsContainer, mAvoidsAdapter);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRouteNavigateData = RouteNavigateData.getInstance(getActivity());
		mRouter = new Router(mRouteNavigateData);

		final Bundle args = getArguments();
		if (args != null) {
			final Filter filter = args.getParcelable("filter");
			if (filter != null) {
				mFilter = filter;
			}
			// A missing key gives -1, the "use the core's delay" value.
			mTrafficDelay = args.getInt("traffic_delay", -1);
			mComputeMode = (RouteManager.RouteComputeMode) args.getSerializable("compute_mode");
		}
		// Covers a missing argument and a missing bundle alike.
		if (mComputeMode == null) {
			mComputeMode = mRouteNavigateData.getDefaultComputeMode();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_route_overview, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final Context context = view.getContext();

		mSummary = (STextView) view.findViewById(R.id.routeOverviewSummary);
		mTraffic = (STextView) view.findViewById(R.id.routeOverviewTraffic);
		mSpeedCams = (STextView) view.findViewById(R.id.routeOverviewSpeedCams);
		mWaypointsContainer = (LinearLayout) view.findViewById(R.id.routeOverviewWaypoints);
		mAvoidsContainer = (LinearLayout) view.findViewById(R.id.routeOverviewAvoids);

		// Waypoints and avoids are shown only with ALL; each of the other filters keeps just its
		// own line beside the summary.
		final boolean showAll = mFilter == Filter.ALL;
		mTraffic.setVisibility(showAll || mFilter == Filter.TRAFFIC ? View.VISIBLE : View.GONE);
		mSpeedCams.setVisibility(showAll || mFilter == Filter.SPEEDCAMS ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.routeOverviewWaypointsTitle).setVisibility(showAll ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.routeOverviewAvoidsTitle).setVisibility(showAll ? View.VISIBLE : View.GONE);
		mWaypointsContainer.setVisibility(showAll ? View.VISIBLE : View.GONE);
		mAvoidsContainer.setVisibility(showAll ? View.VISIBLE : View.GONE);

		// The start text was stored by route selection when the route was computed.
		final String startTitle = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(context.getString(R.string.route_overview_start_label), "");
		mWaypointsAdapter = new WaypointsAdapter(context, startTitle, RouteSummary.nativeGetEndPointText());

		mAvoidsAdapter = new AvoidsAdapter(context, mRouteNavigateData, this);
		// The adapter's observer is registered before the adapter is registered with
		// RouteNavigateData, so the first change it forwards already redraws the rows.
		mAvoidsAdapter.registerDataSetObserver(mAvoidsObserver);
		mRouteNavigateData.registerObserver(mAvoidsAdapter);

		updateRouteInfo();
		fillContainer(mAvoidsContainer, mAvoidsAdapter);

		// Speed cameras are requested only when their line is visible; onSpeedCamsReady fills in
		// the count later.
		if (mSpeedCams.getVisibility() == View.VISIBLE) {
			mSpeedCams.setCoreText(R.string.anui_routeOverview_speedCams_loading);
			RouteEventsReceiver.registerSpeedCamsReadyListener(this);
			RouteManager.nativeComputeRouteCamerasAsync();
		}
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(R.string.anui_routeOverview_title);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both registrations are undone here so that the view and adapter, now gone, receive no
		// more events.
		RouteEventsReceiver.unregisterSpeedCamsReadyListener(this);
		mRouteNavigateData.unregisterObserver(mAvoidsAdapter);
		mAvoidsAdapter.unregisterDataSetObserver(mAvoidsObserver);
	}

	@Override
	public void onDestroy() {
		// The callback is told true whenever the fragment is destroyed, however the screen was
		// left.
		BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class);
		if (callback != null) {
			callback.onFragmentFinished(true);
		}
		super.onDestroy();
	}

	/**
	 * Shows the route's duration (with the traffic delay) and length, the delay itself and the
	 * waypoints, as the core has them now.
	 */
	private void updateRouteInfo() {
		final Context context = getContext();
		// A delay given in the arguments wins over the core's, until a recompute resets it.
		final int trafficDelay = mTrafficDelay >= 0 ? mTrafficDelay : RouteSummary.nativeGetTrafficDelay();
		final long remainingTime = RouteSummary.nativeGetRemainingTime();
		final int distance = RemainingDistanceSlot.nativeGetRemainingDistance();
		// Either value is negative without a route, and the summary then keeps its old text. E.g.
		// 3600 s remaining plus a 300 s delay is formatted as 3900 s, followed by the distance.
		if (remainingTime >= 0 && distance >= 0) {
			mSummary.setText(String.format("%s, %s",
					ResourceManager.nativeFormatTimeSpanToShortWords(remainingTime + trafficDelay),
					ResourceManager.nativeFormatDistance(distance)));
		}

		if (trafficDelay > 0) {
			mTraffic.setText(String.format(ResourceManager.getCoreString(context, R.string.anui_routeOverview_trafficDelay),
					ResourceManager.nativeFormatTimeSpanToShortWords(trafficDelay)));
		} else {
			mTraffic.setCoreText(R.string.anui_routeOverview_noTrafficDelay);
		}

		mWaypointsAdapter.clear();
		fillContainer(mWaypointsContainer, mWaypointsAdapter);
	}

	private static void fillContainer(LinearLayout container, Adapter adapter) {
		// Every view is built anew with no convertView, so nothing is recycled and each call
		// rebuilds the whole container.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			container.addView(adapter.getView(i, null, container));
		}
	}

	@Override
	public void onAvoidClicked(RouteAvoidsData.AvoidsData avoidType, int countryIndex, boolean isChecked) {
		final RouteAvoidsData countryAvoids = mRouteNavigateData.getCountryAvoids(countryIndex);
		// The ordinal serves as the category index, which matches the order of AVOID_VIEW_IDS in
		// AvoidsAdapter.
		mRouteNavigateData.onAvoidChanged(countryIndex, countryAvoids.getCountryIso(), avoidType.ordinal(), isChecked);
		// The avoid applies to the next computation, so the route is computed again right away.
		mRouter.computeRoute(mRouteNavigateData.isStartFromCurrentLocation() ? 0 : 1, mComputeMode, this);
	}

	@Override
	public void onSpeedCamsReady(ArrayList<SpeedCamItem> speedCams) {
		if (mSpeedCams != null) {
			mSpeedCams.setText(String.format(ResourceManager.getCoreString(getContext(), R.string.anui_routeOverview_speedCams),
					speedCams.size()));
		}
	}

	@Override
	public void onComputingStarted() {
		// Stops further avoid changes while the route is recomputed.
		mAvoidsAdapter.setEnabled(false);
	}

	@Override
	public void onComputingFinished(ArrayList<RouteData> arrRoutes) {
		// The computation can end after the fragment has left its activity, and its views must not
		// be touched then.
		if (isAdded()) {
			// The delay from the arguments described the old route, so the core's delay is used
			// from now on.
			mTrafficDelay = -1;
			updateRouteInfo();
			mAvoidsAdapter.setEnabled(true);
		}
	}

	@Override
	public void onAlternativeComputed() {
	}

	@Override
	public void onComputingError(String error) {
		final Context context = getContext();
		// With no context (the fragment is detached) no dialog is shown and the avoids stay
		// disabled.
		if (context != null) {
			mAvoidsAdapter.setEnabled(true);
			mRouter.showErrorDialog(context, error);
		}
	}
}
