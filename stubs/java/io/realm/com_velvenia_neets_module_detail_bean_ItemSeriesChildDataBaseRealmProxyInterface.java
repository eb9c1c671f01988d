// Stand-in for Realm (io.realm), whose Android library needs its native core: the accessor
// interface Realm's annotation processor generates for ItemSeriesChildDataBase, which the bean implements; it
// declares the realmGet$/realmSet$ accessors the bean overrides.
package io.realm;

public interface com_velvenia_neets_module_detail_bean_ItemSeriesChildDataBaseRealmProxyInterface {
    String realmGet$id();
    boolean realmGet$isRecently();
    void realmSet$id(String id);
    void realmSet$isRecently(boolean isRecently);
}
