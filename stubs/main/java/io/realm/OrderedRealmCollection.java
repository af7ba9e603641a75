package io.realm;

import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.OrderedRealmCollection: a list of objects kept by a Realm,
 * in a fixed order.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
