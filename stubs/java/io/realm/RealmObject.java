package io.realm;

/**
 * Stand-in for Realm's RealmObject (the served Realm library cannot run on this host): a stored
 * object remembers the Realm that holds it, so it can remove itself.
 */
public abstract class RealmObject {

    transient Realm realm;

    public final void deleteFromRealm() {
        realm.remove(this);
    }
}
