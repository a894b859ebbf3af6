package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: each condition narrows the objects that it starts from.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final List<E> objects;

    RealmQuery(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = new ArrayList<>(objects);
    }

    /**
     * Keeps the objects whose field of that name holds the value.
     */
    public RealmQuery<E> equalTo(String fieldName, long value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            if (((Number) Realm.fieldValue(object, fieldName)).longValue() == value) {
                matching.add(object);
            }
        }
        return new RealmQuery<>(realm, matching);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
