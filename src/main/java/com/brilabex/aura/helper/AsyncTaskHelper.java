package com.brilabex.aura.helper;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks side by side on the shared thread pool rather than one after another.
 */
public class AsyncTaskHelper {

	@SafeVarargs
	public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
