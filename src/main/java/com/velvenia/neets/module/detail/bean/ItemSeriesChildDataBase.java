/*
 * Realm model that stores one key string and a recently flag, kept by ItemDataBase as a single
 * link or in a list. The public getters and setters go through realmGet$/realmSet$ accessors,
 * which on an unmanaged instance read and write the plain fields.
 */
package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemSeriesChildDataBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ItemSeriesChildDataBase extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemSeriesChildDataBaseRealmProxyInterface {
    public String id;
    private boolean isRecently;

    /**
     * Context injection happens only for a Realm proxy. An instance made with new stays unmanaged,
     * and its accessors then touch only the fields.
     */
    public ItemSeriesChildDataBase() {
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
     * The flag defaults to false until setRecently is called.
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
