package io.realm;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the objects that a query found, in the order they were made.
 */
public class RealmResults<E extends RealmObject> implements Iterable<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public Iterator<E> iterator() {
        return objects.iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, objects);
    }

    public boolean deleteAllFromRealm() {
        for (E object : objects) {
            realm.remove(object);
        }
        return !objects.isEmpty();
    }
}
