package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's io.realm.RealmList: the list field of an object a Realm keeps. Here it
 * is a plain list, held by its object in memory (Gson fills it like any list).
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public RealmList() {
    }
}
