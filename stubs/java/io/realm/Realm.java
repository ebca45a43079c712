// Stand-in for Realm's io.realm.Realm (Realm Java; its core is native and Android-only).
// One shared in-memory store keeps the committed objects per class for the life of the process.
// createObject builds the object with its no-arg constructor and gives it empty RealmList fields,
// as a managed Realm object has; the object is stored when the transaction is committed.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Realm defaultInstance = new Realm();

    private final Map<Class<?>, List<Object>> store = new HashMap<>();
    private final List<Object> created = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public void beginTransaction() {
        created.clear();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() == RealmList.class) {
                    field.setAccessible(true);
                    if (field.get(object) == null) {
                        field.set(object, new RealmList<>());
                    }
                }
            }
            created.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public void commitTransaction() {
        for (Object object : created) {
            store.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        created.clear();
    }

    /** Ends this use of the instance; the committed objects stay in the store. */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<?> objects = store.getOrDefault(clazz, new ArrayList<>());
        return new RealmQuery<>((List<E>) objects);
    }
}
