package com.brilabex.aura.route;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.route.data.InstructionsItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.search.model.data.ListItem;

/**
 * What the core knows about the current route: its start, stops and end, remaining time, the
 * current instruction and the traffic on it.
 */
public class RouteSummary {

	/**
	 * The search entries (country, city, street ...) that describe the route's start; null when
	 * there is no route.
	 */
	public static ListItem[] nativeGetStartSearchEntries() {
		ObjectHandler<ListItem[]> obj = new ObjectHandler<ListItem[]>(new Callback<ListItem[]>() {
			@Override
			public ListItem[] getMethod() {
				return GetStartSearchEntries();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * As nativeGetStartSearchEntries, for the destination.
	 */
	public static ListItem[] nativeGetEndSearchEntries() {
		ObjectHandler<ListItem[]> obj = new ObjectHandler<ListItem[]>(new Callback<ListItem[]>() {
			@Override
			public ListItem[] getMethod() {
				return GetEndSearchEntries();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * May return null when there is no route.
	 */
	public static String nativeGetEndPointText() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetEndPointText();
			}
		});
		return obj.execute().get(null);
	}

	public static void nativeGetStartPointTextAsync(final ResultListener<String> listener) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetStartPointText();
			}
		});
		obj.execute(listener);
	}

	/**
	 * Falls back to LongPosition.Invalid when there is no route.
	 */
	public static LongPosition nativeGetEndPointLongPosition() {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetEndPointLongPosition());
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}

	/**
	 * The number of stops between the start and the destination; the start and the end are not
	 * counted.
	 */
	public static int nativeGetRouteWayPointsCount() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetRouteWayPointsCount();
			}
		});
		return obj.execute().get(0);
	}

	/**
	 * The text of stop nIndex, counted from 0 as in nativeGetRouteWayPointsCount.
	 */
	public static String nativeGetWayPointText(final int nIndex) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetWayPointText(nIndex);
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * Cancels the route; the core answers with a route-cancel event.
	 */
	public static void nativeCancelRouteAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CancelRoute();
			}
		});
	}

	/**
	 * Remaining time in seconds, without the traffic delay; -1 when it is not known.
	 */
	public static long nativeGetRemainingTime() {
		ObjectHandler<Long> obj = new ObjectHandler<Long>(new Callback<Long>() {
			@Override
			public Long getMethod() {
				return GetRemainingTime();
			}
		});
		return obj.execute().get(-1L);
	}

	/**
	 * Falls back to null, so the last instruction shown can be kept.
	 */
	public static InstructionsItem nativeGetCurrentInstruction() {
		ObjectHandler<InstructionsItem> obj = new ObjectHandler<InstructionsItem>(new Callback<InstructionsItem>() {
			@Override
			public InstructionsItem getMethod() {
				return GetCurrentInstruction();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * False until traffic for the route has been received.
	 */
	public static boolean nativeIsTrafficProcessed() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsTrafficProcessed();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * The traffic delay on the rest of the route in seconds; 0 when there is none.
	 */
	public static int nativeGetTrafficDelay() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetTrafficDelay();
			}
		});
		return obj.execute().get(0);
	}

	public static void nativeGetTrafficDelayAndLevel(final ResultListener<TrafficItem> listener) {
		ObjectHandler<TrafficItem> obj = new ObjectHandler<TrafficItem>(new Callback<TrafficItem>() {
			@Override
			public TrafficItem getMethod() {
				return GetTrafficDelayAndLevel();
			}
		});
		obj.execute(listener);
	}

	//native methods
	private static native ListItem[] GetStartSearchEntries();
	private static native ListItem[] GetEndSearchEntries();
	private static native String GetEndPointText();
	private static native String GetStartPointText();
	private static native long GetEndPointLongPosition();
	private static native int GetRouteWayPointsCount();
	private static native String GetWayPointText(int nIndex);
	private static native void CancelRoute();
	private static native long GetRemainingTime();
	private static native InstructionsItem GetCurrentInstruction();
	private static native boolean IsTrafficProcessed();
	private static native int GetTrafficDelay();
	private static native TrafficItem GetTrafficDelayAndLevel();
}
