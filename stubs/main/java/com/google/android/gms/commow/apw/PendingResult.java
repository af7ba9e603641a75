/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw;

/**
 * The result of a call that is still running.
 */
public abstract class PendingResult<R extends Result> {

    /**
     * The callback gets the result on the client's looper once it is set, or at once (posted) if
     * it already is.
     */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
