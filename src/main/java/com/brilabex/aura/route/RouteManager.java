package com.brilabex.aura.route;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.data.ItineraryRouteData;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.TrafficItem;

/**
 * The core's router: computing, recomputing and editing the route, its avoids, cameras and
 * traffic. Results of a computation arrive later as route events.
 */
public class RouteManager {

	/**
	 * Each constant carries the int that the core's compute calls receive; keep the numbers
	 * matched to the native side, the ordinal is never used.
	 */
	public enum RouteComputeMode {
		MODE_CAR(0),
		MODE_PEDESTRIAN(1);

		final int nValue;
		RouteComputeMode(int val)
		{
			nValue = val;
		}
		public int getValue()
		{
			return nValue;
		}
	}

	/**
	 * A result listener for the computing state that reads the answer as a plain boolean.
	 */
	public interface OnIsComputingListener extends ResultListener<Boolean> {
		void onIsComputing(boolean computing);

		@Override
		default void onResult(Boolean computing) {
			onIsComputing(computing);
		}
	}

	/**
	 * Falls back to false, so a missing answer reads as "not computing".
	 */
	public static boolean nativeIsComputing() {
		return isComputing().execute().get(false);
	}

	/**
	 * Takes a plain result listener as well as an OnIsComputingListener.
	 */
	public static void nativeIsComputingAsync(final ResultListener<Boolean> listener) {
		isComputing().execute(listener);
	}

