package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.RealmResults: the live answer of a query. While it has
 * listeners it is re-run after every transaction, and the listeners are told on the main thread.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> mQuery;
    private final String mSortField;
    private List<E> mItems = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> mListeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query, String sortField) {
        mQuery = query;
        mSortField = sortField;
    }

    void load() {
        mItems = mQuery.run(mSortField);
    }

    void loadLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load();
                notifyListeners();
            }
        });
    }

    /** Tells each listener, unless the instance that made the results has been closed. */
    void notifyListeners() {
        if (mQuery.mRealm.isClosed()) {
            Realm.stopObserving(this);
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(mListeners)) {
            if (mListeners.contains(listener)) {
                listener.onChange(this);
            }
        }
    }

    @Override
    public E get(int location) {
        return mItems.get(location);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        Realm.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            Realm.stopObserving(this);
        }
    }

    // Identity, not list equality: each result is its own live query.
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
