package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmModel (the real library needs its native part and its
 * build plug-in): marks a class whose objects a Realm keeps.
 */
public interface RealmModel {
}
