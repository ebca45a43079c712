// Stand-in for Realm's io.realm.RealmQuery (Realm Java; its core is native and Android-only): findAll() only.
package io.realm;

import java.util.List;

public class RealmQuery<E> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}
