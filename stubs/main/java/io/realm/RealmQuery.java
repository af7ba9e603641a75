package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.RealmQuery: picks the kept objects of a class whose fields,
 * named as in the class (e.g. "mId"), hold the given values. The ...Async variants return at once
 * and load on the main thread afterwards, telling the listeners then.
 */
public class RealmQuery<E> {

    /** The instance that made the query. */
    final Realm mRealm;
    private final Class<E> mClass;
    private final List<String> mFields = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        field(fieldName);
        mFields.add(fieldName);
        mValues.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        final RealmResults<E> results = new RealmResults<>(this, null);
        results.load();
        return results;
    }

    /**
     * Sorted ascending by the field; loads later.
     */
    public RealmResults<E> findAllSortedAsync(String fieldName) {
        field(fieldName);
        final RealmResults<E> results = new RealmResults<>(this, fieldName);
        results.loadLater();
        return results;
    }

    /**
     * The first match, or null.
     */
    public E findFirst() {
        final List<E> found = run(null);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The first match, or, when there is none, an empty object that is not valid; either way its
     * listeners are told once it has loaded.
     */
    public E findFirstAsync() {
        E found = findFirst();
        if (found == null) {
            try {
                found = mClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("can't create an empty " + mClass.getName(), e);
            }
            if (found instanceof RealmObject) {
                ((RealmObject) found).setValid(false);
            }
        }
        if (found instanceof RealmObject) {
            ((RealmObject) found).notifyListenersLater();
        }
        return found;
    }

    List<E> run(final String sortField) {
        final List<E> found = new ArrayList<>();
        for (Object object : Realm.objectsOf(mClass)) {
            if (matches(object)) {
                found.add(mClass.cast(object));
            }
        }
        if (sortField != null) {
            final Field field = field(sortField);
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E lhs, E rhs) {
                    final Comparable<Object> l = (Comparable<Object>) value(field, lhs);
                    final Comparable<Object> r = (Comparable<Object>) value(field, rhs);
                    if (l == null || r == null) {
                        return l == null ? (r == null ? 0 : -1) : 1;
                    }
                    return l.compareTo(r);
                }
            });
        }
        return found;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < mFields.size(); i++) {
            final Object value = value(field(mFields.get(i)), object);
            final Object wanted = mValues.get(i);
            if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String name) {
        for (Class<?> c = mClass; c != null; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + mClass.getName());
    }

    private static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
