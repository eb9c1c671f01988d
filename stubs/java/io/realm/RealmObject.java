// Stand-in for Realm (io.realm), whose Android library needs its native core: the base class of
// the app's stored model classes. Objects live in Realm's in-memory store (see Realm).
package io.realm;

public abstract class RealmObject {
}
