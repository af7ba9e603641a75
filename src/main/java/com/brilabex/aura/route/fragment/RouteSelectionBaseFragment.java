/*
 * Runs a route selection screen. On view creation it reads the screen arguments and then adds a
 * waypoint, computes a given itinerary, or computes from the stored start. It listens for route,
 * traffic, map, network and back-press events until the view is destroyed. Results return through
 * the compute-listener callbacks, which reveal the traffic and speed-camera UI, store the start
 * label and log a planned journey. A start at the current location first passes a chain of checks
 * (location permission, GPS enabled, valid fix), with a polling timer while a waiting dialog is
 * shown. Starting navigation sets mToNavi so onDestroy keeps the route; the other exits return to
 * the map fragment.
 */
package com.brilabex.aura.route.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.JourneyInfinarioProvider;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.drive.fragment.DriveWithRouteFragment;
import com.brilabex.aura.feature.gps.LocationHelper;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.interfaces.AlternativeRouteSelectedListener;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.ConnectionChangeListener;
import com.brilabex.aura.helper.interfaces.RouteCancelListener;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.helper.interfaces.SpeedCamsReadyListener;
import com.brilabex.aura.helper.interfaces.TrafficChangeListener;
import com.brilabex.aura.helper.interfaces.TrafficReceivedListener;
import com.brilabex.aura.helper.tracker.RouteSelectionScreenTracker;
import com.brilabex.aura.log.SearchLogProvider;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.route.DemoManager;
import com.brilabex.aura.route.GettingPositionDialogFragment;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.route.overview.RouteOverviewFragment;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.utils.StartDestInfoImpl;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.viewgroup.BubbleLayout;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

import java.util.ArrayList;
import java.util.Map;

