// Stand-in for Realm (io.realm), whose Android library needs its native core: a query over the
// in-memory store's objects of one class. Each condition reads the named field of the object
// (through its realmGet$<field>() accessor when it has one, else the field itself).
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<?> source;

    RealmQuery(Class<E> clazz) {
        this(clazz, null);
    }

    /** A query over the objects of source, or over the store's objects of clazz when it is null. */
    RealmQuery(Class<E> clazz, List<?> source) {
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    /** The first object (in creation order, or in the list's order) that meets every condition, or null. */
    public E findFirst() {
        for (Object object : source != null ? new ArrayList<Object>(source) : Realm.objectsOf(clazz)) {
            if (matches(object)) {
                @SuppressWarnings("unchecked")
                E found = (E) object;
                return found;
            }
        }
        return null;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object actual = readField(object, fieldNames.get(i));
            Object expected = values.get(i);
            if (expected == null ? actual != null : !expected.equals(actual)) {
                return false;
            }
        }
        return true;
    }

    private static Object readField(Object object, String name) {
        try {
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Method getter = c.getDeclaredMethod("realmGet$" + name);
                    getter.setAccessible(true);
                    return getter.invoke(object);
                } catch (NoSuchMethodException ignored) {
                    // not declared here
                }
            }
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(object);
                } catch (NoSuchFieldException ignored) {
                    // not declared here
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read field '" + name + "' of "
                    + object.getClass().getName(), e);
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in "
                + object.getClass().getName());
    }
}
