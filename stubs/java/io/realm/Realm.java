// Stand-in for Realm (io.realm), whose Android library needs its native core: an in-memory object
// store shared by the whole process. createObject makes and stores an object of a model class
// (its RealmList fields start as empty lists, as Realm's do); where(...) queries the stored objects
// of that class; the objects returned are the stored ones, so changes to them are kept.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    /** Stored objects per model class, in creation order. */
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    private boolean closed;

    private Realm() {
    }

    /** Nothing to set up for the in-memory store. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == RealmList.class && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        if (field.get(object) == null) {
                            field.set(object, new RealmList<>());
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(clazz, objects);
            }
            objects.add(object);
        }
        return object;
    }

    /** Runs the transaction; transactions of all instances run one at a time. */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** A copy of the stored objects of clazz. */
    static List<Object> objectsOf(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>(objects);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
