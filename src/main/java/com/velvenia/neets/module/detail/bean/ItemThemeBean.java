/*
 * Realm model with one id and a recently flag, held in ItemDataBase's theme list. Its getters and
 * setters pass through realmGet$/realmSet$ accessors, which on an unmanaged instance read and
 * write the fields directly.
 */
package com.velvenia.neets.module.detail.bean;

import io.realm.RealmObject;
import io.realm.com_velvenia_neets_module_detail_bean_ItemThemeBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ItemThemeBean extends RealmObject
        implements com_velvenia_neets_module_detail_bean_ItemThemeBeanRealmProxyInterface {
    public String id;
    private  boolean isRecently;

    /**
     * Context injection applies only when this is a Realm proxy. An object built with new stays a
     * plain bean.
     */
    public ItemThemeBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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