	private static ObjectHandler<Boolean> isComputing() {
		return new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsComputing();
			}
		});
	}

	/**
	 * Falls back to false, so a missing answer reads as "no route".
	 */
	public static boolean nativeExistValidRoute() {
		return existValidRoute().execute().get(false);
	}

	public static void nativeExistValidRouteAsync(final ResultListener<Boolean> listener) {
		existValidRoute().execute(listener);
	}

	private static ObjectHandler<Boolean> existValidRoute() {
		return new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return ExistValidRoute();
			}
		});
	}

	/**
	 * Asks the core to send the current direction again as a direction-change event.
	 */
	public static void nativeUpdateDirectionAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				UpdateDirection();
			}
		});
	}

	/**
	 * Asks the core to send the current signpost again as a signpost-change event.
	 */
	public static void nativeUpdateSignPostAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				UpdateSignPost();
			}
		});
	}

	/**
	 * Asks the core to send the current speed limit again as a speed-limit event.
	 */
	public static void nativeUpdateSpeedWarningAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				UpdateSpeedWarning();
			}
		});
	}

	/**
	 * One entry per country the route passes; an empty array, never null, when there is none.
	 */
	public static RouteAvoidsData[] nativeGetRouteAvoids() {
		ObjectHandler<RouteAvoidsData[]> obj = new ObjectHandler<RouteAvoidsData[]>(new Callback<RouteAvoidsData[]>() {
			@Override
			public RouteAvoidsData[] getMethod() {
				return GetRouteAvoids();
			}
		});
		return obj.execute().get(new RouteAvoidsData[0]);
	}

	/**
	 * Sets or clears one avoid of one country; it takes effect on the next computation.
	 */
	public static void nativeSetRouteAvoidAsync(final String countryIso, final RouteAvoidsData.AvoidsData avoid,
			final boolean enabled) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetRouteAvoid(countryIso, avoid.ordinal(), enabled);
			}
		});
	}

	public static void nativeCanAvoidCountryAsync(final String countryIso, final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return CanAvoidCountry(countryIso);
			}
		});
		obj.execute(listener);
	}

	/**
	 * The cameras on the selected route arrive later as a speed-cams-ready event.
	 */
	public static void nativeComputeRouteCamerasAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ComputeRouteCameras();
			}
		});
	}

	/**
	 * Adds the selection as a stop before the destination and recomputes; waits until the core
	 * has taken it.
	 */
	public static void nativeTravelVia(final MapSelection mapSelection) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				TravelVia(mapSelection.getPosition().toNativeLong(), mapSelection.getNavSelType(), mapSelection.getData());
			}
		});
	}

	/**
	 * Like nativeTravelVia, but the route only has to pass by the selection (a city centre), not
	 * stop at it.
	 */
	public static void nativePassBy(final MapSelection mapSelection) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				PassBy(mapSelection.getPosition().toNativeLong(), mapSelection.getNavSelType(), mapSelection.getData());
			}
		});
	}

	public static void nativeSwitchScoutRouteAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SwitchScoutRoute();
			}
		});
	}

	/**
	 * Waits until the computation has stopped; the route computed so far is kept.
	 */
	public static void nativeStopComputing() {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				StopComputing(false);
			}
		});
	}

	public static void nativeStopComputingRemoveRouteAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				StopComputing(true);
			}
		});
	}

	public static void nativeStartNavigateAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				StartNavigate();
			}
		});
	}

	/**
	 * Saves the current route as the last itinerary, so it can be restored on the next start.
	 */
	public static void nativeSaveItinerarAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SaveItinerar();
			}
		});
	}

	/**
	 * Falls back to false when the core gives no answer.
	 */
	public static boolean nativeItinerarHasValidPos(final String itinerarPath) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return ItinerarHasValidPos(itinerarPath);
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Recomputes the current route in the given mode; the result comes as route events.
	 */
	public static void nativeRouteRecomputeAsync(final RouteComputeMode computeMode) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RouteRecompute(computeMode.getValue());
			}
		});
	}

	/**
	 * One item per computed route, in the order of the routes; an empty array, never null, when
	 * there is none.
	 */
	public static TrafficItem[] nativeGetComputedTrafficForRoutes() {
		ObjectHandler<TrafficItem[]> obj = new ObjectHandler<TrafficItem[]>(new Callback<TrafficItem[]>() {
			@Override
			public TrafficItem[] getMethod() {
				return GetComputedTrafficForRoutes();
			}
		});
		return obj.execute().get(new TrafficItem[0]);
	}

	/**
	 * The duration from the vehicle to the destination arrives later as a route-duration event.
	 */
	public static void nativeComputeRouteDurationAsync(final LongPosition destination) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ComputeRouteDuration(destination.toNativeLong());
			}
		});
	}

	//native methods
	/**
	 * Parallel arrays: index i of positions, selection types and data describe waypoint i; the
	 * last one is the destination. startPositionType 0 starts at the vehicle, 1 at waypoint 0.
	 */
	static native void ComputeRoute(long[] arrPositions, int[] arrNavSelTypes, long[] arrData,
			int startPositionType, int computeMode, boolean computeAlternatives);
	/**
	 * Reads the itinerary file and starts computing it; null when it cannot be read.
	 */
	static native ItineraryRouteData ComputeFromItinerary(String itinerary, boolean computeAlternatives);
	private static native boolean IsComputing();
	private static native boolean ExistValidRoute();
	private static native void UpdateDirection();
	private static native void UpdateSignPost();
	private static native void UpdateSpeedWarning();
	private static native RouteAvoidsData[] GetRouteAvoids();
	private static native void SetRouteAvoid(String countryIso, int avoidIndex, boolean enabled);
	private static native boolean CanAvoidCountry(String countryIso);
	private static native void ComputeRouteCameras();
	private static native void TravelVia(long nPosition, int nSelType, long nData);
	private static native void PassBy(long nPosition, int nSelType, long nData);
	private static native void SwitchScoutRoute();
	private static native void StopComputing(boolean removeRoute);
	private static native void StartNavigate();
	private static native void SaveItinerar();
	private static native boolean ItinerarHasValidPos(String itinerarPath);
	private static native void RouteRecompute(int computeMode);
	private static native TrafficItem[] GetComputedTrafficForRoutes();
	private static native void ComputeRouteDuration(long nDestination);
}
