/*
 * Stand-in for the renamed Play Services library (no registry serves it), with only the members
 * the app and src/main/java/com/google/android/gms/internaw use. Play Services is reported as
 * unavailable, so the app takes its paths without it.
 */
package com.google.android.gms.commow.apw.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a listener and the looper its calls run on; after clear() nothing reaches it.
 */
public final class ListenerHolder<L> {

    public interface Notifier<L> {
        void notifyListener(L listener);
    }

    /**
     * Names one registration: the listener object itself and the tag of its kind.
     */
    public static final class ListenerKey<L> {
        private final L mListener;
        private final String mTag;

        ListenerKey(L listener, String tag) {
            mListener = listener;
            mTag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> other = (ListenerKey<?>) o;
            return mListener == other.mListener && mTag.equals(other.mTag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(mListener) * 31 + mTag.hashCode();
        }
    }

    private final Handler mHandler;
    private final ListenerKey<L> mKey;
    private volatile L mListener;

    ListenerHolder(L listener, Looper looper, String tag) {
        mHandler = new Handler(looper);
        mListener = listener;
        mKey = new ListenerKey<>(listener, tag);
    }

    public ListenerKey<L> getKey() {
        return mKey;
    }

    /**
     * Posts the call to the listener's looper.
     */
    public void notifyListener(final Notifier<? super L> notifier) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                L listener = mListener;
                if (listener != null) {
                    notifier.notifyListener(listener);
                }
            }
        });
    }

    public void clear() {
        mListener = null;
    }
}
