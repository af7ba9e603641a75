package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.RealmObject: the base of the objects a Realm keeps. An object
 * is valid until it is deleted from the Realm; an object that a query found nothing for is not
 * valid. Its listeners are told on the main thread when a transaction has changed the Realm or a
 * query for it has loaded. Fields here are transient, so Gson leaves them alone.
 */
public abstract class RealmObject implements RealmModel {

    private transient boolean mValid = true;
    private transient List<RealmChangeListener<?>> mListeners;

    public final boolean isValid() {
        return mValid;
    }

    void setValid(boolean valid) {
        mValid = valid;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        Realm.observe(this);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
            if (mListeners.isEmpty()) {
                Realm.stopObserving(this);
            }
        }
    }

    boolean hasListeners() {
        return mListeners != null && !mListeners.isEmpty();
    }

    /**
     * Tells each listener, on the main thread after what runs now.
     */
    void notifyListenersLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        });
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        if (mListeners == null) {
            return;
        }
        for (RealmChangeListener<?> listener : new ArrayList<>(mListeners)) {
            if (mListeners.contains(listener)) {
                ((RealmChangeListener<RealmObject>) listener).onChange(this);
            }
        }
    }
}
