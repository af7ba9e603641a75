package com.brilabex.aura.map;

import android.content.Context;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.data.ScreenPoint;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.data.ListItem;

/**
 * What the core knows about positions: the vehicle's position, speed and signal, and what lies at
 * a place on the map or the screen.
 */
public class PositionInfo {

	public static void nativeDisableMapViewAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				DisableMapView();
			}
		});
	}

	public static void nativeEnableMapViewAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				EnableMapView();
			}
		});
	}

	public static boolean nativeHasLastValidPosition() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasLastValidPosition();
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeHasLastValidPositionAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasLastValidPosition();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * The last position the vehicle had a fix at. Falls back to LongPosition.Invalid, so check
	 * isValid() before use.
	 */
	public static LongPosition nativeGetLastValidPosition() {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetLastValidPosition());
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}

	/**
	 * Whether the vehicle has a position now; with allowLast a last known one counts too.
	 */
	public static boolean nativeHasValidPosition(final boolean allowLast) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasValidPosition(allowLast);
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * The vehicle's position; with snapToRoad the position on the road it drives on rather than
	 * the raw fix. Falls back to LongPosition.Invalid.
	 */
	public static LongPosition nativeGetVehiclePosition(final boolean snapToRoad) {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetVehiclePosition(snapToRoad));
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}

	/**
	 * The vehicle's speed in km/h; 0 when unknown.
	 */
	public static double nativeGetCurrentVehicleSpeed() {
		ObjectHandler<Double> obj = new ObjectHandler<Double>(new Callback<Double>() {
			@Override
			public Double getMethod() {
				return GetCurrentVehicleSpeed();
			}
		});
		return obj.execute().get(0d);
	}

	public static void nativeGetCurrentVehicleSpeedAsync(final ResultListener<Double> listener) {
		ObjectHandler<Double> objectHandler = new ObjectHandler<Double>(new Callback<Double>() {
			@Override
			public Double getMethod() {
				return GetCurrentVehicleSpeed();
			}
		});
		objectHandler.execute(listener);
	}

	public static boolean nativeIsVehicleSpeeding() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsVehicleSpeeding();
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeIsVehicleSpeedingAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsVehicleSpeeding();
			}
		});
		objectHandler.execute(listener);
	}

	public static boolean nativeIsVehicleDriving() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsVehicleDriving();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * The accuracy of the position fix in metres; 0 when unknown.
	 */
	public static double nativeGetAccuracy() {
		ObjectHandler<Double> obj = new ObjectHandler<Double>(new Callback<Double>() {
			@Override
			public Double getMethod() {
				return GetAccuracy();
			}
		});
		return obj.execute().get(0d);
	}

	public static void nativeIsSignalStrongEnoughAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsSignalStrongEnough();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * Whether a route can be computed to the position, that is whether a road is near it.
	 */
	public static boolean nativeHasNavSel(final LongPosition position) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasNavSel(position.toNativeLong());
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeHasNavSelAsync(final LongPosition position, final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasNavSel(position.toNativeLong());
			}
		});
		objectHandler.execute(listener);
	}

	public static boolean nativeIsCityCenter(final MapSelection mapSelection) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsCityCenter(mapSelection.getPosition().toNativeLong(), mapSelection.getNavSelType(),
						mapSelection.getData());
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * The place on the map under a point of the screen. Falls back to LongPosition.Invalid.
	 */
	public static LongPosition nativeScreenToGeo(final ScreenPoint screenPoint) {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(ScreenToGeo(screenPoint.x, screenPoint.y));
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}

	/**
	 * What lies under a point of the screen; may be null.
	 */
	public static PlaceInfo nativeGetPlaceInfoFromScreen(final int x, final int y) {
		ObjectHandler<PlaceInfo> obj = new ObjectHandler<PlaceInfo>(new Callback<PlaceInfo>() {
			@Override
			public PlaceInfo getMethod() {
				return GetPlaceInfoFromScreen(x, y);
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The position as text for people: the address at it, else its coordinates; may be null.
	 */
	public static String nativeGetPositionString(Context context, final LongPosition position) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetPositionString(position.toNativeLong());
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The address parts at the position (country, city, street, ...), to fill a waypoint's search
	 * fields in order; may be null.
	 */
	public static ListItem[] nativeGetPositionSearchEntries(final LongPosition position) {
		ObjectHandler<ListItem[]> obj = new ObjectHandler<ListItem[]>(new Callback<ListItem[]>() {
			@Override
			public ListItem[] getMethod() {
				return GetPositionSearchEntries(position.toNativeLong());
			}
		});
		return obj.execute().get(null);
	}

	public static ListItem[] nativeGetPositionSearchEntries(MapSelection mapSelection) {
		return nativeGetPositionSearchEntries(mapSelection.getPosition());
	}

	/**
	 * The country's name in the core's language; may be null.
	 */
	public static String nativeGetCountryNameByIso(final String iso) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetCountryNameByIso(iso);
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * Whether the region code names the United States or one of its parts.
	 */
	public static boolean nativeIsUsaCountry(final String region) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsUsaCountry(region);
			}
		});
		return obj.execute().get(false);
	}

	private static native void DisableMapView();
	private static native void EnableMapView();
	private static native boolean HasLastValidPosition();
	private static native long GetLastValidPosition();
	private static native boolean HasValidPosition(boolean allowLast);
	private static native long GetVehiclePosition(boolean snapToRoad);
	private static native double GetCurrentVehicleSpeed();
	private static native boolean IsVehicleSpeeding();
	private static native boolean IsVehicleDriving();
	private static native double GetAccuracy();
	private static native boolean IsSignalStrongEnough();
	private static native boolean HasNavSel(long position);
	private static native boolean IsCityCenter(long position, int selType, long selData);
	private static native long ScreenToGeo(int x, int y);
	private static native PlaceInfo GetPlaceInfoFromScreen(int x, int y);
	private static native String GetPositionString(long position);
	private static native ListItem[] GetPositionSearchEntries(long position);
	private static native String GetCountryNameByIso(String iso);
	private static native boolean IsUsaCountry(String region);
}
