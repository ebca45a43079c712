// Stand-in for Realm's io.realm.RealmObject (Realm Java; its core is native and Android-only).
// The app's models extend it; the stand-in keeps them as plain in-memory objects.
package io.realm;

public abstract class RealmObject {
}
