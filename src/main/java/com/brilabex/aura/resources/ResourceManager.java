package com.brilabex.aura.resources;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;

/**
 * The core's texts and formats. The app's string resources hold the keys of the core's texts;
 * getCoreString looks a key up in the core and keeps the key's own text when the core has none.
 * Distances, speeds, times, positions and sizes are formatted by the core in the units the
 * settings choose.
 */
public class ResourceManager {

	public static String getCoreString(Context context, @StringRes int resId) {
		return getCoreString(context.getResources(), resId);
	}

	public static String getCoreString(Resources resources, @StringRes int resId) {
		return getCoreString(resources.getString(resId));
	}

	/**
	 * The core's text for the key, or the key itself when the core has no text for it.
	 */
	public static String getCoreString(final String key) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetCoreString(key);
			}
		});
		return obj.execute().get(key);
	}

	/**
	 * For texts that come as a CharSequence, such as menu and preference titles; null stays null.
	 */
	public static String getCoreString(CharSequence key) {
		return key == null ? null : getCoreString(key.toString());
	}

	/**
	 * The layout editor has no core, so a view shown there gets the resource's own text.
	 */
	public static String getResourceOrCoreString(Context context, TextView view, @StringRes int resId) {
		if (view.isInEditMode()) {
			return context.getString(resId);
		}
		return getCoreString(context, resId);
	}

	/**
	 * @param nDistance metres
	 */
	public static String nativeFormatDistance(final int nDistance) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatDistance(nDistance);
			}
		});
		return obj.execute().get("");
	}

	/**
	 * A speed in km/h converted to the units the settings choose, cut to whole units when bRound is
	 * set.
	 */
	public static double nativeFormatSpeed(final double speed, final boolean bRound) {
		ObjectHandler<Double> obj = new ObjectHandler<Double>(new Callback<Double>() {
			@Override
			public Double getMethod() {
				return FormatSpeed(speed, bRound);
			}
		});
		return obj.execute().get(speed);
	}

	/**
	 * A speed in km/h as the number to show and its unit.
	 */
	public static ValueUnitPair<String, String> nativeFormatSpeedWithUnits(final double speed) {
		ObjectHandler<ValueUnitPair<String, String>> obj = new ObjectHandler<ValueUnitPair<String, String>>(new Callback<ValueUnitPair<String, String>>() {
			@Override
			public ValueUnitPair<String, String> getMethod() {
				return FormatSpeedWithUnits(speed);
			}
		});
		return obj.execute().get(new ValueUnitPair<String, String>("", ""));
	}

	public static void nativeFormatSpeedWithUnitsAsync(final double speed, ResultListener<ValueUnitPair<String, String>> listener) {
		ObjectHandler<ValueUnitPair<String, String>> objectHandler = new ObjectHandler<ValueUnitPair<String, String>>(new Callback<ValueUnitPair<String, String>>() {
			@Override
			public ValueUnitPair<String, String> getMethod() {
				return FormatSpeedWithUnits(speed);
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * @param nSeconds a duration in seconds, e.g. 3900 gives "1 h 5 min"
	 */
	public static String nativeFormatTimeSpanToShortWords(final long nSeconds) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatTimeSpanToShortWords(nSeconds);
			}
		});
		return obj.execute().get("");
	}

	/**
	 * The clock time of arrival when setting off now and driving nSeconds.
	 */
	public static void nativeFormatETAAsync(final long nSeconds, ResultListener<String> listener) {
		ObjectHandler<String> objectHandler = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatETA(nSeconds);
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * The position given as x (longitude) and y (latitude) in the units of LongPosition.
	 */
	public static String nativeFormatPosition(final int x, final int y) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatPosition(x, y);
			}
		});
		return obj.execute().get("");
	}

	public static String nativeFormatLatitude(final int y) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatLatitude(y);
			}
		});
		return obj.execute().get("");
	}

	public static String nativeFormatLongitude(final int x) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatLongitude(x);
			}
		});
		return obj.execute().get("");
	}

	public static String nativeFormatBytes(final long nBytes) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatBytes(nBytes);
			}
		});
		return obj.execute().get("");
	}

	public static String nativeFormatCurrentDate() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatCurrentDate();
			}
		});
		return obj.execute().get("");
	}

	/**
	 * The current time of day in digits, e.g. "14:05:09" with seconds on a 24-hour clock.
	 */
	public static String nativeFormatCurrentTimeStampToDigits(final boolean bSeconds, final boolean b24Hours) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return FormatCurrentTimeStampToDigits(bSeconds, b24Hours);
			}
		});
		return obj.execute().get("");
	}

	/**
	 * The folder the core keeps its maps in.
	 */
	public static String nativeGetMapPath() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetMapPath();
			}
		});
		return obj.execute().get(null);
	}

	private static native String GetCoreString(String key);
	private static native String FormatDistance(int nDistance);
	private static native double FormatSpeed(double speed, boolean bRound);
	private static native ValueUnitPair<String, String> FormatSpeedWithUnits(double speed);
	private static native String FormatTimeSpanToShortWords(long nSeconds);
	private static native String FormatETA(long nSeconds);
	private static native String FormatPosition(int x, int y);
	private static native String FormatLatitude(int y);
	private static native String FormatLongitude(int x);
	private static native String FormatBytes(long nBytes);
	private static native String FormatCurrentDate();
	private static native String FormatCurrentTimeStampToDigits(boolean bSeconds, boolean b24Hours);
	private static native String GetMapPath();
}
