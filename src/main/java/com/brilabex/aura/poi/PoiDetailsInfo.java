package com.brilabex.aura.poi;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;

/**
 * Details of single places from the core.
 */
public class PoiDetailsInfo {

	/**
	 * The category of the place with this id; 0 when the id is not a place.
	 */
	public static int nativeGetPoiCategory(final long poiId) {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetPoiCategory(poiId);
			}
		});
		return obj.execute().get(0);
	}

	/**
	 * The address nearest the position, as one line; null when none is known.
	 */
	public static String nativeGetAddressFromLongposition(final long nPosition) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetAddressFromLongposition(nPosition);
			}
		});
		return obj.execute().get(null);
	}

	//native methods
	private static native int GetPoiCategory(long poiId);
	private static native String GetAddressFromLongposition(long nPosition);
}
