package com.brilabex.aura.poi.fuelprices;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

import java.util.List;

/**
 * Asks the core for the online fuel prices of petrol stations. The prices come back on the core
 * thread through the interface given to the constructor; once closed, the loader reports nothing.
 */
public class FuelPricesLoader {

	public interface FuelPricesInterface {
		/**
		 * fuelInfos[i] are the prices of the station poiIds[i]; stations without prices are left
		 * out.
		 */
		void onFuelPricesLoaded(FuelInfo[][] fuelInfos, long[] poiIds);
	}

	private final FuelPricesInterface mListener;

	public FuelPricesLoader(FuelPricesInterface listener) {
		mListener = listener;
	}

	/**
	 * positions.get(i) is the position of the station ids.get(i). The lists are copied at once, so
	 * the caller may reuse them.
	 */
	public void loadOnlineInfoAsync(List<LongPosition> positions, List<Long> ids) {
		final long[] arrPositions = new long[positions.size()];
		final long[] arrIds = new long[ids.size()];
		for (int i = 0; i < arrPositions.length; i++) {
			arrPositions[i] = positions.get(i).toNativeLong();
		}
		for (int i = 0; i < arrIds.length; i++) {
			arrIds[i] = ids.get(i);
		}
		final FuelPricesLoader loader = this;
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				LoadOnlineInfo(loader, arrPositions, arrIds);
			}
		});
	}

	public void closeAsync() {
		final FuelPricesLoader loader = this;
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				Close(loader);
			}
		});
	}

	/**
	 * Called by the core with the prices of one load.
	 */
	void onFuelPricesLoaded(FuelInfo[][] fuelInfos, long[] poiIds) {
		mListener.onFuelPricesLoaded(fuelInfos, poiIds);
	}

	//native methods
	private static native void LoadOnlineInfo(FuelPricesLoader loader, long[] arrPositions, long[] arrIds);
	private static native void Close(FuelPricesLoader loader);
}
