/*
 * Each method hands its core call to ObjectHandler. Start, stop, pause and speed changes are
 * posted without waiting, nativeRotateDemoSpeed waits for its call to finish, and the two state
 * queries either block for the answer, read with a default of false, or deliver it to a listener.
 * The start and stop broadcasts are sent from inside the posted work, after the core call, so
 * receivers hear of a change only once the core has acted on it.
 */
package com.brilabex.aura.route;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

/**
 * The route demonstration: the core drives the vehicle along the computed route. Starting and
 * stopping it is told to the app by the "onDemoStarted" and "onDemoStopped" local broadcasts.
 */
public class DemoManager {

	/**
	 * Receivers must register for these exact action strings with the app's LocalBroadcastManager.
	 */
	private static final String ACTION_DEMO_STARTED = "onDemoStarted";
	private static final String ACTION_DEMO_STOPPED = "onDemoStopped";

	/**
	 * Starts the demonstration from the given waypoint.
	 */
	public static void nativeDemonstrateStartAsync(final int fromWaypoint, Context context) {
		// The application context is captured instead of the given one, so the posted work holds
		// no activity that may be gone by the time it runs.
		final Context appContext = context.getApplicationContext();
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				// onDemoStarted is sent only when the core reports that the start succeeded; a
				// failed start sends nothing.
				if (DemonstrateStart(fromWaypoint)) {
					LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_DEMO_STARTED));
				}
			}
		});
	}

	public static void nativeDemonstrateStopAsync(Context context) {
		final Context appContext = context.getApplicationContext();
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				DemonstrateStop();
				// onDemoStopped is sent after every stop request, whether or not a demonstration
				// was running.
				LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_DEMO_STOPPED));
			}
		});
	}

	public static boolean nativeIsDemoRunning() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsDemoRunning();
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeIsDemoRunningAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsDemoRunning();
			}
		});
		objectHandler.execute(listener);
	}

	public static boolean nativeIsDemoPaused() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsDemoPaused();
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeSetDemoPausedAsync(final boolean paused) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetDemoPaused(paused);
			}
		});
	}

	/**
	 * The demonstration's speed in km/h.
	 */
	public static void nativeSetDemoSpeedAsync(final int speed) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetDemoSpeed(speed);
			}
		});
	}

	/**
	 * Steps to the next demonstration speed, after the fastest back to the slowest.
	 */
	public static void nativeRotateDemoSpeed() {
		// Unlike the other setters, this call waits for the core, so the step has been made by the
		// time the call returns.
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				RotateDemoSpeed();
			}
		});
	}

	private static native boolean DemonstrateStart(int fromWaypoint);
	private static native void DemonstrateStop();
	private static native boolean IsDemoRunning();
	private static native boolean IsDemoPaused();
	private static native void SetDemoPaused(boolean paused);
	private static native void SetDemoSpeed(int speed);
	private static native void RotateDemoSpeed();
}
