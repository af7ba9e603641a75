/*
 * Starts route computations, either from the waypoint selections held in a RouteNavigateData or
 * from a localized itinerary string, and passes the progress and result events that arrive through
 * RouteEventsReceiver on to one ComputeRouteListener. Before each computation the object registers
 * itself as a route-events listener, and it unregisters when the route finishes, fails or cannot
 * be started. mIsComputing carries state across these callbacks: a new computation is refused
 * while one is running, and finish events that come after an error are ignored. The class also
 * shows a progress dialog and an error dialog, and picks the walk or drive navigation fragment
 * from the compute mode.
 */
package com.brilabex.aura.route;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.drive.fragment.DriveWithRouteFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.interfaces.RouteEventsListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager.RouteComputeMode;
import com.brilabex.aura.route.data.ItineraryRouteData;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

import java.util.ArrayList;

public class Router implements RouteEventsListener {
	// Computing states held in mIsComputing
	private static final int IS_COMPUTING = 1;
	private static final int NOT_COMPUTED = 2;
	private static final int ERROR_COMPUTE = 3;

	/**
	 * Set to IS_COMPUTING only when the start event arrives, not inside computeRoute, so two calls
	 * made before that event both pass the guard.
	 */
	private int mIsComputing = NOT_COMPUTED;
	/**
	 * Replaced by each accepted computeRoute call. The callbacks use it without a null check, so
	 * events must not arrive before some computeRoute call has set it.
	 */
	private ComputeRouteListener mListener;
	private ProgressDialog mDialog;
	private final RouteNavigateData mRouteNavigateData;
	private RouteComputeMode mComputeMode;
	public interface ComputeRouteListener{
		void onComputingStarted();
		void onComputingFinished(ArrayList<RouteData> arrRoutes);
		void onAlternativeComputed();
		void onComputingError(String error);
	}


	/**
	 * Empty bodies let a caller override only the events it cares about.
	 */
	public static class ComputeRouteListenerAdapter implements ComputeRouteListener
	{
		public void onComputingStarted() { };
		public void onComputingFinished(ArrayList<RouteData> arrRoutes) { };
		public void onAlternativeComputed() { };
		public void onComputingError(String error) { };
	}


	public Router(RouteNavigateData routeNavigateData) {
		mRouteNavigateData = routeNavigateData;
	}

	/**
	 * Always asks for alternative routes.
	 */
	public boolean computeRoute(final int startPositionType, final RouteComputeMode computeMode, ComputeRouteListener listener) {
		return computeRoute(startPositionType, computeMode, true, listener);
	}

	/**
	 * Returns true only when the native computation was posted. It returns false when the listener
	 * is null, when a computation is already running, or when there is no destination.
	 */
	public boolean computeRoute(final int startPositionType, final RouteComputeMode computeMode, final boolean computeAlternatives, ComputeRouteListener listener) {
		boolean succeed = false;
		if (listener != null && mIsComputing != IS_COMPUTING) {
			mListener = listener;
			mComputeMode = computeMode;
			final MapSelection[] arrMapSel = mRouteNavigateData.getWaypointsNavSel();
			final int length = arrMapSel.length;
			// Registration happens before posting so that events raised by the native call can
			// reach this object.
			RouteEventsReceiver.registerRouteEventsListener(this);
			// Only the destination, the last selection, is checked for null. A null earlier
			// waypoint would throw inside the posted callback. On failure the listener is
			// unregistered and false is returned.
			if (length != 0 && arrMapSel[length - 1] != null) {
				ObjectHandler.post(new ObjectHandler.VoidCallback() {
					@Override
					public void getMethod() {
						// The three arrays run in parallel: index i of each describes selection i,
						// in the same order as getWaypointsNavSel.
						long[] arrPos = new long[length];
						int[] arrTypes = new int[length];
						long[] arrData = new long[length];
						for (int i = 0; i < length; i++) {
							MapSelection sel = arrMapSel[i];
							arrPos[i] = sel.getPosition().toNativeLong();
							arrTypes[i] = sel.getNavSelType();
							arrData[i] = sel.getData();
						}

						RouteManager.ComputeRoute(arrPos, arrTypes, arrData, startPositionType, computeMode.getValue(), computeAlternatives);
					}
				});

				succeed = true;
			} else {
				CrashlyticsHelper.logError("Router", "route computing: [arrNavSel[destination] == 0] (" + startPositionType + ")" );
				RouteEventsReceiver.unregisterRouteEventsListener(this);
			}
		}

		return succeed;
	}

	public boolean computeRoute(final Context context, final String localizedItinerary, ComputeRouteListener listener) {
		return computeRoute(context, localizedItinerary, true, listener);
	}

