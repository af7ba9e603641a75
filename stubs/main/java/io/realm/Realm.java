package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java's io.realm.Realm (the real library needs its native part and its build
 * plug-in, which can't be had here). Every instance shares one store that keeps the objects in
 * memory, by class, in the order they were added. Writes go through executeTransaction; once a
 * transaction is done, live results are re-run and every listener is told on the main thread;
 * results made by an instance that has been closed are no longer told.
 */
public class Realm implements Closeable {

    /**
     * A block of writes run by executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> sStore = new HashMap<>();
    private static final List<RealmResults<?>> sLiveResults = new ArrayList<>();
    private static final List<RealmObject> sObservedObjects = new ArrayList<>();

    private boolean mClosed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public void close() {
        mClosed = true;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the writes at once on this thread; listeners hear of them afterwards.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        transaction.execute(this);
        notifyChanged();
    }

    /**
     * Keeps the object (the same instance) and returns it; only inside a transaction.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        synchronized (Realm.class) {
            List<Object> objects = sStore.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                sStore.put(object.getClass(), objects);
            }
            if (!objects.contains(object)) {
                objects.add(object);
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).setValid(true);
        }
        return object;
    }

    /**
     * Removes every object of the class; those objects stop being valid.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        final List<Object> removed;
        synchronized (Realm.class) {
            removed = sStore.remove(clazz);
        }
        if (removed != null) {
            for (Object object : removed) {
                if (object instanceof RealmObject) {
                    ((RealmObject) object).setValid(false);
                }
            }
        }
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    /**
     * A copy of the objects kept of the class.
     */
    static synchronized List<Object> objectsOf(Class<?> clazz) {
        final List<Object> objects = sStore.get(clazz);
        return objects != null ? new ArrayList<>(objects) : new ArrayList<>();
    }

    static synchronized void observe(RealmResults<?> results) {
        if (!sLiveResults.contains(results)) {
            sLiveResults.add(results);
        }
    }

    static synchronized void stopObserving(RealmResults<?> results) {
        sLiveResults.remove(results);
    }

    static synchronized void observe(RealmObject object) {
        if (!sObservedObjects.contains(object)) {
            sObservedObjects.add(object);
        }
    }

    static synchronized void stopObserving(RealmObject object) {
        sObservedObjects.remove(object);
    }

    /**
     * On the main thread: re-runs the live results and tells all listeners.
     */
    private static void notifyChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final List<RealmResults<?>> results;
                final List<RealmObject> objects;
                synchronized (Realm.class) {
                    results = new ArrayList<>(sLiveResults);
                    objects = new ArrayList<>(sObservedObjects);
                }
                for (RealmResults<?> result : results) {
                    result.load();
                    result.notifyListeners();
                }
                for (Iterator<RealmObject> it = objects.iterator(); it.hasNext(); ) {
                    it.next().notifyListeners();
                }
            }
        });
    }
}
