package com.brilabex.aura.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.glympse.android.api.GGlympse;
import com.glympse.android.api.GPlace;
import com.glympse.android.api.GTicket;
import com.glympse.android.api.GlympseFactory;
import com.brilabex.aura.data.LongPosition;

import java.util.concurrent.TimeUnit;

/**
 * The app's single link to the location-sharing service: it starts the client, sends one ticket
 * (a live-location share for a given time), tells a listener every second how long the share
 * still runs, and expires it. The client stays alive while a ticket is shared, also when the share
 * screen is closed.
 */
public class GlympseWrapper {

	private static final String PREF_MESSAGE = "share_route_message";
	private static final long TICK = TimeUnit.SECONDS.toMillis(1);

	/**
	 * Told each second how many seconds the share still runs; -1 once it has ended.
	 */
	public interface OnSharingTimeListener {
		void onSharingTimeChanged(long totalRemainingTime);
	}

	public interface OnTicketCreatedListener {
		/**
		 * @param responseMessageWithUrl the text to send to the recipients, with the link to the
		 *                               share
		 */
		void onSuccess(GTicket ticket, String responseMessageWithUrl);

		void onError();
	}

	/**
	 * What a new ticket shares: the sender's name, a message, how long (milliseconds) and the
	 * destination.
	 */
	public static class Message {
		final String mName;
		final String mMessage;
		final int mDuration;
		final String mDestinationName;
		final LongPosition mDestination;

		public Message(Context context, String name, String message, int duration, String destinationName, LongPosition destination) {
			mName = name;
			mMessage = message;
			mDuration = duration;
			mDestinationName = destinationName;
			mDestination = destination;
		}
	}

	private static GlympseWrapper sInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GGlympse mGlympse;
	private GTicket mTicket;
	private SharedPreferences mPreferences;
	private OnSharingTimeListener mSharingTimeListener;

	private final Runnable mSharingTimeTick = new Runnable() {
		@Override
		public void run() {
			if (isSharing()) {
				final long remainingMillis = mTicket.getExpireTime() - System.currentTimeMillis();
				notifySharingTime(TimeUnit.MILLISECONDS.toSeconds(remainingMillis));
				mHandler.postDelayed(this, TICK);
			} else {
				mTicket = null;
				notifySharingTime(-1);
			}
		}
	};

	private GlympseWrapper() {
	}

	public static synchronized GlympseWrapper getInstance() {
		if (sInstance == null) {
			sInstance = new GlympseWrapper();
		}
		return sInstance;
	}

	/**
	 * Starts the client unless it runs already.
	 */
	public void init(Context context) {
		final Context appContext = context.getApplicationContext();
		mPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		if (mGlympse == null) {
			mGlympse = GlympseFactory.createGlympse(appContext, null, null);
			mGlympse.start();
		}
	}

	public boolean isSharing() {
		return mTicket != null && mTicket.isActive();
	}

	/**
	 * The message of the running share, else the one used last; init must have run.
	 */
	public String getMessage() {
		if (isSharing()) {
			return mTicket.getMessage();
		}
		return mPreferences.getString(PREF_MESSAGE, "");
	}

	public void setSharingTimeListener(OnSharingTimeListener listener) {
		mSharingTimeListener = listener;
	}

	/**
	 * Sends a new ticket; the listener hears the result on the main thread. A share that runs
	 * already is expired first.
	 */
	public void createTicket(Message message, final OnTicketCreatedListener listener) {
		if (isSharing()) {
			expireTicket();
		}

		GPlace destination = null;
		if (message.mDestination != null && message.mDestination.isValid()) {
			destination = GlympseFactory.createPlace(message.mDestination.getDoubleY(), message.mDestination.getDoubleX(), message.mDestinationName);
		}
		final GTicket ticket = GlympseFactory.createTicket(message.mDuration, message.mMessage, destination);

		boolean sent = false;
		if (mGlympse != null) {
			mGlympse.setNickname(message.mName);
			sent = mGlympse.sendTicket(ticket);
		}

		if (sent) {
			mTicket = ticket;
			// The message is offered again for the next share.
			mPreferences.edit().putString(PREF_MESSAGE, message.mMessage).apply();
			final String text = buildInvitation(message.mMessage, ticket.getInviteUrl());
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(ticket, text);
				}
			});
			mHandler.removeCallbacks(mSharingTimeTick);
			mHandler.post(mSharingTimeTick);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError();
				}
			});
		}
	}

	/**
	 * Ends the running share; the listener hears -1.
	 */
	public void expireTicket() {
		if (mTicket != null) {
			mTicket.expire();
			mTicket = null;
			mHandler.removeCallbacks(mSharingTimeTick);
			notifySharingTime(-1);
		}
	}

	/**
	 * Stops the client; the next init starts a new one.
	 */
	public void destroy() {
		mHandler.removeCallbacks(mSharingTimeTick);
		mTicket = null;
		if (mGlympse != null) {
			mGlympse.stop();
			mGlympse = null;
		}
	}

	/**
	 * The message (when there is one) and the link on the next line.
	 */
	private static String buildInvitation(String message, String url) {
		return TextUtils.isEmpty(message) ? url : message + "\n" + url;
	}

	private void notifySharingTime(long seconds) {
		if (mSharingTimeListener != null) {
			mSharingTimeListener.onSharingTimeChanged(seconds);
		}
	}
}
