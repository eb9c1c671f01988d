// Stand-in for Realm (io.realm), whose Android library needs its native core: the interface of
// Realm's generated managed proxies, which the beans' constructors test for. The in-memory store
// keeps the beans themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
