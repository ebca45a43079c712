// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm Java; its core is native and Android-only).
// Real Realm generates proxy subclasses of the models; the stand-in creates none, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