public abstract class RouteSelectionBaseFragment extends RouteComputeProgressFragment
		implements AlternativeRouteSelectedListener, BackPressedListener, ConnectionChangeListener,
				RouteCancelListener, SpeedCamsReadyListener, TrafficChangeListener, Router.ComputeRouteListener {

	/**
	 * Layout inflated in onCreateView; its root must be a BubbleLayout because the inflated view
	 * is cast to one.
	 */
	protected abstract int getLayoutId();

	/**
	 * Called whenever mTraffic is replaced: from the initial traffic query, traffic-change events
	 * and alternative-route selection.
	 */
	protected abstract void updateTraffic(TrafficItem trafficItem);

	/**
	 * Called after each route computation finishes, with true only in car compute mode.
	 */
	protected abstract void showTrafficAndSpeedCams(boolean carMode);

	/**
	 * Bottom margin in pixels handed to the map when fitting the route, so the route is framed
	 * above whatever the subclass shows at the bottom.
	 */
	protected abstract int getMarginBottom();

	/**
	 * Set once an alternative route is picked and reported as "picked alternative" when navigation
	 * starts.
	 */
	private boolean mWasAlternativeSelected;
	private STextView mTitle;
	/**
	 * Bubble taken from the screen arguments and handed back to MapFragment in performHomeAction.
	 */
	private BubbleInfo mLastSelectedBubbleInfo;

	/**
	 * When true, the start button launches a demonstration in preview instead of real navigation.
	 * onCreate sets it from a valid custom start position or the "demo" argument, and
	 * onStartChanged recomputes it.
	 */
	protected boolean mUseDemonstration = false;
	/**
	 * Gate for placeMap: while false, route-fitting requests do nothing. openRouteOverviewFragment
	 * sets it back to true when the overview closes without a demo.
	 */
	protected boolean mPlaceMap = true;
	protected RouteManager.RouteComputeMode mRouteComputeMode;
	protected Router mRouter;
	protected TrafficItem mTraffic;

	private RouteNavigateData mRouteNavigateData;
	private LocationHelper mLocationHelper;
	private BubbleLayout mBubbleLayout;
	private String mSource;
	/**
	 * True once runNavigation has run; stops cancelRouteIfNecessary from cancelling the route that
	 * navigation now uses.
	 */
	private boolean mToNavi = false;
	/**
	 * Set when the start changes while a computation is still running; the route-finished listener
	 * then starts one new computation and clears it.
	 */
	private boolean mRecompute = false;
	private RouteSelectionScreenTracker mRouteSelectionScreenTracker;
	/**
	 * Non-null while the waiting-for-position dialog is in use; it also keeps
	 * showGettingPositionDialogFragment from opening a second one.
	 */
	private GettingPositionDialogFragment mGettingPositionDialogFragment;

	private RouteEventsListenerAdapter mRouteEventsListenerAdapter;
	/**
	 * Kept only while waiting for the first traffic event, so onDestroyView can unregister it if
	 * traffic never arrives.
	 */
	private TrafficReceivedListener mTrafficReceivedListener;

	private final Handler gpsTimerHandler = new Handler();
	/**
	 * Polls once a second while the position dialog is visible. Once a valid position exists, it
	 * runs the request-74 path, which computes the route, and dismisses the dialog. If the dialog
	 * is no longer visible, polling stops because nothing is reposted. onDetach removes any
	 * pending run.
	 */
	private final Runnable gpsTimerRunnable = new Runnable() {
		@Override
		public void run() {
			if (isGettingPositionDialogVisible()) {
				if (PositionInfo.nativeHasLastValidPosition()) {
					proceedCheckGPSResult(74);
					mGettingPositionDialogFragment.dismissAllowingStateLoss();
					mGettingPositionDialogFragment = null;
				} else {
					gpsTimerHandler.postDelayed(this, 1000L);
				}
			}
		}
	};

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		mTitle = toolbar.findViewById(R.id.toolbar_title);
		mTitle.setCoreText(getToolbarTitle());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Activity activity = getActivity();
		// The Router is built on the same RouteNavigateData instance, so start changes made
		// through mRouteNavigateData are the ones it computes.
		mRouteNavigateData = RouteNavigateData.getInstance(activity);
		mRouter = new Router(mRouteNavigateData);
		mLocationHelper = new LocationHelper(activity);

		Bundle arguments = getArguments();
		if (arguments != null) {
			mRouteSelectionScreenTracker = new RouteSelectionScreenTracker(activity, arguments.getString("source"));
		}

		mUseDemonstration = MapControlsManager.nativeGetCustomStartPosition().isValid() ||	getArguments().getBoolean("demo", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The root is kept as mBubbleLayout so runNavigation can hide its bubble before leaving
		// the screen.
		mBubbleLayout = (BubbleLayout) inflater.inflate(getLayoutId(), container, false);

		return mBubbleLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final FragmentActivity activity = getActivity();

		// Back presses reach this fragment only under NaviNativeActivity; onDestroyView
		// unregisters with the same check.
		if (activity instanceof NaviNativeActivity) {
			((NaviNativeActivity) activity).registerBackPressedListener(this);
		}

		RouteEventsReceiver.registerAlternativeRouteSelectedListener(this);
		MapEventsReceiver.registerRouteCancelListener(this);
		MapEventsReceiver.registerTrafficChangeListener(this);
		RouteEventsReceiver.registerSpeedCamsReadyListener(this);
		NetworkEventsReceiver.registerConnectionChangeListener(this);

		// When all routes are finished, the map is refit unless computation was cancelled. If the
		// start changed mid-computation, a fresh computation follows with the new start. Events
		// arriving after the fragment is detached are dropped.
		mRouteEventsListenerAdapter = new RouteEventsListenerAdapter() {
			@Override
			public void onRouteComputeFinishedAll(ArrayList<RouteData> items) {
				if (!isAdded()){
					return;
				}
				if (!isCanceled()) {
					placeMap();
				}

				if (mRecompute) {
					startComputing();
					mRecompute = false;
				}
			}
		};

		mRouteEventsListenerAdapter.register();

		final Bundle arguments = getArguments();

		// A missing source is only logged. Otherwise the host activity is cast unchecked to
		// RouteSelectionFragmentSourceCallback and told the source, so every host activity must
		// implement it.
		mSource = arguments.getString("source");
		if (mSource == null) {
			String errTag = RouteSelectionBaseFragment.class.getSimpleName();
			CrashlyticsHelper.logError(errTag, "Argument 'source' missing.");
		} else {
			if (activity != null) {
				((RouteSelectionFragmentSourceCallback) activity).onObtainSource(mSource);
			}
		}

		// Compute mode from the arguments, falling back to the shared route data's default mode.
		mRouteComputeMode = (RouteManager.RouteComputeMode) arguments.getSerializable("compute_mode");
		if (mRouteComputeMode == null) {
			mRouteComputeMode = mRouteNavigateData.getDefaultComputeMode();
		}

		mLastSelectedBubbleInfo = arguments.getParcelable("selected_bubble_info");

		// With a "waypoint" argument nothing is computed here; the point joins the current route
		// as a pass-by if it is a city centre and as travel-via otherwise. Without it, an
		// "itinerary" string is computed directly, or else the start and destination held in
		// mRouteNavigateData.
		if (arguments.containsKey("waypoint")) {
			final MapSelection mapSelection = arguments.getParcelable("waypoint");
			if (PositionInfo.nativeIsCityCenter(mapSelection)) {
				RouteManager.nativePassBy(mapSelection);
			} else {
				RouteManager.nativeTravelVia(mapSelection);
			}
		} else {
			String itinerary = arguments.getString("itinerary");
			if (itinerary == null) {
				startComputing();
			} else {
				mRouter.computeRoute(activity, itinerary, this);
			}
		}

		getTrafficInfo();

		// Voice instructions stay muted while a route is being selected; onDestroyView turns them
		// back on.
		MapControlsManager.nativeSetVoiceInstructionsEnabledAsync(false);
	}

	/**
	 * If traffic is already processed, delay and level are queried at once. Otherwise one
	 * traffic-received event is awaited; the listener unregisters itself and retries, which then
	 * takes the first branch.
	 */
	private void getTrafficInfo() {
		if (RouteSummary.nativeIsTrafficProcessed()) {
			RouteSummary.nativeGetTrafficDelayAndLevel(new ObjectHandler.ResultListener<TrafficItem>() {
				@Override
				public void onResult(TrafficItem trafficItem) {
					mTraffic = trafficItem;
					updateTraffic(trafficItem);
				}
			});
		}
		else {
			MapEventsReceiver.registerTrafficReceivedListener(mTrafficReceivedListener = new TrafficReceivedListener() {
				@Override
				public void onTrafficReceived() {
					MapEventsReceiver.unregisterTrafficReceivedListener(this);
					mTrafficReceivedListener = null;
					getTrafficInfo();
				}
			});
		}
	}

	@Override
	public void onTrafficChange(TrafficItem trafficItem) {
		// A null item is ignored, so the last known traffic stays in mTraffic.
		if (trafficItem != null) {
			mTraffic = trafficItem;
			updateTraffic(mTraffic);
		}
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.anui_actionBar_routeSelection;
	}

	@Override
	protected int getToolbarMenu() {
		return BrilabexHelper.isFTSAvailable() ? com.apolo.ads.admobsdk.R.style.Base_TextAppearance_AppCompat_Headline : 0;
	}

	@Override
	public void onDestroyView() {
		// Undoes every registration made in onViewCreated, resets bubble event state, drops a
		// still-pending traffic listener and restores voice instructions.
		super.onDestroyView();
		RouteEventsReceiver.unregisterAlternativeRouteSelectedListener(this);
		MapEventsReceiver.unregisterRouteCancelListener(this);
		MapEventsReceiver.unregisterTrafficChangeListener(this);
		RouteEventsReceiver.unregisterSpeedCamsReadyListener(this);
		NetworkEventsReceiver.unregisterConnectionChangeListener(this);
		BubbleEventsReceiver.reset();
		if (mRouteEventsListenerAdapter != null){
			mRouteEventsListenerAdapter.unregister();
		}
		if (mTrafficReceivedListener != null) {
			MapEventsReceiver.unregisterTrafficReceivedListener(mTrafficReceivedListener);
			mTrafficReceivedListener = null;
		}

		FragmentActivity activity = getActivity();
		if (activity instanceof NaviNativeActivity) {
			((NaviNativeActivity) activity).unregisterBackPressedListener(this);
		}

		MapControlsManager.nativeSetVoiceInstructionsEnabledAsync(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after onDestroyView; cancels the route unless navigation has taken it over.
		cancelRouteIfNecessary();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The route is refit 500 ms after a configuration change, and only if the fragment is
		// still added.
		postPlaceMap();
	}

	private void postPlaceMap() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					placeMap();
				}
			}
		}, 500);
	}

	/**
	 * Fits the route between the toolbar and getMarginBottom(). For example, a 56 px toolbar and a
	 * 300 px bottom give margins (0, 56, 0, 300). Nothing happens when mPlaceMap is false or
	 * resources are null.
	 */
	private void placeMap() {
		final Resources resources = getResources();

		if (resources != null && mPlaceMap) {
			int top = resources.getDimensionPixelSize(R.dimen.toolbarHeight);
			int bottom = getMarginBottom();
			MapControlsManager.nativeShowRouteWithMarginAsync(0, top, 0, bottom);
		}
	}

	protected void startComputing() {
		// a valid custom start position replaces the route start
		LongPosition position = MapControlsManager.nativeGetCustomStartPosition();
		if (position.isValid()) {
			MapSelection mapSelection = MapSelection.createSelectionFromPosition(position);
			mRouteNavigateData.changeStart(mapSelection, getActivity());
		}

		// A current-location start needs a valid fix. Without one, checkGPS(74) runs first and
		// computes once permission, GPS and a fix are all present. Any other start is computed at
		// once with 1 as the first argument instead of 0.
		if (mRouteNavigateData.isStartFromCurrentLocation()) {
			if (PositionInfo.nativeHasLastValidPosition()) {
				mRouter.computeRoute(0, mRouteComputeMode, this);
			} else {
				checkGPS(74);
			}
		} else {
			mRouter.computeRoute(1, mRouteComputeMode, this);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The change-start item is enabled only while mComputing is false.
		enableMenuItemIfNotComputing(menu, R.id.action_set_start);
	}

	private void enableMenuItemIfNotComputing(Menu menu, int id) {
		MenuItem item = menu.findItem(id);
		if (item != null) {
			item.setEnabled(!mComputing);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;

		switch (item.getItemId()) {
			case R.id.action_set_start:
				goToFTSSearch(1);
				mRouteSelectionScreenTracker.trackAction("menu - change starting position");
				break;
			default:
				processed = super.onOptionsItemSelected(item);
				break;
		}

		return processed;
	}

	/**
	 * ftsMode 1 opens search to set the start and 0 to add a waypoint; other values set neither
	 * flag. Map clicks in route selection are enabled while search is open and disabled when it
	 * finishes. The installed-map count arrives asynchronously, so the activity is checked for
	 * finishing again inside the callback.
	 */
	private void goToFTSSearch(final int ftsMode) {
		final Activity activity = getActivity();

		if (activity != null) {
			MapControlsManager.nativeSetRouteSelectionMapClickEnabledAsync(true);

			final boolean isSettingStart = ftsMode == 1;

			ComponentManager.nativeGetInstalledMapCountAsync(installedMapCount -> {
				if (!activity.isFinishing()) {
					final Bundle fragmentArguments = new Bundle();

					fragmentArguments.putBoolean("setting_start", isSettingStart);
					fragmentArguments.putBoolean("adding_waypoint", ftsMode == 0);
					fragmentArguments.putBoolean("HAS_INSTALLED_MAP", installedMapCount.intValue() > 0);

					Fragments.getBuilder(activity, R.id.layer_overlay)
							.forClass(FullTextSearchFragment.class)
							.withTag("full_text_search")
							.setData(fragmentArguments)
							.addToBackStack(true)
							.setCallback(new BaseFragmentResultCallback() {
								@Override
								public void onFragmentFinished(boolean success) {
									if (!activity.isFinishing()) {
										MapControlsManager.nativeSetRouteSelectionMapClickEnabledAsync(false);

										// Whatever the search result, after a start-setting search
										// computing restarts now if the native router is idle;
										// otherwise mRecompute defers it to the route-finished
										// listener. Demonstration mode is then recomputed from
										// whether the start is the current location.
										if (isSettingStart) {
											if (!RouteManager.nativeIsComputing()) {
												startComputing();
											} else {
												mRecompute = true;
											}

											onStartChanged(mRouteNavigateData.isStartFromCurrentLocation());
										}
									}
								}
							})
							.replace();
				}
			});
		}
	}

	/**
	 * Demonstration is used only when the start is not the current location.
	 */
	protected void onStartChanged(boolean fromCurrentLocation) {
		mUseDemonstration = !fromCurrentLocation;
	}

	/**
	 * Button id 1 is tracked as an "autoclose" action and any other id as a "button" action. In
	 * demonstration mode a demo starts with speed 100 and navigation opens in preview. Otherwise
	 * checkGPS decides between navigating and waiting for a position.
	 */
	protected void onStartButtonClicked(int buttonId) {
		if (mUseDemonstration) {
			if (buttonId == 1) {
				mRouteSelectionScreenTracker.trackAction("autoclose - preview");
			} else {
				mRouteSelectionScreenTracker.trackAction("button - preview");
			}

			DemoManager.nativeDemonstrateStartAsync(0, getContext());
			DemoManager.nativeSetDemoSpeedAsync(100);
			runNavigation(true);
		} else {
			if (buttonId == 1) {
				mRouteSelectionScreenTracker.trackAction("autoclose - start");
			} else {
				mRouteSelectionScreenTracker.trackAction("button - start");
			}

			checkGPS();
		}
	}

	/**
	 * With a fix, request 71 ends in runNavigation(false) once the checks pass. Without one,
	 * request 74 recomputes the route or shows the waiting dialog.
	 */
	protected void checkGPS() {
		if (PositionInfo.nativeHasLastValidPosition()) {
			checkGPS(71);
		} else {
			checkGPS(74);
		}
	}

	/**
	 * Checks run in order and stop at the first gap. A missing permission is requested with
	 * requestId, and the grant callback re-enters here after 700 ms. GPS that is off shows a
	 * prompt that stays up for 74 and re-prompts if still refused; once GPS is enabled, processing
	 * continues after 700 ms. Nothing happens if the activity is gone or finishing.
	 */
	private void checkGPS(final int requestId) {

		Activity activity = getActivity();

		if (activity != null && !activity.isFinishing()) {

			if (!BrilabexHelper.hasLocationPermission(getContext())) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestId);

			} else if (!BrilabexHelper.isGPSEnabled()) {
				final boolean indefiniteSnackBar = requestId == 74;

				mLocationHelper.showNoGPSComponent(getSnackbarFriendlyView(), indefiniteSnackBar, new LocationHelper.GoogleApiClientCallback() {
					@Override
					public void isGPSEnabled(boolean enabled) {

						if (enabled) {

							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									proceedCheckGPSResult(requestId);
								}
							}, 700L);

						} else if (indefiniteSnackBar) {
							checkGPS(requestId);
						}
					}
				});

			} else {
				proceedCheckGPSResult(requestId);
			}
		}
	}

	private void proceedCheckGPSResult(int requestId){
		// Request ids other than 71 and 74 do nothing.
		switch (requestId) {
			case 71:
				runNavigation(false);
				break;

			case 74:
				// The fix is checked again because GPS may have been switched on only just now;
				// without one, the dialog and its polling timer take over.
				if (PositionInfo.nativeHasLastValidPosition()) {
					mRouter.computeRoute(0, mRouteComputeMode, this);
				} else {
					showGettingPositionDialogFragment();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onLocationPermissionResultGranted(final int requestId) {
		super.onLocationPermissionResultGranted(requestId);
		// After the permission is granted, the same request is checked again after 700 ms, so it
		// now moves on to the GPS step.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkGPS(requestId);
			}
		}, 700L);

	}

	@Override
	public void onLocationPermissionSnackbarClick(int requestId) {
		checkGPS(requestId);
	}

	/**
	 * Sets mToNavi before replacing this fragment so onDestroy keeps the route, then saves the
	 * itinerary. Pedestrian mode opens the walk fragment and every other mode the drive fragment,
	 * both given the preview flag. A started journey is then logged, and the search log is
	 * dispatched with "end_by_navigate" when that feature is on.
	 */
	protected void runNavigation(boolean preview) {
		mBubbleLayout.onHideBubble();

		final FragmentActivity activity = getActivity();

		mToNavi = true;
		RouteManager.nativeSaveItinerarAsync();

		Bundle args = new Bundle();
		args.putBoolean("route_preview_enabled", preview);

		Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, R.id.layer_base);
		switch (mRouteComputeMode) {
			case MODE_PEDESTRIAN:
				builder.forClass(WalkWithRouteFragment.class);
				builder.withTag("fragment_navigate_walk_tag");
				break;
			default:
				builder.forClass(DriveWithRouteFragment.class);
				builder.withTag("fragment_navigate_car_tag");
				break;
		}
		builder.setData(args);
		builder.replace();

		// Read here and captured, while the start and end search entries are read only when the
		// provider is asked.
		final boolean isStartPointCurrentPosition = RouteNavigateData.getInstance(activity).isStartFromCurrentLocation();

		InfinarioAnalyticsLogger.getInstance(activity).track("Journey", new JourneyInfinarioProvider() {
			@Override
			protected String getStatus() {
				return "started";
			}

			@Override
			protected StartDestInfo getStartDestInfo() {
				return StartDestInfoImpl.from(isStartPointCurrentPosition,
						RouteSummary.nativeGetStartSearchEntries(),
						RouteSummary.nativeGetEndSearchEntries());
			}

			@Override
			protected String getSource() {
				return mSource;
			}

			@Override
			protected TrafficItem getTraffic() {
				return mTraffic;
			}

			@Override
			public void fillAttributes(Map<String, Object> map) {
				super.fillAttributes(map);
				map.put("picked alternative", mWasAlternativeSelected);
			}
		});

		if (BrilabexFeatures.FEATURE_NIGHTLY_STATISTICS_TO_BRILABEX_SERVER) {
			activity.getContentResolver().call(SearchLogProvider.SEARCH_URI, "dispatch",
					"end_by_navigate", null);
		}
	}

	private GettingPositionDialogFragment.GettingPositionDialogListener getGettingPositionDialogListener(){

		return new GettingPositionDialogFragment.GettingPositionDialogListener() {
			@Override
			public void onButtonClick(int output) {
				// Output 0 returns to the map. Any output clears the reference, so a later
				// showGettingPositionDialogFragment can open a new dialog.
				switch (output){
					case 0:
						performHomeAction();
						break;
				}
				mGettingPositionDialogFragment = null;
			}
		};
	}

	private void showGettingPositionDialogFragment(){
		if (mGettingPositionDialogFragment == null){
			mGettingPositionDialogFragment = GettingPositionDialogFragment.getInstance(getGettingPositionDialogListener());
			mGettingPositionDialogFragment.show(getFragmentManager(), "GettingPositionDialog");
			gpsTimerHandler.postDelayed(gpsTimerRunnable, 1000);
		}
	}

	private boolean isGettingPositionDialogVisible(){
		// Counts as visible only if the dialog fragment is added and not hidden and its Dialog
		// exists and is showing; otherwise the polling timer stops.
		return mGettingPositionDialogFragment != null && mGettingPositionDialogFragment.isAdded() && !mGettingPositionDialogFragment.isHidden() && mGettingPositionDialogFragment.getDialog() != null && mGettingPositionDialogFragment.getDialog().isShowing();
	}

	@Override
	public void onAlternativeComputed() {
	}

	@Override
	public void onComputingFinished(ArrayList<RouteData> items) {
		// The traffic and speed-camera UI is updated even after a cancel. Storing the start text
		// and logging a planned journey happen only when not cancelled and still attached.
		final boolean isCar = RouteManager.RouteComputeMode.MODE_CAR.equals(mRouteComputeMode);
		showTrafficAndSpeedCams(isCar);

		final FragmentActivity activity = getActivity();
		if (!isCanceled() && activity != null) {
			// The start point text is fetched asynchronously and saved under the route overview
			// start label key in default shared preferences.
			RouteSummary.nativeGetStartPointTextAsync(s -> PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString(activity.getString(R.string.route_overview_start_label), s)
					.apply());

			final boolean isStartPointCurrentPosition = RouteNavigateData.getInstance(activity).isStartFromCurrentLocation();

			InfinarioAnalyticsLogger.getInstance(activity).track("Journey", new JourneyInfinarioProvider() {
				@Override
				protected String getStatus() {
					return "planned";
				}

				@Override
				protected StartDestInfo getStartDestInfo() {
					return StartDestInfoImpl.from(isStartPointCurrentPosition,
							RouteSummary.nativeGetStartSearchEntries(),
							RouteSummary.nativeGetEndSearchEntries());
				}

				@Override
				protected String getSource() {
					return mSource;
				}

				@Override
				protected TrafficItem getTraffic() {
					return mTraffic;
				}
			});
		}
	}

	@Override
	public void onComputingError(String errorMessage) {
		Context context = getContext();
		// The error dialog appears only while attached and visible. Both a button click and a
		// dismissal lead to performHomeAction.
		if (context != null && isVisible()) {
			mRouter.showErrorDialog(context,
					errorMessage,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							performHomeAction();
						}
					},
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							performHomeAction();
						}
					});
		}
	}

	@Override
	public void onAlternativeRouteSelected(Integer i, TrafficItem trafficItem) {
		// The alternative's index is not used; only the flag and its traffic are kept.
		mWasAlternativeSelected = true;
		mTraffic = trafficItem;
		updateTraffic(trafficItem);
	}

	@Override
	protected void showProgressBar() {
		super.showProgressBar();
		// The title is hidden while the progress bar shows and restored in hideProgressBar.
		mTitle.setVisibility(View.GONE);
	}

	@Override
	protected void hideProgressBar() {
		super.hideProgressBar();
		mTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRouteCanceled(Boolean mapClick) {
		// Every cancel returns to the map; only cancels from a map click are logged.
		performHomeAction();

		if (mapClick) {
			FragmentActivity activity = getActivity();
			InfinarioAnalyticsLogger.getInstance(activity).track("Cancel route", new InfinarioAnalyticsLogger.AttributeProvider() {
				@Override
				public void fillAttributes(Map<String, Object> m) {
					m.put("source", "tap on map pin in route selection");
				}
			});
		}
	}

	private void cancelRouteIfNecessary() {
		// Skipped once navigation has started. Otherwise the route is cancelled natively and
		// logged with source "new route calculated".
		if (!mToNavi) {
			RouteSummary.nativeCancelRouteAsync();

			InfinarioAnalyticsLogger.getInstance(getContext()).track("Cancel route", new SimpleRouteInfoInfinarioProvider() {
				@Override
				public void fillAttributes(Map<String, Object> m) {
					super.fillAttributes(m);
					m.put("source", "new route calculated");
				}
			});
		}
	}

	@Override
	public boolean onBackPressed() {
		boolean isProcessed = true;
		// With back-stack entries, such as the search or overview overlay, it returns false so the
		// activity pops them. Otherwise it returns to the map and consumes the press.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			isProcessed = false;
		} else {
			performHomeAction();
		}

		return isProcessed;
	}

	@Override
	public void performHomeAction() {
		// Replaces the base layer with MapFragment, passing back the bubble from the original
		// arguments.
		final FragmentActivity activity = getActivity();
		if (activity != null) {
			mRouteSelectionScreenTracker.trackAction("back");
			final Bundle bundle = new Bundle();
			bundle.putParcelable("selected_bubble_info", mLastSelectedBubbleInfo);
			Fragments.getBuilder(activity, R.id.layer_base).forClass(MapFragment.class)
					.setData(bundle).withTag("fragment_walk_map").replace();
		}
	}

	protected void openRouteOverviewFragment(final Activity activity, Bundle fragmentArguments) {
		// The overview is added on the overlay layer, so this fragment stays in place. When it
		// closes, a running demo goes straight to preview navigation; otherwise map placement is
		// re-enabled and the route is refit.
		InfinarioAnalyticsLogger.getInstance(activity).track("Route info", new RouteInfoInfinarioProvider() {
			@Override
			public void fillAttributes(Map<String, Object> m) {
				super.fillAttributes(m);
				m.put("source", "route selection");
			}
		});

		Fragments.getBuilder(activity, R.id.layer_overlay).forClass(RouteOverviewFragment.class)
				.withTag("fragment_route_overview_tag").addToBackStack(true).setData(fragmentArguments)
				.setCallback(new BaseFragmentResultCallback() {
					@Override
					public void onFragmentFinished(boolean success) {
						if (!activity.isFinishing() && isAdded()) {
							if (DemoManager.nativeIsDemoRunning()) {
								runNavigation(true);
							} else {
								mPlaceMap = true;
								placeMap();
							}
						}
					}
				}).add();
	}

	public static Class<? extends AbstractScreenFragment> getActiveRouteSelectionClass(){
		// The bottom-sheet feature flag chooses between the two route selection screens.
		return BrilabexFeatures.FEATURE_ROUTE_SELECTION_BOTTOM_SHEET ? RouteSelectionBottomSheetFragment.class : OldRouteSelectionFragment.class;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Removes pending GPS polling so the runnable does not act on the fragment after it is
		// detached.
		gpsTimerHandler.removeCallbacks(gpsTimerRunnable);
	}

	protected RouteSelectionScreenTracker getRouteSelectionScreenTracker() {
		return mRouteSelectionScreenTracker;
	}
}