	/**
	 * Parses the itinerary synchronously and loads its points into mRouteNavigateData. No
	 * ComputeRoute call is posted here. On success the receiver registration stays in place.
	 */
	public boolean computeRoute(final Context context, final String localizedItinerary, final boolean computeAlternatives, ComputeRouteListener listener) {
		boolean succeed = false;
		if (listener != null && mIsComputing != IS_COMPUTING) {
			ObjectHandler<ItineraryRouteData> obj = new ObjectHandler<>(new ObjectHandler.Callback<ItineraryRouteData>() {
				@Override
				public ItineraryRouteData getMethod() {
					return RouteManager.ComputeFromItinerary(localizedItinerary, computeAlternatives);
				}
			});

			mListener = listener;
			RouteEventsReceiver.registerRouteEventsListener(this);
			// Blocks until the itinerary is parsed and returns null on failure. The listener then
			// gets the error synchronously, after this object is unregistered.
			ItineraryRouteData itineraryData = obj.execute().get(null);
			if (itineraryData == null) {
				RouteEventsReceiver.unregisterRouteEventsListener(this);
				mListener.onComputingError(ResourceManager.getCoreString(context, R.string.anui_error_compute_itinerary));
			} else {
				// waypoints[0] replaces the start, and each later entry goes in at its own index.
				// For example, a three-entry itinerary gives the start plus waypoints at 1 and 2,
				// in order. This assumes the array is non-empty.
				mComputeMode = itineraryData.computeMode;
				mRouteNavigateData.changeStart(itineraryData.waypoints[0], context);
				for (int i = 1; i < itineraryData.waypoints.length; i++) {
					mRouteNavigateData.insertNewWaypoint(i, itineraryData.waypoints[i], context);
				}
				succeed = true;
			}
		}

		return succeed;
	}

	public RouteComputeMode getComputeMode() {
		return mComputeMode;
	}

    @Override
	public void onStartComputingProgress() {
		// This state blocks further computeRoute calls until a finish or error callback changes
		// it.
		mIsComputing = IS_COMPUTING;
		MapControlsManager.nativeRemoveCustomStart();
		mListener.onComputingStarted();
	}

	@Override
	public void onFinishComputingProgress() {
		// Reports each alternative route as it completes, except after an error has been recorded.
		if (mIsComputing != ERROR_COMPUTE) {
			mListener.onAlternativeComputed();
		}
	}

    @Override
	public void onRouteComputeFinishedAll(ArrayList<RouteData> arrRoutesData) {
		if (mIsComputing != ERROR_COMPUTE) {
			RouteAvoidsData[] countryAvoidsArray = RouteManager.nativeGetRouteAvoids();
			mRouteNavigateData.setCountryAvoidsArray(countryAvoidsArray);
			if (RouteManager.RouteComputeMode.MODE_CAR.equals(mComputeMode)) {
				RouteManager.nativeComputeRouteCamerasAsync();
			}
			mListener.onComputingFinished(arrRoutesData);
			mIsComputing = NOT_COMPUTED;
		}
		RouteEventsReceiver.unregisterRouteEventsListener(this);
	}

    @Override
	public void onRouteComputeError(String error) {
		mListener.onComputingError(error);
		// ERROR_COMPUTE stays set until the next start event, so any finish callbacks still
		// pending are ignored.
		mIsComputing = ERROR_COMPUTE;
		RouteEventsReceiver.unregisterRouteEventsListener(this);
	}

	public void showErrorDialog(Context ctx, String error) {
		showErrorDialog(ctx, error, null, null);
	}

	public void showErrorDialog(Context ctx, String error, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
		// Uses the same lock as showProgressDialog and hideProgressDialog, so a progress dialog
		// that is showing is closed before the error dialog appears.
		synchronized(this) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}

		new CustomDialogFragment.Builder(ctx)
				.title(R.string.anui_dialog_routeComputeError_title)
				.body(error)
				.negativeButton(R.string.anui_button_ok, onClickListener)
				.setOnDismissListener(onDismissListener)
				.build()
				.setInfinarioError(ctx.getString(R.string.anui_dialog_routeComputeError_title))
				.showAllowingStateLoss("routecompute_error_dialog");
	}

	public Fragments.FragmentBuilder fillNavigateFragment(Fragments.FragmentBuilder builder) {
		// mComputeMode has to be set by an earlier computeRoute call. Every mode other than
		// pedestrian selects the drive fragment.
		boolean isPedestrian = mComputeMode.equals(RouteComputeMode.MODE_PEDESTRIAN);
		builder.forClass(isPedestrian ? WalkWithRouteFragment.class : DriveWithRouteFragment.class);
		builder.withTag(isPedestrian ? "fragment_navigate_walk_tag" : "fragment_navigate_car_tag");
		return builder;
	}

	public synchronized void showProgressDialog(Activity a) {
		// Does nothing for a null or finishing activity. Otherwise the dialog cannot be cancelled
		// by the user and shows an indeterminate spinner.
		if (a != null && !a.isFinishing()) {
			mDialog = new ProgressDialog(a);
			mDialog.setCancelable(false);
			mDialog.setIndeterminate(true);
			mDialog.setMessage(ResourceManager.getCoreString(a, R.string.anui_routeCompute));
			mDialog.show();
		}
	}

	public synchronized void hideProgressDialog() {
		// Setting the field to null makes a second call, or showErrorDialog afterwards, skip the
		// dismiss.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
