package com.brilabex.aura.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs calls into the native core on the one core thread. {@link #post} queues a call,
 * {@link #postAndWait} and {@link #execute()} block until it has run, {@link #execute(ResultListener)}
 * delivers the answer later on the UI thread, never inline in the caller.
 */
public class ObjectHandler<T> {

    public interface Callback<T> {
        T getMethod();
    }

    public interface VoidCallback {
        void getMethod();
    }

    public interface ResultListener<T> {
        void onResult(T result);
    }

    /**
     * The answer of a blocking {@link #execute()}; {@link #get(Object)} gives the fallback when the
     * core gave none.
     */
    public static final class Result<T> {
        private final T mValue;
        private final boolean mAnswered;

        private Result(T value, boolean answered) {
            mValue = value;
            mAnswered = answered;
        }

        public T get(T fallback) {
            return mAnswered && mValue != null ? mValue : fallback;
        }
    }

    private static final String TAG = "ObjectHandler";
    private static Handler sCoreHandler;
    private static Handler sUiHandler;

    private final Callback<T> mCallback;

    public ObjectHandler(Callback<T> callback) {
        mCallback = callback;
    }

    private static synchronized Handler getCoreHandler() {
        if (sCoreHandler == null || !sCoreHandler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("core");
            thread.start();
            sCoreHandler = new Handler(thread.getLooper());
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sCoreHandler;
    }

    private static boolean isCoreThread() {
        return Looper.myLooper() == getCoreHandler().getLooper();
    }

    public static void post(final VoidCallback callback) {
        getCoreHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.getMethod();
            }
        });
    }

    public static void postAndWait(final VoidCallback callback) {
        new ObjectHandler<Void>(new Callback<Void>() {
            @Override
            public Void getMethod() {
                callback.getMethod();
                return null;
            }
        }).execute();
    }

    /**
     * Runs the call on the core thread and waits for it.
     */
    public Result<T> execute() {
        if (isCoreThread()) {
            return run();
        }
        final Object[] answer = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        getCoreHandler().post(new Runnable() {
            @Override
            public void run() {
                answer[0] = ObjectHandler.this.run();
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Result<T>(null, false);
        }
        @SuppressWarnings("unchecked")
        Result<T> result = (Result<T>) answer[0];
        return result;
    }

    /**
     * Runs the call on the core thread; the listener gets the answer on the UI thread.
     */
    public void execute(final ResultListener<T> listener) {
        getCoreHandler().post(new Runnable() {
            @Override
            public void run() {
                final Result<T> result = ObjectHandler.this.run();
                sUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result.mValue);
                        }
                    }
                });
            }
        });
    }

    private Result<T> run() {
        try {
            return new Result<T>(mCallback.getMethod(), true);
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException(TAG, "core call failed", e);
            return new Result<T>(null, false);
        }
    }
}
