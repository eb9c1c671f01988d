/*
 * Realm record for one stored series entry, with a name, an id and a recently flag.
 * ItemDataBase.pramalist compares this id with each VideoSourceBean id, and on a match copies
 * isRecently onto that bean and marks it watched. Getters and setters pass through
 * realmGet$/realmSet$ accessors, which read or write the plain fields on an unmanaged instance.
 */
package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemSeriesDataBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ItemSeriesDataBase extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemSeriesDataBaseRealmProxyInterface {
   private String name;

    /**
     * Only a Realm proxy has its object context injected. A plain instance keeps its values in the
     * fields.
     */
    public ItemSeriesDataBase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    private String id;
    private  boolean isRecently;

    /**
     * The returned id is the argument to equals in pramalist, so it may be null without error, but
     * then no bean matches it.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Copied onto a matching video source as its recently flag. It defaults to false.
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRecently(boolean isRecently) {
        this.isRecently = isRecently;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
