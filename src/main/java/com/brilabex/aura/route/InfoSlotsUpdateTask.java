package com.brilabex.aura.route;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.brilabex.aura.route.data.infobar_slots.Slot;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Drives the navigation info bar: once a second, until finishTask is called, it hands the current
 * time to every slot of the holder on the UI thread; each slot decides whether its value is due.
 */
public class InfoSlotsUpdateTask extends AsyncTask<InfoSlotsUpdateTask.SlotHolder, Void, Void> {

	private static final long TICK = 1000L;

	/**
	 * Gives the slots to update; read on every tick, so slots put in later are picked up.
	 */
	public interface SlotHolder {
		Collection<Slot> getSlots();
	}

	private volatile boolean mFinished = false;
	private SlotHolder mSlotHolder;

	public boolean isFinished() {
		return mFinished;
	}

	/**
	 * Stops the ticks; the task ends within a tick and is not started again.
	 */
	public void finishTask() {
		mFinished = true;
		cancel(true);
	}

	@Override
	protected Void doInBackground(SlotHolder... holders) {
		if (holders.length > 0) {
			mSlotHolder = holders[0];
			while (!mFinished && !isCancelled()) {
				publishProgress();
				try {
					Thread.sleep(TICK);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		mFinished = true;
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		final SlotHolder holder = mSlotHolder;
		if (mFinished || holder == null) {
			return;
		}
		final long time = SystemClock.elapsedRealtime();
		// A copy, because the holder's slots may be replaced while they are updated.
		final Collection<Slot> slots;
		synchronized (holder) {
			slots = new ArrayList<>(holder.getSlots());
		}
		for (Slot slot : slots) {
			slot.execute(time);
		}
	}
}
