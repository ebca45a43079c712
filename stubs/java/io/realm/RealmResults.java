// Stand-in for Realm's io.realm.RealmResults (Realm Java; its core is native and Android-only):
// the objects of one class found by RealmQuery.findAll(), as a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
