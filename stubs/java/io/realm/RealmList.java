// Stand-in for Realm (io.realm), whose Android library needs its native core: a to-many field of
// a stored object, here a plain list of the (in-memory) objects or values.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** A query over this list's objects. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }
}
