package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmChangeListener: told on the main thread when the object
 * or the results it listens to have changed or finished loading.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
