package com.brilabex.aura.helper;

/**
 * A thread that checks a condition at a fixed interval: while it holds, onPositive runs, otherwise
 * onNegative; the thread goes on as long as the one that ran returns true, or until setFinished.
 */
public class RepeatingThread extends Thread {

	public interface ExecutionOrder {
		boolean runningCondition();

		/**
		 * @return whether to go on
		 */
		boolean onPositive();

		/**
		 * @return whether to go on
		 */
		boolean onNegative();
	}

	private final ExecutionOrder mExecutionOrder;
	private final long mIntervalMs;
	private volatile boolean mFinished;

	public RepeatingThread(ExecutionOrder executionOrder, long intervalMs) {
		mExecutionOrder = executionOrder;
		mIntervalMs = intervalMs;
	}

	@Override
	public void run() {
		while (!mFinished) {
			final boolean goOn = mExecutionOrder.runningCondition() ? mExecutionOrder.onPositive() : mExecutionOrder.onNegative();
			if (!goOn || mFinished) {
				break;
			}
			try {
				Thread.sleep(mIntervalMs);
			} catch (InterruptedException e) {
				// setFinished(true) wakes the thread so that it ends at once.
			}
		}
		mFinished = true;
	}

	/**
	 * Finishing also wakes the thread if it is waiting for the next round.
	 */
	public void setFinished(boolean finished) {
		mFinished = finished;
		if (finished) {
			interrupt();
		}
	}
}
