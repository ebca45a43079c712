// Stand-in for Realm's io.realm.RealmList (Realm Java; its core is native and Android-only): a plain in-memory list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
