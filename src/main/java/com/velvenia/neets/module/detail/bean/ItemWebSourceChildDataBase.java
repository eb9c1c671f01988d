/*
 * Realm model that stores one key string and a recently flag, which ItemDataBase keeps as a single
 * link or in a list. Getters and setters route through realmGet$/realmSet$ accessors, which on an
 * unmanaged instance just read and write the fields.
 */
package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemWebSourceChildDataBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ItemWebSourceChildDataBase extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemWebSourceChildDataBaseRealmProxyInterface {
    public String id;
    private boolean isRecently;

    /**
     * Context injection runs only for a Realm proxy instance. A plain instance keeps its state in
     * the fields.
     */
    public ItemWebSourceChildDataBase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * 要存的数据的key
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Defaults to false until setRecently stores a value.
     */
    public boolean isRecently() {
        return realmGet$isRecently();
    }

    public void setRecently(boolean recently) {
        realmSet$isRecently(recently);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRecently() {
        return isRecently;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRecently(boolean isRecently) {
        this.isRecently = isRecently;
    }
}
